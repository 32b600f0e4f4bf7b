/*
 * Shows the SMS-login screen with a phone box, a code box, a verify button and a confirm button.
 * Clicking verify only starts a 60-second countdown that disables the button and shows the seconds
 * left. When the countdown ends the button is enabled again with its original look. The activity
 * is the click listener for both buttons, and onDestroy stops the timer.
 */
package com.example.ninecommunity.activity.basic;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 短信验证登录
 */
public class SMSLoginActivity extends BaseActivity {
    String TAG=getClass().getSimpleName();
    @ViewInject(id = R.id.titleBar)
    private TitleBarView titleBar;
    @ViewInject(id = R.id.phoneEdit)
    private EditText phoneEdit;
    @ViewInject(id = R.id.codeEdit)
    private EditText codeEdit;
    @ViewInject(id = R.id.verifyBtn)
    private Button verifyBtn;
    @ViewInject(id = R.id.ensureBtn)
    private Button ensureBtn;

    private void initView() {
        titleBar.setTitleName("短信验证登录");
        titleBar.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        verifyBtn.setOnClickListener(this);
        ensureBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.verifyBtn:
                // Starting the timer is all this click does here, and the button stays disabled
                // until onFinish runs.
                countDownTimer.start();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_login_activity);
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so a running countdown cannot touch the button after the activity is
        // destroyed.
        countDownTimer.cancel();
    }

    /**
     * Counts down 60000 ms in 1000 ms steps; at 30000 ms left the label reads "30秒后重发".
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
            verifyBtn.setBackgroundResource(R.drawable.verifi);
            verifyBtn.setTextColor(getResources().getColor(R.color.white));
            verifyBtn.setText("获取验证码");
        }
    };
}
