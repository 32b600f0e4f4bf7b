package com.example.ninecommunity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.example.ninecommunity.base.common.Configuration;
import com.example.ninecommunity.base.util.DataRequestUtil;
import com.example.ninecommunity.base.util.InterfaceUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows a loading animation, then forwards to NavigationActivity on first launch or to
 * MainActivity afterwards.
 */
public class SplashActivity extends BaseActivity {
	/**
	 * loading imageView
	 */
	ImageView init_loading_iv;
	/**
	 * instance for activity
	 */
	Context instance;
	/**
	 * login user id
	 */
	String userId = "";
	/**
	 * AnimationDrawable for loading
	 */
	AnimationDrawable anim;
	/**
	 * is first time open this application?
	 */
	boolean isFirst = true;
	/**
	 * timer of the one-second forward, cancelled in onStop
	 */
	Timer timer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.splash_activity);
		init_loading_iv = (ImageView) findViewById(R.id.init_loading_iv);
		// The image view's background must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		anim = (AnimationDrawable) init_loading_iv.getBackground();
	}
	/**
	 * Clearing the first-open flag means only the very first launch reaches NavigationActivity.
	 * finish() removes the splash from the back stack.
	 */
	private void initData(){
		Configuration.initDirectoryPath();
		userId = SharePreferenceUtil.getInstance().getLoginUserId();
		isFirst = SharePreferenceUtil.getInstance().getIsFirstOpen();
		Intent intent = new Intent();
		if(isFirst){
			intent.setClass(instance, NavigationActivity.class);
			SharePreferenceUtil.getInstance().setIsFirstOpen(false);
		}else{
			intent.setClass(instance, MainActivity.class);
		}
		startActivity(intent);
		this.finish();
	}
	@Override
	protected void onStart() {
		super.onStart();
		anim.start();//start loading AnimationDrawable
		// TimerTask runs on the timer's own thread, so initData runs off the main thread. Each
		// onStart schedules a new one-second task, which onStop cancels.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				initData();
			}
		}, 1000);//Delay 1 second to execute
	}
	/**
	 * load school data
	 */
	private void loadData() {
		DataRequestUtil.querySchoolList(instance, new InterfaceUtil.CommonContentInterface() {
			@Override
			public void getCommonContent(String result) {
				// Forwards whatever the request returns, including an empty result.
				initData();
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the animation and the forward while the activity is not visible; onStart starts
		// both again.
		anim.stop();
		timer.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
		anim = null;
	}
}
