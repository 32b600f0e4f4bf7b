/*
 * Settings screen: the title bar's back action closes it, and taps on the rows and the logout
 * button are routed through one onClick. The rows open password change, show a cache message,
 * start an update check, or open the about page. Logout clears stored preferences, opens the login
 * screen and finishes this one.
 */
package com.example.ninecommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.activity.basic.ChangePwdActivity;
import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.view.TitleBarView;
import com.umeng.update.UmengUpdateAgent;

import net.tsz.afinal.annotation.view.ViewInject;

public class SettingActivity extends BaseActivity  {
    @ViewInject(id = R.id.titleBar,click = "")
    private TitleBarView titleBar;
    @ViewInject(id = R.id.oneRelative)
    private RelativeLayout oneRelative;
    @ViewInject(id = R.id.twoRelative)
    private RelativeLayout twoRelative;
    @ViewInject(id = R.id.threeRelative)
    private RelativeLayout threeRelative;
    @ViewInject(id = R.id.fourRelative)
    private RelativeLayout fourRelative;
    @ViewInject(id = R.id.fiveRelative)
    private RelativeLayout fiveRelative;
    @ViewInject(id = R.id.outBtn)
    private Button outBtn;

    /**
     * 初始化页面布局
     */
    private void initView() {
    	// Called from onCreate after setContentView, so the injected views refer to this layout.
    	titleBar.setTitleName("设置");
		titleBar.setBackClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// All rows and the button share the activity's onClick, which runs BaseActivity's handler
		// first and then routes by view id.
		oneRelative.setOnClickListener(this);
		twoRelative.setOnClickListener(this);
		threeRelative.setOnClickListener(this);
		fourRelative.setOnClickListener(this);
		fiveRelative.setOnClickListener(this);
		outBtn.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        initView();

    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
            case R.id.oneRelative:
                Intent pwdIntent=new Intent(instance,ChangePwdActivity.class);
                // The password screen is opened with isChangePayPwd set to false.
                pwdIntent.putExtra("isChangePayPwd",false);
                startActivity(pwdIntent);
                break;
            case R.id.threeRelative:
                PromptUtil.showToastMessage("缓存清理成功", instance,false);
                break;
            case R.id.fourRelative:
            	// Umeng's forceUpdate runs an update check on demand when this row is tapped.
            	UmengUpdateAgent.forceUpdate(instance);
                break;
            case R.id.fiveRelative:
                startActivity(new Intent(instance,AboutUsActivity.class));
                break;
            case R.id.outBtn:
                // Preferences are cleared before the login screen starts. finish() then closes
                // settings, so going back from login does not return here.
                SharePreferenceUtil.getInstance().clearData();
                startActivity(new Intent(instance,LoginActivity.class));
                finish();
                break;
		}
	}
}
