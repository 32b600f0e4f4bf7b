/*
 * Recharge screen. The typed amount is checked, then a chain of callbacks runs: pay-password
 * status, a pre-recharge call that yields an order id, the payment itself, and a final success
 * call to the server. The screen shows a toast and closes only after that last call succeeds.
 */
package com.example.ninecommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.base.util.DataRequestUtil;
import com.example.ninecommunity.base.util.InterfaceUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.pay.PayUtil;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

public class InputMoneyActivity extends BaseActivity {
	@ViewInject(id = R.id.ensureBtn)
	private Button ensureBtn;
	@ViewInject(id = R.id.titleBar)
	private TitleBarView titleBar;
	
	@ViewInject(id=R.id.moneyEdit)
	private EditText moneyEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_money_activity);
		initView();
	}

	void initView() {
		ensureBtn.setOnClickListener(this);
		titleBar.setTitleName("充值");
		titleBar.setBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ensureBtn:
			// The raw text is what gets passed on, not the parsed double.
			String amount=moneyEdit.getText().toString();
			try {
				// Empty or non-numeric text makes parseDouble throw, which lands in the catch with
				// the format toast. For example, "abc" or "" gives that toast, while "0" or "-5"
				// parse and then fail the positive-amount check.
				double money=Double.parseDouble(amount);
				if(money<=0)
				{
					PromptUtil.showToastMessage("充值金额须大于零", instance, false);
					return;
				}
				else
				{
					recharge(amount);
				}
			} catch (Exception e) {
				PromptUtil.showToastMessage("输入金额格式不正确", instance, false);
			}
			
			break;
		default:
			break;
		}
	}
	private void recharge(final String amount)
	{
		DataRequestUtil.getPayPwdStatus(instance, new InterfaceUtil.CommonContentInterface() {
			
			@Override
			public void getCommonContent(String content) {
				// The content from the password-status call is ignored. Reaching this callback is
				// what starts the pre-recharge.
				DataRequestUtil.preRecharge(instance, amount, new InterfaceUtil.CommonContentInterface() {
					
					@Override
					public void getCommonContent(final String orderId) {
						// Only a true payment result reports success to the server. A false result
						// ends the chain without a message and leaves the screen open.
						PayUtil payUtil = new PayUtil(InputMoneyActivity.this, new PayUtil.PayResultInterface() {

							@Override
							public void getPayResult(boolean payResult) {
								if (payResult) {
									DataRequestUtil.rechargeSuccess(instance,
											orderId, new InterfaceUtil.CommonContentInterface() {
												@Override
												public void getCommonContent(
														String content) {
													PromptUtil.showToastMessage(
															"支付成功", instance, false);
													finish();
												}
											});
								}
							}
						});
						// PayUtil receives the order id from pre-recharge, the amount as typed and
						// a description label.
						payUtil.pay(1, orderId, amount,"支付宝充值");
					}
				});
				
				
				
			}
		});
	}

}
