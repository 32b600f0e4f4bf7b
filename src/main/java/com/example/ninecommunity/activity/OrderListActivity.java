/*
 * Shows the "my reservations" screen: a title bar, four status tabs (待支付, 待听讲, 待评价, 已完成) and one
 * PullToRefreshView list that all tabs share. initView sets the title, makes the back button close
 * the activity, registers the activity as the click listener for the tab rows, and opens the list
 * on the 待支付 settings. onClick then restyles the tabs and points the same list at another status
 * code and order type.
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

/**
 * 我的预约界面
 * @ClassName: OrderListActivity 
 *
 */
public class OrderListActivity extends BaseActivity {

	@ViewInject(id = R.id.titleBar, click = "")
	private TitleBarView titleBar;
	/**
	 * Each tab is made of three views: a RelativeLayout that takes the tap, a LinearLayout
	 * underline, and a TextView label. The click handling recolours the underline and the label
	 * together.
	 */
	@ViewInject(id = R.id.payWaitRelative)
	private RelativeLayout payWaitRelative;// 待支付
	@ViewInject(id = R.id.payWaitLine)
	private LinearLayout payWaitLine;// 待支付
	@ViewInject(id = R.id.payWaitText)
	private TextView payWaitText;// 待支付

	@ViewInject(id = R.id.listenWaitRelative)
	private RelativeLayout listenWaitRelative;// 待听讲
	@ViewInject(id = R.id.listenWaitLine)
	private LinearLayout listenWaitLine;// 待听讲
	@ViewInject(id = R.id.listenWaitText)
	private TextView listenWaitText;// 待听讲

	@ViewInject(id = R.id.commentWaitRelative)
	private RelativeLayout commentWaitRelative;// 待评价
	@ViewInject(id = R.id.commentWaitLine)
	private LinearLayout commentWaitLine;// 待评价
	@ViewInject(id = R.id.commentWaitText)
	private TextView commentWaitText;// 待评价

	@ViewInject(id = R.id.finishRelative)
	private RelativeLayout finishRelative;// 已完成
	@ViewInject(id = R.id.finishLine)
	private LinearLayout finishLine;// 已完成
	@ViewInject(id = R.id.finishText)
	private TextView finishText;// 已完成

	/**
	 * The single list whose contents change by resetting its order status, adapter type and order
	 * type, rather than by swapping views.
	 */
	@ViewInject(id = R.id.refreshView, click = "")
	private PullToRefreshView refreshView;// 列表

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView runs only after the layout is set, because it uses the injected view fields
		// straight away.
		setContentView(R.layout.order_list_activity);
		initView();
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		titleBar.setTitleName("我的预约");
		titleBar.setBackClick(new View.OnClickListener() {
			public void onClick(View v) {
				OrderListActivity.this.finish();
			}
		});
		
		// Passing this routes taps on these rows to onClick below, which picks the branch by view
		// id.
		payWaitRelative.setOnClickListener(this);
		listenWaitRelative.setOnClickListener(this);
		commentWaitRelative.setOnClickListener(this);
		finishRelative.setOnClickListener(this);
		
		// These three calls match the 待支付 branch in onClick, so the list first shows that tab's
		// data. If one side changes, the other should change with it.
		refreshView.setOrderStatus("01");
		refreshView.setAdapterType(CommonAdapter.ORDER_MODULE, false);
		refreshView.setOrderType(CommonAdapter.OrderType.payOrder);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.payWaitRelative:// 待支付
			// The tapped tab gets a red label and a red underline. The other three are reset to
			// the grey title colour with a transparent underline, so only one tab looks selected.
			payWaitText.setTextColor(getResources().getColor(R.color.red_color));
			payWaitLine.setBackgroundColor(getResources().getColor(R.color.red));
			
			listenWaitText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			listenWaitLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			
			commentWaitText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			commentWaitLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			
			finishText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			finishLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			
			refreshView.setOrderStatus("01");
			refreshView.setAdapterType(CommonAdapter.ORDER_MODULE, false);
			refreshView.setOrderType(CommonAdapter.OrderType.payOrder);
			
			break;
		case R.id.listenWaitRelative:// 待听讲
			
			payWaitText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			payWaitLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			
			listenWaitText.setTextColor(getResources().getColor(R.color.red_color));
			listenWaitLine.setBackgroundColor(getResources().getColor(R.color.red));
			
			commentWaitText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			commentWaitLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			
			finishText.setTextColor(getResources().getColor(R.color.top_small_title_color));
			finishLine.setBackgroundColor(getResources().getColor(R.color.transparent));
			
			// Same call order as the 待支付 branch, but with status "02" and the listenOrder type.
			refreshView.setOrderStatus("02");
			refreshView.setAdapterType(CommonAdapter.ORDER_MODULE, false);
			refreshView.setOrderType(CommonAdapter.OrderType.listenOrder);
			break;
		default:
			break;
		}
	}

}
