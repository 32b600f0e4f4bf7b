/*
 * Builds a single 50 dp tall form row from input_item_view, holding an icon, a hint label and a
 * name label. Callers fill it through one of the setDataOnClickListener overloads, which set the
 * hint and attach the click listener to the inflated row, and then write the name through
 * getNameText.
 */
package com.example.ninecommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ninecommunity.R;
import com.example.ninecommunity.base.util.DeviceUtil;

public class InputItemView extends LinearLayout {

	View parentView;
	TextView hintText;
	private ImageView iconImg;
	TextView nameText;

	private Context context;

	public InputItemView(Context context) {
		super(context);
		initView(context);
	}

	public InputItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public InputItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		// Inflated with no parent, so the layout params passed to addView are what set the row to
		// full width and 50 dp tall.
		parentView = LayoutInflater.from(context).inflate(R.layout.input_item_view,null);
		iconImg=(ImageView)parentView.findViewById(R.id.iconImg);
		hintText=(TextView)parentView.findViewById(R.id.hintText);
		nameText=(TextView)parentView.findViewById(R.id.nameText);
		this.addView(parentView, new android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 50)));

	}


	public void setDataOnClickListener(String hint,  final OnClickListener onClickListener) {
		// Hides the icon, and the overload that takes a resource never makes it visible again.
		iconImg.setVisibility(GONE);
		hintText.setText(hint);
		parentView.setOnClickListener(onClickListener);
	}

	public void setDataOnClickListener(int resId ,String hint,  final OnClickListener onClickListener) {
		iconImg.setImageResource(resId);
		hintText.setText(hint);
		parentView.setOnClickListener(onClickListener);
	}

	public void hideView(){
		// Searches this view's whole tree, so it finds the child with id view inside the inflated
		// layout.
		findViewById(R.id.view).setVisibility(GONE);
	}

	public TextView getNameText(){
		return nameText;
	}
}
