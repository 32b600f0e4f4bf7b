/*
 * Builds the account menu screen, where each tappable row or block leads to another screen. All
 * eight handled ids check the login state first and send a signed-out user to LoginActivity
 * instead. onCreate sets the layout and makes this activity the listener for every clickable view.
 * onResume refreshes the nickname from SharePreferenceUtil each time the screen comes back. Every
 * tap also passes through super.onClick before the switch.
 */
package com.example.ninecommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.base.util.ConvertUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.view.RoundImageView;

import net.tsz.afinal.annotation.view.ViewInject;

public class MenuFourActivity extends BaseActivity {

    @ViewInject(id = R.id.settingImg)
    private ImageView settingImg;

    @ViewInject(id = R.id.userImg)
    private RoundImageView userImg;

    @ViewInject(id = R.id.nickText)
    private TextView nickText;

    @ViewInject(id = R.id.collectLinear)
    private LinearLayout collectLinear;

    @ViewInject(id = R.id.orderLinear)
    private LinearLayout orderLinear;

    @ViewInject(id = R.id.walletLinear)
    private LinearLayout walletLinear;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_four_activity);
        // initView comes after setContentView so that the views it touches are the ones in the
        // menu_four_activity layout.
        initView();
    }

    private void initView() {
        // settingImg starts hidden, so its listener matters only if something shows it again.
        // Neither settingImg nor userImg has a case in onClick, so their taps reach only
        // super.onClick.
        settingImg.setVisibility(View.GONE);
        // Every listener is this activity, so all taps land in onClick and are told apart there by
        // view id.
        settingImg.setOnClickListener(this);
        userImg.setOnClickListener(this);
        collectLinear.setOnClickListener(this);
        orderLinear.setOnClickListener(this);
        walletLinear.setOnClickListener(this);
        oneRelative.setOnClickListener(this);
        twoRelative.setOnClickListener(this);
        threeRelative.setOnClickListener(this);
        fourRelative.setOnClickListener(this);
        fiveRelative.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name is read on every resume rather than once in onCreate. A name stored while
        // another screen was on top therefore shows as soon as the user returns here.
        nickText.setText(SharePreferenceUtil.getInstance().getLoginUserName());
    }

    @Override
    public void onClick(View v) {
        // The base class sees every tap first, including ids this switch ignores.
        super.onClick(v);

        // Each case follows one pattern: when ConvertUtil.isLogin() is false, only LoginActivity
        // opens and the chosen screen does not. Nothing reopens that screen after login, so the
        // user has to tap again.
        switch (v.getId()) {
            case R.id.collectLinear:
                if (!ConvertUtil.isLogin()) {
                    startActivity(new Intent(instance, LoginActivity.class));
                } else {
                    startActivity(new Intent(instance, CollectListActivity.class));
                }
                break;
            case R.id.orderLinear:
                if (!ConvertUtil.isLogin()) {
                    startActivity(new Intent(instance, LoginActivity.class));
                } else {
                    startActivity(new Intent(instance, OrderListActivity.class));
                }
                break;
            case R.id.walletLinear:
                if (!ConvertUtil.isLogin()) {
                    startActivity(new Intent(instance, LoginActivity.class));
                } else {
                    startActivity(new Intent(instance, WalletActivity.class));
                }
                break;
            // oneRelative through fiveRelative lead to the student info, course list, result
            // statistics, money input and settings screens, in that order.
            case R.id.oneRelative:
                if (!ConvertUtil.isLogin()) {
                    startActivity(new Intent(instance, LoginActivity.class));
                } else {
                    startActivity(new Intent(instance, StudentInfoActivity.class));
                }
                break;
            case R.id.twoRelative:
                if (!ConvertUtil.isLogin()) {
                    startActivity(new Intent(instance, LoginActivity.class));
                } else {
                    startActivity(new Intent(instance, CourseListActivity.class));
                }
                break;
            case R.id.threeRelative:
                if (!ConvertUtil.isLogin()) {
                    startActivity(new Intent(instance, LoginActivity.class));
                } else {
                    startActivity(new Intent(instance, ResultStatisticsActivity.class));
                }
                break;
            case R.id.fourRelative:
                if (!ConvertUtil.isLogin()) {
                    startActivity(new Intent(instance, LoginActivity.class));
                } else {
                    startActivity(new Intent(instance, InputMoneyActivity.class));
                }
                break;
            // Even the settings screen is gated on login, so a signed-out user gets only the login
            // redirect from every handled id here.
            case R.id.fiveRelative:
                if (!ConvertUtil.isLogin()) {
                    startActivity(new Intent(instance, LoginActivity.class));
                } else {
                    startActivity(new Intent(instance, SettingActivity.class));
                }
                break;
        }
    }
}
