/*
 * A title bar of fixed height that inflates a shared layout into itself and offers setters for the
 * title, a back icon and one right-hand action. The right action is either text or an image: each
 * setter shows one and hides the other, so the last call decides which appears.
 */
package com.example.ninecommunity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ninecommunity.R;
import com.example.ninecommunity.base.util.DeviceUtil;

public class TitleBarView extends LinearLayout {

	private View parentView;
	RelativeLayout title_bar;
	ImageView titleBack; // 返回图标

	ImageView titleEnsure; // 确定按钮

	TextView titleName; // 标题

	TextView ensureText; // 确定文字按钮

	private Context context;

	public TitleBarView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		// The layout is inflated without a parent, then added with explicit params so the bar is
		// full width and 51 dp tall whatever size the layout root declares.
		parentView = LayoutInflater.from(context).inflate(R.layout.title_bar,
				null);
		// 背景图
		title_bar = (RelativeLayout) parentView
				.findViewById(R.id.title_bar_parent);
		// 返回图标
		titleBack = (ImageView) parentView.findViewById(R.id.titleBack);
		// 确定按钮
		titleEnsure = (ImageView) parentView.findViewById(R.id.titleEnsure);
		// 标题
		titleName = (TextView) parentView.findViewById(R.id.titlename);
		// 确定文字按钮
		ensureText = (TextView) parentView.findViewById(R.id.ensureTextBtn);
		this.addView(parentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DeviceUtil.dp2px(context, 51)));
	}

	public void setTitleName(String str) {
		titleName.setText(str);
	}

	public void setEnsureTextListener(String str,
			android.view.View.OnClickListener onClickListener) {
		ensureText.setVisibility(View.VISIBLE);
		titleEnsure.setVisibility(View.GONE);
		ensureText.setText(str);
		ensureText.setOnClickListener(onClickListener);
	}

	/**
	 * color is a color resource id resolved through the context's resources, not an ARGB value.
	 */
	public void setEnsureTextListener(String str, int color,
			android.view.View.OnClickListener onClickListener) {
		ensureText.setVisibility(View.VISIBLE);
		titleEnsure.setVisibility(View.GONE);
		ensureText.setText(str);
		ensureText.setTextColor(context.getResources().getColor(color));
		ensureText.setOnClickListener(onClickListener);
	}

	public void setBackClick(android.view.View.OnClickListener onClickListener) {
		// Sets the icon visible as well, which undoes an earlier setBackGone.
		titleBack.setVisibility(View.VISIBLE);
		titleBack.setOnClickListener(onClickListener);
	}

	public void setBackGone() {
		titleBack.setVisibility(View.GONE);
	}

	public void setEnsureImageClick(int resId,
			android.view.View.OnClickListener onClickListener) {
		// resId is a drawable resource; showing the image hides any text action set before.
		titleEnsure.setVisibility(View.VISIBLE);
		ensureText.setVisibility(View.GONE);
		titleEnsure.setImageResource(resId);
		titleEnsure.setOnClickListener(onClickListener);
	}

}
