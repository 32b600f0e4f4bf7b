/*
 * Shows a list of articles for one of four modules, chosen by the integer "type" extra, and lets
 * the news and notification modules narrow the list by sub-category tabs. The screen keeps two
 * codes, listType for the module and detailType for the tab. It passes both to
 * PullToRefreshView.setAdapterType whenever either changes, so the list view loads its data from
 * them. onCreate must read the module before initView runs, because initView picks the title, the
 * visible tab row and the first list from it. onClick updates detailType, moves the red highlight
 * to the tapped tab and reloads the list.
 */
package com.example.ninecommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.adapter.CommonAdapter;
import com.example.ninecommunity.view.PullToRefreshView;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

public class NewsNotificationActivity extends BaseActivity {
	@ViewInject(id= R.id.titleBar, click="")
	private TitleBarView titleBar;
	@ViewInject(id= R.id.newsSelectLinear, click="")
	private LinearLayout newsSelectLinear;
	@ViewInject(id= R.id.outSchoolRelative, click="")
	private RelativeLayout outSchoolRelative;
	@ViewInject(id= R.id.outSchoolText, click="")
	private TextView outSchoolText;
	@ViewInject(id= R.id.outSchoolLine, click="")
	private LinearLayout outSchoolLine;
	@ViewInject(id= R.id.inSchoolRelative, click="")
	private RelativeLayout inSchoolRelative;
	@ViewInject(id= R.id.inSchoolText, click="")
	private TextView inSchoolText;
	@ViewInject(id= R.id.inSchoolLine, click="")
	private LinearLayout inSchoolLine;
	@ViewInject(id= R.id.gradeRelative, click="")
	private RelativeLayout gradeRelative;
	@ViewInject(id= R.id.gradeText, click="")
	private TextView gradeText;
	@ViewInject(id= R.id.gradeLine, click="")
	private LinearLayout gradeLine;
	@ViewInject(id= R.id.refreshView, click="")
	private PullToRefreshView refreshView;
	
	
	@ViewInject(id= R.id.notificationSelectLinear, click="")
	private LinearLayout notificationSelectLinear;
	@ViewInject(id= R.id.noticeRelative, click="")
	private RelativeLayout noticeRelative;
	@ViewInject(id= R.id.noticeText, click="")
	private TextView noticeText;
	@ViewInject(id= R.id.noticeLine, click="")
	private LinearLayout noticeLine;
	@ViewInject(id= R.id.activityRelative, click="")
	private RelativeLayout activityRelative;
	@ViewInject(id= R.id.activityText, click="")
	private TextView activityText;
	@ViewInject(id= R.id.activityLine, click="")
	private LinearLayout activityLine;
	@ViewInject(id= R.id.examRelative, click="")
	private RelativeLayout examRelative;
	@ViewInject(id= R.id.examText, click="")
	private TextView examText;
	@ViewInject(id= R.id.examLine, click="")
	private LinearLayout examLine;
	@ViewInject(id= R.id.elseRelative, click="")
	private RelativeLayout elseRelative;
	@ViewInject(id= R.id.elseText, click="")
	private TextView elseText;
	@ViewInject(id= R.id.elseLine, click="")
	private LinearLayout elseLine;
	
	
	
