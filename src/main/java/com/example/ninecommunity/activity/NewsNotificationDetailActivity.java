/*
 * Shows one article's full text in a WebView, fetched by its newsId together with the listType and
 * detailType codes from the list screen. The caller supplies the id either inside a
 * SerializableMap "map" extra, whose title is shown at once, or as a plain "newsId" string extra.
 * Both paths then call initData, which requests the detail and replaces the title and body with
 * the server's first row.
 */
package com.example.ninecommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.SerializableMap;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.view.TitleBarView;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class NewsNotificationDetailActivity extends BaseActivity {

	@ViewInject(id = R.id.detailContent)
	private WebView detailContent;
	@ViewInject(id = R.id.detailTime)
	private TextView detailTime;
	@ViewInject(id = R.id.titleBar)
	private TitleBarView titleBar;

	Map<String, Object> data = null;
	String listType = "";
	String detailType = "";
	String newsId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_notification_detail_activity);

		// The page is UTF-8 here, and loadDataWithBaseURL below also declares UTF-8 as its encoding.
		detailContent.getSettings().setDefaultTextEncodingName("UTF-8");
		titleBar.setBackClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// With the map, "title" and "newsId" are read from its entries and must be present, since
		// toString is called on them.
		SerializableMap serializableMap = (SerializableMap) getIntent()
				.getSerializableExtra("map");
		if (serializableMap != null) {
			data = serializableMap.getMap();
			listType = getIntent().getStringExtra("listType");
			detailType = getIntent().getStringExtra("detailType");
			titleBar.setTitleName(data.get("title").toString());
			newsId = data.get("newsId").toString();
			initData();
		} else {
			// Without the map, the title bar keeps its layout title until the response arrives.
			listType = getIntent().getStringExtra("listType");
			detailType = getIntent().getStringExtra("detailType");
			newsId = getIntent().getStringExtra("newsId");
			initData();
		}
	}

	private void initData() {
		HttpUtil.get(
				UrlConstant.NEWS_DETAIL_URL,
				UrlConstant.getNewsNotificationDetailParams(instance, listType,
						detailType, newsId), new BaseAsyncHttpResponseHandle(
						instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
					@Override
					public void onSuccess(List<Map<String, Object>> result) {
						super.onSuccess(result);
						String title = result.get(0).get("title").toString();
						String newsInfo = result.get(0).get("newsInfo")
								.toString();
						result.get(0).get("newsId").toString();
						titleBar.setTitleName(title);
						// newsInfo is HTML markup. With a null base URL, relative links and images
						// in it have no base to resolve against.
						detailContent.loadDataWithBaseURL(null, newsInfo,
								"text/html", "UTF-8", null);
					}
				});

	}

}
