/*
 * Shows the user's collected courses in a pull-to-refresh list and lets them select several and
 * send a single booking request for them. The title bar's edit action switches the list adapter
 * into selection mode and shows the order bar. The select-all image and the order button then act
 * on that same adapter. After a successful booking, init reloads the list and puts every flag and
 * widget back to the non-edit state.
 */
package com.example.ninecommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.adapter.CommonAdapter;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.view.PullToRefreshView;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;

/**
 * 我的收藏界面
 */

public class CollectListActivity extends BaseActivity {
	@ViewInject(id = R.id.refreshView)
	private PullToRefreshView refreshView;
	@ViewInject(id = R.id.titleBar)
	private TitleBarView titleBar;
	@ViewInject(id = R.id.orderBtn)
	private Button orderBtn;
	@ViewInject(id = R.id.orderRelative)
	private RelativeLayout orderRelative;
	@ViewInject(id = R.id.selectAllImg)
	private ImageView selectAllImg;

	/**
	 * True while selection mode is on. It is flipped by the title bar's edit action and cleared by
	 * init.
	 */
	boolean isEdit = false;
	/**
	 * Only decides which select-all icon is shown. It flips on every tap and is never read back
	 * from the adapter.
	 */
	boolean isSelect = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_list_activity);
		initView();
	}

	void initView() {
		selectAllImg.setOnClickListener(this);
		orderBtn.setOnClickListener(this);
		titleBar.setTitleName("我的收藏");
		titleBar.setBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.setEnsureTextListener("编辑全部", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap toggles the mode. The adapter's edit flag and the order bar's
				// visibility are always set together so they stay in step.
				isEdit = !isEdit;
				if (isEdit) {
					refreshView.getCommonAdapter().setEditCollect(true);
					orderRelative.setVisibility(View.VISIBLE);
				} else {
					refreshView.getCommonAdapter().setEditCollect(false);
					orderRelative.setVisibility(View.GONE);
				}
			}
		});
		refreshView.setAdapterType(CommonAdapter.COLLECT_MODULE, true);
		// The order button and select-all image are handed to the adapter after its type is set on
		// the line above.
		refreshView.getCommonAdapter().setOrderBtn(orderBtn, selectAllImg);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.selectAllImg:
			refreshView.getCommonAdapter().selectAll();
			isSelect = !isSelect;
			if (isSelect)
				selectAllImg.setImageResource(R.drawable.select);
			else
				selectAllImg.setImageResource(R.drawable.select1);
			break;
		case R.id.orderBtn:
			final JSONArray ids = refreshView.getCommonAdapter()
					.getOrderJsonArray();
			// An empty selection stops here with a toast, and no request is sent.
			if (ids.length() == 0) {
				PromptUtil.showToastMessage("请选择预约课程", instance, false);
				return;
			}
			// All chosen ids go to the add-order endpoint as one JSON array. Only on success does
			// the screen call init to reload and leave edit mode.
			HttpUtil.get(UrlConstant.ADD_ORDER_URL,
					UrlConstant.getAddOrderParams(instance, ids),
					new BaseAsyncHttpResponseHandle(instance, true,
							BaseAsyncHttpResponseHandle.LOAD_TYPE) {

						@Override
						public void onSuccess() {
							super.onSuccess();
							PromptUtil.showToastMessage("申请预约成功!", instance, false);
							init();
						}
					});
			break;
		default:
			break;
		}
	}

	/**
	 * Restores the non-edit view: reloads data, leaves edit mode, hides the order bar and resets
	 * the button text and select-all icon and flag.
	 */
	private void init() {
		refreshView.refreshData();
		isEdit = false;
		isSelect = false;
		refreshView.getCommonAdapter().setEditCollect(false);
		orderRelative.setVisibility(View.GONE);
		orderBtn.setText("预约");
		selectAllImg.setImageResource(R.drawable.select1);
	}
}
