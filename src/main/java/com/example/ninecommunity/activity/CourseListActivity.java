/*
 * Shows two course lists behind two tab buttons. The in-course tab hides the filter bar and loads
 * the SCHOOL_INNNER_MODULE list. The out-course tab shows the filter bar, resets the subject
 * filter to all and the study status to code "02", and loads COURSE_MODULE. Each filter text opens
 * a chooser dialog built from a pair of string arrays. The chosen code is stored on the refresh
 * view and COURSE_MODULE is loaded again. The tab buttons' colours are swapped by hand on every
 * switch.
 */
package com.example.ninecommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.adapter.CommonAdapter;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.interfaces.DataDialogInterface;
import com.example.ninecommunity.view.PullToRefreshView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 课程列表界面
 */

public class CourseListActivity extends BaseActivity {
	@ViewInject(click = "", id = R.id.backImg)
	private ImageView backImg;
	@ViewInject(click = "", id = R.id.inCourseBtn)
	private Button inCourseBtn;
	@ViewInject(click = "", id = R.id.outCourseBtn)
	private Button outCourseBtn;
	@ViewInject(click = "", id = R.id.refreshView)
	private PullToRefreshView refreshView;
	@ViewInject(id = R.id.finishStatusText)
	private TextView finishStatusText;
	@ViewInject(id = R.id.courseStatusText)
	private TextView courseStatusText;
	@ViewInject(click = "", id = R.id.selectLinear)
	private LinearLayout selectLinear;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_list_activity);
		initView();
	}

	private void initView() {
		// The screen starts on the in-school tab, so the filter bar is hidden and the in-school
		// list is set up first.
		selectLinear.setVisibility(View.GONE);
		refreshView.setAdapterType(CommonAdapter.SCHOOL_INNNER_MODULE, true);
		finishStatusText.setOnClickListener(this);
		courseStatusText.setOnClickListener(this);
		backImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		inCourseBtn.setOnClickListener(this);
		outCourseBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.finishStatusText) {
			PromptUtil.showSelectTypeDialog(instance, "选择科目", getResources()
					.getStringArray(R.array.subjectType), getResources()
					.getStringArray(R.array.subjectTypeCode),
					new DataDialogInterface() {

						@Override
						public void getContent(String data, String id) {
							// The chosen label is shown in the filter text, and its id becomes the
							// class type stored on the refresh view.
							finishStatusText.setText(data);
							// The filter is stored before setAdapterType is called, so that call
							// already sees the new value.
							refreshView.setClassType(id);

							refreshView.setAdapterType(
									CommonAdapter.COURSE_MODULE, true);
						}
					});
		} else if (v.getId() == R.id.courseStatusText) {
			PromptUtil.showSelectTypeDialog(instance, "选择上课状态", getResources()
					.getStringArray(R.array.studyStatusType), getResources()
					.getStringArray(R.array.studyStatusTypeCode),
					new DataDialogInterface() {

						@Override
						public void getContent(String data, String id) {
							// This works the same way as the subject filter, but the chosen id is
							// stored as the study status instead of the class type.
							courseStatusText.setText(data);
							refreshView.setStudyStatus(id);
							refreshView.setAdapterType(
									CommonAdapter.COURSE_MODULE, true);
						}
					});
		} else if (v.getId() == R.id.inCourseBtn) {
			// The selected tab gets the filled background and white text, and the other tab gets
			// the plain background and black text.
			inCourseBtn.setBackgroundResource(R.drawable.dujiao_botton1);
			inCourseBtn.setTextColor(getResources().getColor(R.color.white));

			outCourseBtn.setBackgroundResource(R.drawable.kecheng_botton);
			outCourseBtn.setTextColor(getResources().getColor(R.color.black));
			selectLinear.setVisibility(View.GONE);
			refreshView.setAdapterType(CommonAdapter.SCHOOL_INNNER_MODULE, true);
		} else if (v.getId() == R.id.outCourseBtn) {
			inCourseBtn.setBackgroundResource(R.drawable.dujiao_botton);
			inCourseBtn.setTextColor(getResources().getColor(R.color.black));

			outCourseBtn.setBackgroundResource(R.drawable.kecheng_botton1);
			outCourseBtn.setTextColor(getResources().getColor(R.color.white));
			selectLinear.setVisibility(View.VISIBLE);
			// Switching to this tab resets both filters. The labels show their defaults, and the
			// view gets study status "02" and an empty class type before the list is loaded.
			finishStatusText.setText("全部");
			courseStatusText.setText("已上课");
			refreshView.setStudyStatus("02");
			refreshView.setClassType("");

			refreshView.setAdapterType(CommonAdapter.COURSE_MODULE, true);
		}
		// The base handler runs after the tab handling here, not before it.
		super.onClick(v);
	}
}
