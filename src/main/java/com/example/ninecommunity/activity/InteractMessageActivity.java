/*
 * Lists the message threads, reusing the homework layout. The list is loaded in onStart rather
 * than onCreate, so it is set up again every time the screen becomes visible.
 */
package com.example.ninecommunity.activity;

import android.os.Bundle;
import android.view.View;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.adapter.CommonAdapter;
import com.example.ninecommunity.view.PullToRefreshView;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 互动留言界面
 */

public class InteractMessageActivity extends BaseActivity {
	@ViewInject(click = "", id = R.id.titleBar)
	private TitleBarView titleBar;
	@ViewInject(click = "", id = R.id.refreshView)
	private PullToRefreshView refreshView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_activity);
		initView();
	}

	private void initView() {
		titleBar.setTitleName("互动留言");
		titleBar.setBackClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Refresh-only mode is set before the adapter type, the same order the thread detail
		// screen uses.
		refreshView.setOnlyRefresh();
		refreshView.setAdapterType(CommonAdapter.INTERACT_MESSAGE_MODULE, true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

}
