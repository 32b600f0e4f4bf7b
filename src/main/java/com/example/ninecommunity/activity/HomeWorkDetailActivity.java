/*
 * Shows one homework item that arrives as a serialized map under the "map" extra. It reads
 * classType, homeWorkId, status and dateTime from the map, titles the screen by class type, and
 * fetches the full homework text from the server. Status "01" or "02" picks the text colour and
 * message icon, and ConvertUtil picks the detail icon from status and class type. Tapping the icon
 * while the status is "01" sends a sign request. On success the status becomes "02" and the same
 * widgets are redrawn.
 */
package com.example.ninecommunity.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.SerializableMap;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.ConvertUtil;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.view.TitleBarView;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 作业详情界面
 */

public class HomeWorkDetailActivity extends BaseActivity {
	@ViewInject(id = R.id.titleBar)
	private TitleBarView titleBar;
	@ViewInject(id = R.id.detailIcon)
	private ImageView detailIcon;
	@ViewInject(id = R.id.detailMsg)
	private ImageView detailMsg;
	@ViewInject(id = R.id.detailStatus)
	private TextView detailStatus;
	@ViewInject(id = R.id.detailTime)
	private TextView detailTime;
	@ViewInject(id = R.id.detailContent)
	private TextView detailContent;
	/**
	 * Holds the map from the intent. It stays null when no map was passed; the string fields then
	 * keep their empty defaults and no request is made.
	 */
	Map<String, Object> data = null;
	String classType = "";
	String homeWorkId = "";
	String status = "";
	String dateTime = "";
	String homeWorkInfo="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_detail_activity);
		titleBar.setTitleName("作业详情");
		titleBar.setBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		SerializableMap serializableMap = (SerializableMap) getIntent()
				.getSerializableExtra("map");
		if (serializableMap != null) {
			data = serializableMap.getMap();
			// All four keys must map to non-null values, because toString is called on each
			// result.
			classType = data.get("classType").toString();
			homeWorkId = data.get("homeWorkId").toString();
			status = data.get("status").toString();
			dateTime = data.get("dateTime").toString();
			titleBar.setTitleName(ConvertUtil.getHomeWorkName(classType)
					+ "作业");
			// The request runs asynchronously, so the date, colours and icons below are set before
			// the content arrives.
			initData();
			detailTime.setText(dateTime);
			// Any status other than "01" or "02" keeps the layout's default colour and message
			// icon.
			if ("01".equals(status)) {
				detailStatus.setTextColor(getResources().getColor(
						R.color.text_color1));
				detailMsg.setImageResource(R.drawable.message_1);
			} else if ("02".equals(status)) {
				detailStatus.setTextColor(getResources().getColor(
						R.color.text_color));
				detailMsg.setImageResource(R.drawable.message_0);
			}
			detailStatus.setText(ConvertUtil.getHomeWorkStatus(status));
			detailIcon.setImageResource(ConvertUtil.getHomeWorkIcon(status,
					classType));
		}
		detailMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		detailIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This checks the field, not the intent value, so after a successful sign it reads
				// "02" and further taps do nothing.
				if (status.equals("01"))
					signEvent();
			}
		});
	}

	private void initData() {
		HttpUtil.get(UrlConstant.HOMEWORK_DETAIL_URL,
				UrlConstant.getHomeWorkDetailParams(instance, homeWorkId),
				new BaseAsyncHttpResponseHandle(instance, true,
						BaseAsyncHttpResponseHandle.LOAD_TYPE) {
					@Override
					public void onSuccess(List<Map<String, Object>> data) {
						super.onSuccess(data);
						// Only the first row of the response is read, and its homeWorkInfo is
						// rendered as HTML.
						homeWorkInfo=data.get(0).get("homeWorkInfo").toString();
						detailContent.setText(Html.fromHtml(homeWorkInfo));
					}

				});
	}

	private void signEvent() {
		HttpUtil.get(
				UrlConstant.HOMEWORK_SIGN_URL,
				UrlConstant.getHomeWorkSignParams(instance, homeWorkId,
						classType), new BaseAsyncHttpResponseHandle(instance, true,
						BaseAsyncHttpResponseHandle.LOAD_TYPE) {
					@Override
					public void onSuccess() {
						super.onSuccess();
						// The field is updated first so ConvertUtil picks the text and icon for
						// the new status below.
						status = "02";
						detailStatus.setTextColor(getResources().getColor(
								R.color.text_color));
						detailMsg.setImageResource(R.drawable.message_0);
						detailStatus
								.setText(ConvertUtil.getHomeWorkStatus(status));
						detailIcon.setImageResource(ConvertUtil
								.getHomeWorkIcon(status, classType));
					}
				});
	}
}
