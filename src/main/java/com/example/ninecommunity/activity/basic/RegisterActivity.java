/*
 * Runs the registration screen: the user types a phone number, requests an SMS code through
 * SmsShareUtil, enters the code and a password, and must keep the agreement box ticked. onClick
 * validates the input and hands the phone number to SmsShareUtil. SmsShareUtil reports back
 * through the DataDialogInterface callback built in onCreate. A send success starts a 60-second
 * countdown on the verify button, and a submit success calls registerEvent, which posts the phone
 * and password and then opens LoginActivity. The phone and pwd fields carry values from the click
 * to that later callback.
 */
package com.example.ninecommunity.activity.basic;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.SmsShareUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.interfaces.DataDialogInterface;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    String TAG=getClass().getSimpleName();
    SmsShareUtil smsShareUtil;
    @ViewInject(id = R.id.titleBar)
    private TitleBarView titleBar;
    @ViewInject(id = R.id.phoneEdit)
    private EditText phoneEdit;
    @ViewInject(id = R.id.codeEdit)
    private EditText codeEdit;
    @ViewInject(id = R.id.verifyBtn)
    private Button verifyBtn;
    @ViewInject(id = R.id.pwdEdit)
    private EditText pwdEdit;
    @ViewInject(id = R.id.registerBtn)
    private Button registerBtn;
    @ViewInject(id = R.id.agreementText)
    private TextView agreementText;
    @ViewInject(id = R.id.checkBox)
    private CheckBox checkBox;
    /**
     * Starts true to match a checkbox that begins ticked, and only the checkbox listener changes
     * it; registration is refused while it is false.
     */
    private boolean isAgree = true;

    /**
     * These are filled from the edit boxes in onClick and read later by the SMS callback, so they
     * hold the values from the most recent click.
     */
    private String phone = "";//手机号
    private String code = "";// 验证码
    private String pwd = "";// 密码

    private void initView() {
        titleBar.setTitleName("注册");
        titleBar.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All three views use the activity as their listener, and onClick tells them apart by view
        // id.
        verifyBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isAgree = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read before the switch because both the verify and register branches check the phone
        // number.
        phone = phoneEdit.getText().toString();
        switch (v.getId()) {
            case R.id.verifyBtn:
                if (StringUtil.isEmpty(phone)) {
                    PromptUtil.showToastMessage("手机号不能为空", instance, false);
                } else if (!StringUtil.isMobileNO(phone)) {
                    PromptUtil.showToastMessage("请输入正确格式的手机号", instance, false);
                } else {
                    // The countdown is not started here; it starts only when the callback reports
                    // SMS_SEND_SUCCESS, so a failed send leaves the button usable.
                    smsShareUtil.sendSMS(phone);
                }
                break;
            case R.id.registerBtn:
                pwd= pwdEdit.getText().toString();
                code= codeEdit.getText().toString();
                // Checks run in order and only the first failure is shown; with a valid phone but
                // an empty password and an empty code, only the password toast appears.
                if (StringUtil.isEmpty(phone)) {
                    PromptUtil.showToastMessage("手机号不能为空", instance, false);
                } else if (!StringUtil.isMobileNO(phone)) {
                    PromptUtil.showToastMessage("请输入正确格式的手机号", instance, false);
                } else if (StringUtil.isEmpty(pwd)) {
                    PromptUtil.showToastMessage("密码不能为空", instance, false);
                } else if (StringUtil.isEmpty(code)) {
                    PromptUtil.showToastMessage("验证码不能为空", instance, false);
                } else if (!isAgree) {
                    PromptUtil.showToastMessage("请阅读并同意《用户协议》", instance, false);
                } else {
                    // Registration is not sent yet; it waits until the code is confirmed through
                    // the SMS_SUBMIT_SUCCESS callback.
                    smsShareUtil.submitSMS(phone, code);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        initView();
        // Built after initView, and any flag other than the two compared here is ignored.
        smsShareUtil=new SmsShareUtil(instance, new DataDialogInterface() {
            @Override
            public void getContent(String content, String flag) {
                if(flag.equals(SmsShareUtil.SMS_SEND_SUCCESS)){
                    countDownTimer.start();
                }else if(flag.equals(SmsShareUtil.SMS_SUBMIT_SUCCESS)){
                    // Uses the fields captured at the register click, so edits made while the code
                    // is being checked are not sent.
                    registerEvent(phone,pwd);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsShareUtil.unregisterSMS();
        // Cancelling stops ticks from updating the button after the activity is gone.
        countDownTimer.cancel();
    }

    /**
     * Runs 60 seconds and ticks every second; the label shows whole seconds left through integer
     * division, so 45000 ms shows "45秒后重发".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            verifyBtn.setTextColor(getResources().getColor(R.color.small_word_color));
            verifyBtn.setEnabled(false);
            verifyBtn.setText(millisUntilFinished / 1000 + "秒后重发");
        }
        @Override
        public void onFinish() {
            verifyBtn.setEnabled(true);
            // The background is reset here even though onTick never changes it, while the colour
            // and text undo what onTick set.
            verifyBtn.setBackgroundResource(R.drawable.verifi);
            verifyBtn.setTextColor(getResources().getColor(R.color.white));
            verifyBtn.setText("获取验证码");
        }
    };
    /**********************
     * @Description : 注册接口
     */
    private void registerEvent(String mobile,String pwd) {
        // On success the JSON result goes to the base handler first, then a toast is shown, the
        // login screen is opened and this screen is finished so Back does not return to it.
        HttpUtil.post(UrlConstant.REGISTER_URL, UrlConstant
                .getRegisterParams(instance, mobile,pwd), new BaseAsyncHttpResponseHandle(instance,
                true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                PromptUtil.showToastMessage("恭喜您,注册成功",instance,false);
                startActivity(new Intent(instance, LoginActivity.class));
                finish();
            }
        });
    }
}
