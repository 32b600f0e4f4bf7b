/*
 * Shows the message thread with one teacher and lets the user post new messages. The teacher is
 * given by teacherType in a serialized map in the intent. The refresh view is set to refresh-only
 * with that teacher type before the detail adapter is loaded. A sent message is added to the list
 * as a new local row once the server accepts it, instead of reloading the thread.
 */
package com.example.ninecommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.adapter.CommonAdapter;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.SerializableMap;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.ConvertUtil;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.base.util.TimeUtil;
import com.example.ninecommunity.view.PullToRefreshView;
import com.example.ninecommunity.view.TitleBarView;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 互动留言详情界面
 */

public class InteractDetailListActivity extends BaseActivity {
	@ViewInject(click = "", id = R.id.titleBar)
	private TitleBarView titleBar;
	@ViewInject(click = "", id = R.id.refreshView)
	private PullToRefreshView refreshView;
	@ViewInject(id = R.id.sendBtn)
	private Button sendBtn;
	@ViewInject(id = R.id.inputEdit)
	private EditText inputEdit;

	String teacherType = "";
	Map<String, Object> data = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interact_detail_list_activity);
		SerializableMap serializableMap = (SerializableMap) getIntent()
				.getSerializableExtra("map");
		// initView runs before the map is read, so the title built from teacherType below replaces
		// the default title.
		initView();
		if (serializableMap != null) {
			data = serializableMap.getMap();
			teacherType = data.get("teacherType").toString();
			// The view is set up before setAdapterType so the load uses this teacher type. Without
			// a map, no adapter type is set at all.
			refreshView.setOnlyRefresh();
			refreshView.setTeacherType(teacherType);
			titleBar.setTitleName(ConvertUtil.getHomeWorkName(data.get(
					"teacherType").toString())
					+ "老师");
			refreshView.setAdapterType(CommonAdapter.INTERACT_DETAIL_MODULE,
					false);
		}
	}

	private void initView() {
		titleBar.setTitleName("互动留言");
		titleBar.setBackClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		sendBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendEvent();
			}
		});
	}

	private void sendEvent() {
		// The text is final so the success callback can put the same text into the local row.
		final String content = inputEdit.getText().toString();
		// Empty text is rejected with a toast, and StringUtil decides what counts as empty.
		if (StringUtil.isEmpty(content)) {
			PromptUtil.showToastMessage("留言内容不能为空", instance, false);
		} else {
			HttpUtil.get(UrlConstant.GUESTBOOK_SEND_INFO_URL, UrlConstant
					.getSendInfoParams(instance, teacherType, content),
					new BaseAsyncHttpResponseHandle(instance, false,
							BaseAsyncHttpResponseHandle.LOAD_TYPE) {

						@Override
						public void onSuccess() {
							super.onSuccess();
							// After success the input is cleared. A row is then built by hand with
							// teacherType "02", the sent text and the current time, added to the
							// adapter, and the list position is moved with setSelection.
							inputEdit.setText("");
							Map<String, Object> itemObj = new HashMap<String, Object>();
							itemObj.put("teacherType", "02");
							itemObj.put("guestInfo", content);
							itemObj.put("dateTime", TimeUtil.getCurrtentTime());
							refreshView.getCommonAdapter().addSingleData(
									itemObj, true);
							refreshView.setSelection();
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

}
