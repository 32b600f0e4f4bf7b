/*
 * Hosts four tab screens in a tab host, driven by a radio group whose buttons switch tabs and
 * recolor their labels. onCreate looks up the views, builds the tabs and selects the first one.
 * Only then does it attach the radio listener, ask for updates and register a receiver that shows
 * location extras as a toast. The fourth tab opens only when logged in; otherwise a login screen
 * starts. A service is bound on each start, and both the binding and the receiver are released in
 * onDestroy.
 */
package com.example.ninecommunity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.example.ninecommunity.activity.MenuFourActivity;
import com.example.ninecommunity.activity.MenuOneActivity;
import com.example.ninecommunity.activity.MenuThreeActivity;
import com.example.ninecommunity.activity.MenuTwoActivity;
import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.base.util.ConvertUtil;
import com.example.ninecommunity.base.util.DataRequestUtil;
import com.example.ninecommunity.base.util.InterfaceUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.umeng.update.UmengUpdateAgent;

import roboguice.inject.InjectView;

public class MainActivity extends TabActivity {

	String TAG = getClass().getSimpleName();
	/**
	 * Set to this activity in onCreate and used as the context for intents, binding and toasts,
	 * including inside listeners and the receiver.
	 */
	private Context instance;
	TabHost tabHost;
	@InjectView(R.id.main_tab_group)
	RadioGroup radioGroup;
	@InjectView(R.id.first_radio_btn)
	RadioButton first_radio_btn;
	@InjectView(R.id.second_radio_btn)
	RadioButton second_radio_btn;
	@InjectView(R.id.three_radio_btn)
	RadioButton three_radio_btn;
	@InjectView(R.id.four_radio_btn)
	RadioButton four_radio_btn;
	MyBroadcastReceiver myBroadcastReceiver;
	/**
	 * Holds the bound service only between onServiceConnected and onServiceDisconnected; it is
	 * null before the first connection and after a disconnect, so any use must check for null.
	 */
	CommunityService communityService = null;
	ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d(TAG,"onServiceConnected");
            // The binder is cast to the service's own binder class, so a binder of any other type
            // would throw a ClassCastException here.
            communityService = ((CommunityService.ChiTuBinder)iBinder).getService();
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d(TAG,"onServiceDisconnected");
            communityService = null;
        }
    };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		MyApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// initView must run before setCurrentTabChecked below, which changes the buttons it looks
		// up.
		initView();
		loadSchoolData();
		// The tabs must exist before setCurrentTabByTag, which finds them by the same string tags.
		loadIntent();
		setCurrentTabChecked(true, false, false, false, false);
		tabHost.setCurrentTabByTag(getString(R.string.first_tab_host));
		// The listener is attached after the first tab is checked, so that initial setChecked does
		// not reach onCheckedChanged.
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.first_radio_btn:
							setCurrentTabChecked(true, false, false, false, false);
							tabHost.setCurrentTabByTag(getString(R.string.first_tab_host));
							break;
						case R.id.second_radio_btn:
							setCurrentTabChecked(false, true, false, false, false);
							tabHost.setCurrentTabByTag(getString(R.string.second_tab_host));
							break;
						case R.id.three_radio_btn:
							setCurrentTabChecked(false, false, true, false, false);
							tabHost.setCurrentTabByTag(getString(R.string.three_tab_host));
							break;
						case R.id.four_radio_btn:
							// Without a login, only LoginActivity is started. The tab host stays
							// on its current tab, whose button is checked again, so that a later
							// tap on this button opens LoginActivity again.
							if(!ConvertUtil.isLogin()){
								// Radio group children are indexed by tab position, so this relies
								// on the buttons being in the same order as the tabs added in
								// loadIntent; if tab 1 is showing, child 1, the second button, is
								// checked again.
								startActivity(new Intent(instance, LoginActivity.class));
								((RadioButton) radioGroup.getChildAt(tabHost.getCurrentTab())).setChecked(true);
							}else{
								setCurrentTabChecked(false, false, false, true, false);
								tabHost.setCurrentTabByTag(getString(R.string.four_tab_host));
							}
							break;
						default:
							break;
						}
					}

				});
		uMengUpdate();
		registerMyBroadcastReceiver();
	}
	
	private void loadSchoolData() {
		// The school list is requested only when StringUtil reports a stored login user id as
		// non-empty; otherwise nothing is sent.
		if(!StringUtil.isEmpty(SharePreferenceUtil.getInstance().getLoginUserId())){
			DataRequestUtil.querySchoolList(instance, new InterfaceUtil.CommonContentInterface() {
				@Override
				public void getCommonContent(String result) {
					if(StringUtil.isEmpty(result)){
						
					}
				}
			});
		}
	}
	/**
	 * Checks each button from its flag, then gives the pressed text color to the checked tab and
	 * the normal color to the rest; with all four flags false, the colors are left as they were.
	 */
	private void setCurrentTabChecked(boolean chk1,boolean chk2,boolean chk3,boolean chk4,boolean lastSchool){
		first_radio_btn.setChecked(chk1);
		second_radio_btn.setChecked(chk2);
		three_radio_btn.setChecked(chk3);
		four_radio_btn.setChecked(chk4);
		if (chk1) {
			first_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_press_color));
			second_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_normal_color));
			three_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_normal_color));
			four_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_normal_color));
		}
		if (chk2) {
			first_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_normal_color));
			second_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_press_color));
			three_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_normal_color));
			four_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_normal_color));
		}
		if (chk3) {
			first_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_normal_color));
			second_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_normal_color));
			three_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_press_color));
			four_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_normal_color));
		}
		if (chk4) {
			first_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_normal_color));
			second_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_normal_color));
			three_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_normal_color));
			four_radio_btn.setTextColor(getResources().getColor(R.color.main_bar_text_press_color));
		}
		
	}

	private void initView() {
		radioGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		first_radio_btn = (RadioButton) findViewById(R.id.first_radio_btn);
		second_radio_btn = (RadioButton) findViewById(R.id.second_radio_btn);
		three_radio_btn = (RadioButton) findViewById(R.id.three_radio_btn);
		four_radio_btn = (RadioButton) findViewById(R.id.four_radio_btn);

	}

	@SuppressWarnings("deprecation")
	private void loadIntent() {
		tabHost = getTabHost(); // 注意返回的是TabHost，而不是TabSpec
		// Each tab uses one string resource as both tag and indicator, and the listener switches
		// tabs by that tag, so the strings must match the switch cases.
		tabHost.addTab(tabHost
				.newTabSpec(getString(R.string.first_tab_host))
				.setIndicator(getString(R.string.first_tab_host))
				.setContent(new Intent(instance, MenuOneActivity.class)));

		tabHost.addTab(tabHost
				.newTabSpec(getString(R.string.second_tab_host))
				.setIndicator(getString(R.string.second_tab_host))
				.setContent(new Intent(instance, MenuTwoActivity.class)));

		tabHost.addTab(tabHost
				.newTabSpec(getString(R.string.three_tab_host))
				.setIndicator(getString(R.string.three_tab_host))
				.setContent(new Intent(instance, MenuThreeActivity.class)));

		tabHost.addTab(tabHost
				.newTabSpec(getString(R.string.four_tab_host))
				.setIndicator(getString(R.string.four_tab_host))
				.setContent(new Intent(instance, MenuFourActivity.class)));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not only the first; the connection is released only by
		// unbindService in onDestroy.
		bindService();
	}
	private void uMengUpdate() {
		// With Wi-Fi-only set to false, the update check in the next call may use any network.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(instance);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG,"onStop");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG,"onDestroy");
		// unregisterReceiver must get the same instance that registerMyBroadcastReceiver stored in
		// myBroadcastReceiver.
		unbindService(serviceConnection);
		unregisterReceiver(myBroadcastReceiver);
	}

	/**
	 * connect to service
	 */
	public void bindService(){
		Intent intent = new Intent(instance,CommunityService.class);
		// BIND_AUTO_CREATE creates the service if it is not running, and communityService is set
		// later, when onServiceConnected receives the binder.
		bindService(intent, serviceConnection, BIND_AUTO_CREATE);
	}
	/**
	 * register BroadcastReceiver
	 */
	public void registerMyBroadcastReceiver(){
		myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter myIntentFilter = new IntentFilter();
		// Only intents carrying this exact action string reach the receiver.
		myIntentFilter.addAction("android.intent.action.MY_BROADCAST");
		registerReceiver(myBroadcastReceiver, myIntentFilter);
	}
	/**
	 * BroadcastReceiver
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver{
		/**
		 * Joins four labelled extras with no separator and shows them as a toast; a missing extra
		 * reads as 0, so an intent with only longitude 120.5 shows 120.5 followed by 0.0 for
		 * latitude, radius and direction.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append("经度：" + intent.getDoubleExtra("longitude",0));
			stringBuffer.append("纬度：" + intent.getDoubleExtra("latitude",0));
			stringBuffer.append("radius：" + intent.getFloatExtra("radius",0));
			stringBuffer.append("direction：" + intent.getFloatExtra("direction",0));
			
			PromptUtil.showToastMessage(stringBuffer.toString(), instance, false);
		}
		
	}
}
