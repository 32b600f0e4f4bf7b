/*
 * Shows the homework list. onCreate inflates the layout, and initView sets the pull-to-refresh
 * view to the homework adapter and gives the title bar a back action that closes the screen.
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
 * 家庭作业列表界面
 */

public class HomeWorkActivity extends BaseActivity {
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
		// All list content comes from the adapter type chosen here.
		refreshView.setAdapterType(CommonAdapter.HOMEWORK_MODULE, true);
		titleBar.setTitleName("家庭作业");
		titleBar.setBackClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void onClick(View v) {
		// This only defers to the base handler, because the switch has no cases of its own.
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

}
