/*
 * Every screen extends this class. Subclasses must call super.onCreate first, because that sets
 * instance and records the activity with MyApplication. The empty onClick lets a subclass override
 * only the clicks it handles.
 */
package com.example.ninecommunity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.tsz.afinal.FinalActivity;

/**
 * Base of the app's screens: keeps the activity in instance and registers it with MyApplication.
 */
public class BaseActivity extends FinalActivity implements View.OnClickListener {

	protected Activity instance;
	protected Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		MyApplication.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View v) {
	}
}
