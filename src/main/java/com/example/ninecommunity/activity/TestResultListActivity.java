/*
 * Lists level or unit test scores, chosen by the "type" extra. onCreate reads the type before
 * building the layout. onStart then picks the list adapter and the title each time the screen
 * becomes visible. The add button opens AddTestResultActivity with the same type.
 */
package com.example.ninecommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.adapter.CommonAdapter;
import com.example.ninecommunity.view.PullToRefreshView;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 测试成绩列表
 */
public class TestResultListActivity extends BaseActivity{
	/**
	 * Mutable statics, not constants; onStart treats every value other than LEVEL_TYPE as the unit
	 * list, so type 2 or type 7 both show unit scores.
	 */
	public static int LEVEL_TYPE = 1;
	public static int UNIT_TYPE = 2;
	@ViewInject(id = R.id.titleBar)
	private TitleBarView titleBar;
	@ViewInject(id = R.id.refreshView, click = "")
	private PullToRefreshView refreshView;
	private int testType;
	
	private void initView() {
		refreshView.setBgColor(R.color.common_view_background1);
		titleBar.setBackClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		titleBar.setEnsureImageClick(R.drawable.add, new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(instance, AddTestResultActivity.class);
				intent.putExtra("type", testType);
				startActivity(intent);
			}
		});
	}

	

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on each return, including after AddTestResultActivity closes.
		if(testType == LEVEL_TYPE){
			refreshView.setAdapterType(CommonAdapter.LEVEL_SCORE_MODULE, true);
			titleBar.setTitleName("水平测试成绩");
		}else{
			refreshView.setAdapterType(CommonAdapter.UNIT_SCORE_MODULE, true);
			titleBar.setTitleName("单元测试成绩");
		}
	}



	@Override
	public void onClick(View view) {
		super.onClick(view);
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra defaults to level scores.
		testType = getIntent().getIntExtra("type", LEVEL_TYPE);
		setContentView(R.layout.test_result_list_activity);
		initView();
	}
}
