/*
 * Shows the about page. onCreate inflates the layout and makes the title bar's back button close
 * the activity. It then asks DataRequestUtil.aboutUs for the text and puts what the callback
 * returns into detailInfo.
 */
package com.example.ninecommunity.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.base.util.DataRequestUtil;
import com.example.ninecommunity.base.util.InterfaceUtil;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * About us page of the application
 */
public class AboutUsActivity extends BaseActivity{

	@ViewInject(id=R.id.detailInfo)
	private TextView detailInfo;
	
	@ViewInject(id=R.id.titleBar)
	private TitleBarView titleBar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The injected titleBar and detailInfo fields are used only after the layout has been set.
		setContentView(R.layout.about_us_activity);
		
		titleBar.setBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		titleBar.setTitleName("关于我们");
		
		DataRequestUtil.aboutUs(instance, new InterfaceUtil.CommonContentInterface(){

			@Override
			public void getCommonContent(String content) {
				// Html.fromHtml turns markup in the returned content into styled text instead of
				// showing the tags literally.
				detailInfo.setText(Html.fromHtml(content));
			}
			
		});
	}
	
}