	/**
	 * Module index from the caller, 0 to 3. initView maps it to NEWS_MODULE, NOTIFICATION_MODULE,
	 * STUDY_WAY_MODULE and STUDY_ARTICLE_MODULE. It is set in onCreate.
	 */
	private int moduleType = 0;
	/**
	 * Two-character module code sent with each list load. initView overwrites it with "01" to "04"
	 * for moduleType 0 to 3.
	 */
	String listType = "01";
	/**
	 * Sub-category code of the selected tab. Starting at "01" means the first load of a module
	 * shows its first tab, the same code the first tab of each row sets when tapped.
	 */
	String detailType = "01";
	private void initView() {
		titleBar.setBackClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Listeners for both tab rows are set for every module. Which row the user sees is decided
		// by the visibility calls below.
		outSchoolRelative.setOnClickListener(this);
		inSchoolRelative.setOnClickListener(this);
		gradeRelative.setOnClickListener(this);
		
		noticeRelative.setOnClickListener(this);
		activityRelative.setOnClickListener(this);
		examRelative.setOnClickListener(this);
		elseRelative.setOnClickListener(this);
		
		// Each branch sets listType and the title, and for modules 0 and 1 shows their tab row,
		// before the first setAdapterType call. For example, moduleType 1 yields listType "02"
		// with detailType still "01", so the notification list opens on its first tab. A
		// moduleType outside 0 to 3 matches no branch, so no title or adapter is set.
		if(moduleType == 0){
			listType = "01";
			titleBar.setTitleName("新闻速递");
			newsSelectLinear.setVisibility(View.VISIBLE);
			refreshView.setAdapterType(CommonAdapter.NEWS_MODULE, false,listType,detailType);
		} else if (moduleType == 1){
			listType = "02";
			titleBar.setTitleName("公告通知");
			notificationSelectLinear.setVisibility(View.VISIBLE);
			refreshView.setAdapterType(CommonAdapter.NOTIFICATION_MODULE, false,listType,detailType);
		} else if (moduleType == 2){
			listType = "03";
			titleBar.setTitleName("学习方法");
			refreshView.setAdapterType(CommonAdapter.STUDY_WAY_MODULE, false,listType,detailType);
		} else if (moduleType == 3){
			listType = "04";
			titleBar.setTitleName("学习文章");
			refreshView.setAdapterType(CommonAdapter.STUDY_ARTICLE_MODULE, false,listType,detailType);
		}
	}
	@Override
	public void onClick(View v) {
		// Base handling runs first. Ids not listed below fall through the switch with no effect
		// here.
		super.onClick(v);
		switch (v.getId()) {
		// The three news tabs map to detailType "01", "02" and "03". Each case paints the tapped
		// tab red_color with a red underline, resets the other two to top_small_title_color with a
		// transparent underline, then reloads NEWS_MODULE with the current listType. A new tab
		// must repeat the reset for every sibling, or two tabs stay highlighted.
		case R.id.outSchoolRelative://校外
			detailType = "01";
			outSchoolText.setTextColor(getResources().getColor(R.color.red_color));
			outSchoolLine.setBackgroundColor(getResources().getColor(R.color.red));
			inSchoolText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			inSchoolLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			gradeText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			gradeLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			refreshView.setAdapterType(CommonAdapter.NEWS_MODULE, false,listType,detailType);
			break;
		case R.id.inSchoolRelative://校内
			detailType = "02";
			outSchoolText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			outSchoolLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			inSchoolText.setTextColor(getResources().getColor(R.color.red_color));
			inSchoolLine.setBackgroundColor(getResources().getColor(R.color.red));
			gradeText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			gradeLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			refreshView.setAdapterType(CommonAdapter.NEWS_MODULE, false,listType,detailType);
			break;
		case R.id.gradeRelative://年级
			detailType = "03";
			outSchoolText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			outSchoolLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			inSchoolText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			inSchoolLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			gradeText.setTextColor(getResources().getColor(R.color.red_color));
			gradeLine.setBackgroundColor(getResources().getColor(R.color.red));
			refreshView.setAdapterType(CommonAdapter.NEWS_MODULE, false,listType,detailType);
			break;
		// The four notification tabs follow the same pattern with detailType "01" to "04" and
		// reload NOTIFICATION_MODULE. listType keeps the value initView set, "02" for module 1.
		case R.id.noticeRelative://通知
			detailType = "01";
			noticeText.setTextColor(getResources().getColor(R.color.red_color));
			noticeLine.setBackgroundColor(getResources().getColor(R.color.red));
			activityText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			activityLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			examText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			examLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			elseText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			elseLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			refreshView.setAdapterType(CommonAdapter.NOTIFICATION_MODULE, false,listType,detailType);
			break;
		case R.id.activityRelative://活动
			detailType = "02";
			noticeText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			noticeLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			activityText.setTextColor(getResources().getColor(R.color.red_color));
			activityLine.setBackgroundColor(getResources().getColor(R.color.red));
			examText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			examLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			elseText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			elseLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			refreshView.setAdapterType(CommonAdapter.NOTIFICATION_MODULE, false,listType,detailType);
			break;
		case R.id.examRelative://考试
			detailType = "03";
			noticeText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			noticeLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			activityText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			activityLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			examText.setTextColor(getResources().getColor(R.color.red_color));
			examLine.setBackgroundColor(getResources().getColor(R.color.red));
			elseText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			elseLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			refreshView.setAdapterType(CommonAdapter.NOTIFICATION_MODULE, false,listType,detailType);
			break;
		case R.id.elseRelative://其他
			detailType = "04";
			noticeText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			noticeLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			activityText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			activityLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			examText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			examLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			elseText.setTextColor(getResources().getColor(R.color.red_color));
			elseLine.setBackgroundColor(getResources().getColor(R.color.red));
			refreshView.setAdapterType(CommonAdapter.NOTIFICATION_MODULE, false,listType,detailType);
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is read before setContentView and initView. A missing extra gives 0, the news
		// module.
		moduleType = getIntent().getIntExtra("type", 0);
		setContentView(R.layout.news_notification_activity);
		initView();
	}
	
	
}
