/*
 * Lets the user edit one text value and hands it back to the caller as the "data" result extra.
 * The starting text, title and keyboard type come from the "content", "title" and "type" extras.
 * Saving returns the edited text, while the title-bar back button and the hardware back key both
 * return the original text unchanged. The caller therefore always receives RESULT_OK and must
 * compare the values to detect a change.
 */
package com.example.ninecommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.base.common.Constant;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

public class ModifyMsgActivity extends BaseActivity {
	@ViewInject(id=R.id.titleBar)
	private TitleBarView titleBar;
	String contentStr = "";
    EditText updateEdit;
    String oldContent = "";
    int inputType = 0;
    String title = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_msg_activity);
		// A missing "type" falls back to NORMAL_TYPE, which matches no case in setInputType, so
		// the EditText keeps the input type given by its layout.
		inputType = getIntent().getIntExtra("type", Constant.NORMAL_TYPE);
		title = getIntent().getStringExtra("title");
		// When StringUtil.isEmpty reports the title empty, the title bar keeps its existing name.
		if(!StringUtil.isEmpty(title)){
			titleBar.setTitleName(title);
		}
		updateEdit = (EditText) findViewById(R.id.updateEdit);
		oldContent = getIntent().getStringExtra("content");
		updateEdit.setText(oldContent);
		setInputType();
		titleBar.setBackClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("data", oldContent);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
		// Save returns whatever is in the field at tap time, including an empty string if the user
		// cleared it.
		titleBar.setEnsureTextListener("保存", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				contentStr = updateEdit.getText().toString();
				Intent intent = new Intent();
				intent.putExtra("data", contentStr);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}
	
	private void setInputType(){
		switch (inputType) {
		case Constant.PHONE_TYPE:
			updateEdit.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		case Constant.EMAIL_TYPE:
			updateEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			break;
		case Constant.NUMBER_TYPE:
			updateEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case Constant.ZIMU_TYPE:
			updateEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PHONETIC);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled (repeat count 0). Returning true consumes it, so
		// super.onKeyDown is skipped and the caller gets the original text, as with the title-bar
		// back button.
		if (keyCode== KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.putExtra("data", oldContent);
			setResult(RESULT_OK,intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
