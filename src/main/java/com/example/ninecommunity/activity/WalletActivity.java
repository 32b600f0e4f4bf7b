/*
 * Shows the wallet balance and three action rows. The balance is queried again in onResume, so it
 * updates after returning from any page opened here. Row clicks go through this activity's
 * onClick, which dispatches on the view id.
 */
package com.example.ninecommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.activity.basic.ChangePwdActivity;
import com.example.ninecommunity.base.util.DataRequestUtil;
import com.example.ninecommunity.base.util.InterfaceUtil;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

public class WalletActivity extends BaseActivity{
	@ViewInject(id = R.id.titleBar, click = "")
	private TitleBarView titleBar;
	@ViewInject(id = R.id.oneRelative)
	private RelativeLayout oneRelative;
	@ViewInject(id = R.id.twoRelative)
	private RelativeLayout twoRelative;
	@ViewInject(id = R.id.threeRelative)
	private RelativeLayout threeRelative;
	@ViewInject(id = R.id.moneyText)
	private TextView moneyText;
	
	private void initView() {
		titleBar.setTitleName("我的钱包");
		titleBar.setBackClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// The activity itself is the listener, so these taps reach onClick below.
		oneRelative.setOnClickListener(this);
		twoRelative.setOnClickListener(this);
		threeRelative.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.oneRelative :
			startActivity(new Intent(instance, InputMoneyActivity.class));
			break ;
		case R.id.threeRelative :
			// Reuses the password change screen, with the extra set so it changes the payment
			// password.
			Intent payPwdIntent = new Intent(instance, ChangePwdActivity.class);
			payPwdIntent.putExtra("isChangePayPwd", true);
			startActivity(payPwdIntent);
			break ;
		}
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_activity);
		initView();
	}


	/**
	 * Refreshing here instead of in onCreate also catches balance changes made on the top-up
	 * screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	private void initData() {
		// The callback receives the balance as text and shows it unchanged.
		DataRequestUtil.queryBalance(instance, new InterfaceUtil.CommonContentInterface() {
			
			@Override
			public void getCommonContent(String content) {
				moneyText.setText(content);
			}
		});
	}
}
