/*
 * Drives a screen with two panels that flText and tjText switch between. sortListView lists
 * schools and courseListView the course types of the selected school. loadSchoolType fills the
 * school list behind a hot-recommend row, selects the first real school and calls loadCourseType;
 * each later school tap calls loadCourseType again. The schoolId field carries the selected school
 * from those calls to the course-tap handler, which opens SearchActivity for that school and
 * course. initView also builds InputItemView rows in code and adds them to topLinear and
 * bottomLinear.
 */
package com.example.ninecommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.adapter.CourseSortAdapter;
import com.example.ninecommunity.adapter.SchoolSortAdapter;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.view.InputItemView;
import com.example.ninecommunity.view.TitleBarView;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class MenuThreeActivity extends BaseActivity {

    @ViewInject(id = R.id.titleBar)
    private TitleBarView titleBar;

    @ViewInject(click = "", id = R.id.searchImg)
    private ImageView searchImg;

    @ViewInject(click = "", id = R.id.flText)
    private TextView flText;

    @ViewInject(click = "", id = R.id.tjText)
    private TextView tjText;

    @ViewInject(click = "", id = R.id.flLinear)
    private LinearLayout flLinear;

    @ViewInject(click = "", id = R.id.tjLinear)
    private LinearLayout tjLinear;

    @ViewInject(click = "", id = R.id.topLinear)
    private LinearLayout topLinear;

    @ViewInject(click = "", id = R.id.bottomLinear)
    private LinearLayout bottomLinear;

    @ViewInject(click = "", id = R.id.sortListView)
    private ListView sortListView;

    @ViewInject(click = "", id = R.id.courseListView)
    private ListView courseListView;

    /**
     * These rows are built in code rather than taken from the layout, and each is appended to
     * topLinear or bottomLinear in initView.
     */
    private InputItemView schoolView, gradeView, classView, ageView, sexView, numberView, interestView, subjectView, scoreView;

    /**
     * In schoolSortAdapter, row 0 is the hot-recommend row, so server school i sits at position i
     * + 1.
     */
    SchoolSortAdapter schoolSortAdapter;
    CourseSortAdapter courseSortAdapter;

    /**
     * The selected school: the first one once loadSchoolType has loaded them, then the one tapped
     * in sortListView.
     */
    private String schoolId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_three_activity);
        titleBar.setTitleName("课外辅导");
        titleBar.setBackGone();

        initView();
        // flText and tjText are the only ids onClick handles. searchImg is hidden in initView, so
        // its listener gets no taps while it stays hidden.
        flText.setOnClickListener(this);
        tjText.setOnClickListener(this);
        searchImg.setOnClickListener(this);
        // Loading starts last, after initView has created both adapters, because the response
        // callbacks write straight into them.
        loadSchoolType();
    }

    private void initView() {
        searchImg.setVisibility(View.GONE);

        // Course taps read schoolId at tap time; it names the school whose courses were last
        // requested. The item's courseId goes out under the key courseNum, the same key the home
        // tab's bottom carousel uses.
        courseSortAdapter = new CourseSortAdapter(instance, new CourseSortAdapter.DataInterface() {
            @Override
            public void getContent(Map<String, Object> currentItemMap) {
                Intent intent = new Intent(instance, SearchActivity.class);
                intent.putExtra("hotList", false);
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("courseNum", currentItemMap.get("courseId").toString());
                intent.putExtra("classType", currentItemMap.get("classType").toString());
                startActivity(intent);
            }
        });

        courseListView.setAdapter(courseSortAdapter);

        schoolSortAdapter = new SchoolSortAdapter(instance);
        sortListView.setAdapter(schoolSortAdapter);

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves before the branch. Tapping the hot row therefore highlights
                // it even though the course list still belongs to the earlier school.
                schoolSortAdapter.setCurrentItem(position);

                Map<String, Object> currentItem = schoolSortAdapter.getCurrentItem(position);

                // Position 0 is the hot-recommend row added by addHotRecommend. It opens the hot
                // search list and leaves the course list and schoolId at the previous school.
                if(position == 0){
                    Intent intent = new Intent(instance, SearchActivity.class);
                    intent.putExtra("hotList", true);
                    startActivity(intent);
                } else {
                    schoolId = currentItem.get("schoolId").toString();
                    loadCourseType(schoolId);
                }
            }
        });

        // Rows are appended, so the order here is their top-to-bottom order in topLinear: school,
        // grade, class, age, sex, number, then interest.
        schoolView = new InputItemView(instance);
        schoolView.setDataOnClickListener(R.drawable.school, "学校", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        topLinear.addView(schoolView);

        gradeView = new InputItemView(instance);
        gradeView.setDataOnClickListener(R.drawable.grade, "年级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        topLinear.addView(gradeView);

        classView = new InputItemView(instance);
        classView.setDataOnClickListener(R.drawable.class_bg, "班级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        topLinear.addView(classView);

        ageView = new InputItemView(instance);
        ageView.setDataOnClickListener(R.drawable.age, "年龄", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        topLinear.addView(ageView);

        sexView = new InputItemView(instance);
        sexView.setDataOnClickListener(R.drawable.sex, "性别", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        topLinear.addView(sexView);

        numberView = new InputItemView(instance);
        numberView.setDataOnClickListener(R.drawable.number, "学生编号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        topLinear.addView(numberView);

        interestView = new InputItemView(instance);
        // interestView and scoreView get hideView before their data is set, but both are still
        // added to their layouts like the other rows.
        interestView.hideView();
        interestView.setDataOnClickListener(R.drawable.interest2, "兴趣", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        topLinear.addView(interestView);

        subjectView = new InputItemView(instance);
        subjectView.setDataOnClickListener(R.drawable.interest, "关注科目", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Only subjectView and scoreView go into bottomLinear; the other seven rows are in
        // topLinear.
        bottomLinear.addView(subjectView);

        scoreView = new InputItemView(instance);
        scoreView.hideView();
        scoreView.setDataOnClickListener(R.drawable.recent_achiv, "最近成绩", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        bottomLinear.addView(scoreView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // The tapped label turns red_color and the other label top_title_color, and only the
            // matching panel stays visible. For example, tapping tjText shows tjLinear and hides
            // flLinear.
            case R.id.flText:
                flText.setTextColor(getResources().getColor(R.color.red_color));
                tjText.setTextColor(getResources().getColor(R.color.top_title_color));
                flLinear.setVisibility(View.VISIBLE);
                tjLinear.setVisibility(View.GONE);
                break;
            case R.id.tjText:
                tjText.setTextColor(getResources().getColor(R.color.red_color));
                flText.setTextColor(getResources().getColor(R.color.top_title_color));
                flLinear.setVisibility(View.GONE);
                tjLinear.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //加载学校类型
    private void loadSchoolType() {
        HttpUtil.get(UrlConstant.SCHOOL_TYPE_URL, UrlConstant.getSchoolTypeParams(instance), new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
            @Override
            public void onSuccess(List<Map<String, Object>> list) {
                super.onSuccess(list);

                // The adapter is rebuilt as clear, hot row, then data, which keeps the hot row at
                // position 0 on every reload. For example, three schools give four rows, and
                // position 1 is list.get(0).
                schoolSortAdapter.clearData();
                schoolSortAdapter.addHotRecommend();
                schoolSortAdapter.addData(list);

                // Position 1 highlights and scrolls to the first real school, matching list.get(0)
                // below. With an empty list, only the hot row exists, no course request runs, and
                // schoolId keeps its earlier value.
                schoolSortAdapter.setCurrentItem(1);
                sortListView.setSelection(1);
                if (list.size() > 0) {
                    schoolId = list.get(0).get("schoolId").toString();
                    loadCourseType(schoolId);
                }
            }
        });
    }

    //加载课程类型
    private void loadCourseType(String schoolID) {
        // The request uses the schoolID parameter, not the field, so the caller decides which
        // school's courses are fetched.
        HttpUtil.get(UrlConstant.COURSE_TYPE_URL, UrlConstant.getCourseTypeParams(instance, schoolID), new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
            @Override
            public void onSuccess(List<Map<String, Object>> list) {
                super.onSuccess(list);

                // Each response replaces the whole course list. If two requests overlap after
                // quick school taps, the one whose response arrives last is what stays shown.
                courseSortAdapter.clearData();
                courseSortAdapter.addData(list);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                // A school with no course types: the previous school's ones go too.
                courseSortAdapter.clearData();
            }
        });
    }
}
