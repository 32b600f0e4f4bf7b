/*
 * setContentView must run before setOnClickListener, because the view injection that fills
 * startBtn happens there. A click starts the next screen and then finishes this one, so Back does
 * not return to the guide.
 */
package com.example.ninecommunity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Guide shown on the first launch; its start button leads on to MainActivity.
 */
public class NavigationActivity extends BaseActivity {

	@ViewInject(id = R.id.startBtn)
	private Button startBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation_activity);
		startBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		startActivity(new Intent(instance, MainActivity.class));
		finish();
	}
}
