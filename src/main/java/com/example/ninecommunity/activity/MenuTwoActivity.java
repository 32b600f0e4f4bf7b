/*
 * Shows a menu of eight tiles and routes each tap to another screen. The four list tiles open
 * NewsNotificationActivity with an integer "type" extra of 0 to 3, which that screen reads to
 * choose its module. The four image tiles first check ConvertUtil.isLogin(): when it is false they
 * open LoginActivity, otherwise their own screen. onCreate must set the layout before initView,
 * because initView uses the injected views to register this activity as their click listener.
 */
package com.example.ninecommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.base.util.ConvertUtil;

import net.tsz.afinal.annotation.view.ViewInject;

public class MenuTwoActivity extends BaseActivity{

	@ViewInject(click = "",id = R.id.newsLinear)
	private LinearLayout newsLinear;
	
	@ViewInject(click = "",id = R.id.notiLinear)
	private LinearLayout notiLinear;
	
	@ViewInject(click = "",id = R.id.studyWayLinear)
	private LinearLayout studyWayLinear;
	
	@ViewInject(click = "",id = R.id.studyArticleLinear)
	private LinearLayout studyArticleLinear;
	
	@ViewInject(click = "homeworkClick",id = R.id.homeworkImg)
	ImageView homeworkImg;
	
	@ViewInject(click = "",id = R.id.messageImg)
	private ImageView messageImg;
	
	@ViewInject(click = "",id = R.id.leveltestImg)
	private ImageView leveltestImg;
	
	@ViewInject(click = "",id = R.id.unittestImg)
	private ImageView unittestImg;
	
	/**
	 * Registers this activity as the listener for all eight tiles, so every tap arrives in onClick
	 * below. The views must already be bound, which is why this runs after setContentView.
	 */
	private void initView() {
		newsLinear.setOnClickListener(this);
		notiLinear.setOnClickListener(this);
		studyWayLinear.setOnClickListener(this);
		studyArticleLinear.setOnClickListener(this);
		homeworkImg.setOnClickListener(this);
		messageImg.setOnClickListener(this);
		leveltestImg.setOnClickListener(this);
		unittestImg.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) 
	{
		// BaseActivity handles the click first. The switch then adds navigation only for the ids
		// listed here, and any other id falls to default with no further effect.
		super.onClick(v);
		switch (v.getId()) 
		{
		// The "type" value picks the module in NewsNotificationActivity: 0 here, then 1, 2 and 3
		// for the next three tiles, matching its moduleType branches.
		case R.id.newsLinear :
			intent = new Intent(instance,NewsNotificationActivity.class);
			intent.putExtra("type", 0);
			startActivity(intent);
			break;
		case R.id.notiLinear :
			intent = new Intent(instance,NewsNotificationActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.studyWayLinear : 
			intent = new Intent(instance,NewsNotificationActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.studyArticleLinear :
			intent = new Intent(instance,NewsNotificationActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);
			break;
		// Each tile from here on is gated by login. A logged-out user is sent to LoginActivity,
		// and this tap does not start the target screen.
		case R.id.homeworkImg :
			if (!ConvertUtil.isLogin()) 
			{
				startActivity(new Intent(instance,LoginActivity.class));
			}else
			{
				startActivity(new Intent(instance,HomeWorkActivity.class));
			}
			break;
		case R.id.messageImg : 
			if (!ConvertUtil.isLogin()) 
			{
				startActivity(new Intent(instance,LoginActivity.class));
			}else
			{
				startActivity(new Intent(instance,InteractMessageActivity.class));
			}
			break;
		case R.id.leveltestImg :
			if (!ConvertUtil.isLogin()) 
			{
				startActivity(new Intent(instance,LoginActivity.class));
			}else
			{
				// The level and unit tiles share TestResultListActivity and differ only in the
				// "type" extra, LEVEL_TYPE or UNIT_TYPE.
				Intent intent = new Intent(instance,TestResultListActivity.class);
				intent.putExtra("type", TestResultListActivity.LEVEL_TYPE);
				startActivity(intent);
			}
			break;
		case R.id.unittestImg :
			if (!ConvertUtil.isLogin()) 
			{
				startActivity(new Intent(instance,LoginActivity.class));
			}else
			{
				Intent intent = new Intent(instance,TestResultListActivity.class);
				intent.putExtra("type", TestResultListActivity.UNIT_TYPE);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_two_activity);
		initView();
	}
}
