/*
 * Shows the detail page for one recommended entry, whose kind (1, 2 or 3, defaulting to 1) and
 * identifying row map arrive in the launching intent, and lists related entries below it. onCreate
 * reads the extras, initData picks the list adapter, the title and the id from the map for that
 * kind, and loadData then fetches the detail, fills the header and calls loadListData for the
 * related list. Tapping a list row reopens this same activity one kind further on, passing the
 * row's map and the school, course number and class filters unchanged. On a kind 3 page the rows
 * are teachers that can be selected, and loadOrderInfo fetches the chosen teacher's course slots
 * into three parallel arrays. The time and address dialogs, the collect button and the booking
 * button all work from those arrays, orderIdStr and selectTeacherId.
 */
package com.example.ninecommunity.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.MyApplication;
import com.example.ninecommunity.R;
import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.adapter.CommonAdapter;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.SerializableMap;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.ConvertUtil;
import com.example.ninecommunity.base.util.DataRequestUtil;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.InterfaceUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.base.util.Utility;
import com.example.ninecommunity.interfaces.DataPositionDialogInterface;
import com.example.ninecommunity.view.CollapsibleTextView;
import com.example.ninecommunity.view.RoundImageView;
import com.example.ninecommunity.view.TitleBarView;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐 详情
 *
 */
public class RecommendDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    // type == 1 督教推荐 type == 2老师推荐 type == 3课程推荐（选择老师）
    private int recommendType;
    /**
     * Key sent with the detail request and with the teacher course list request. initData sets it
     * from the intent map's dujiaoId, teacherId or courseId entry, depending on the type, so it
     * stays empty until initData runs.
     */
    private String id = "";
    /**
     * Filters taken from the intent and passed unchanged to every list request and to each detail
     * page opened from a row. Any of them may be null when the launching intent lacked that extra.
     */
    private String schoolId = "";
    private String courseNum = "";
    private String classType = "";

    /**
     * Built in initData for the page type. loadListData appends rows to it, and onItemClick and
     * the select callback read rows back from it.
     */
    private CommonAdapter commonAdapter;
    /**
     * Row map that opened this page. loadData's callback declares a local with the same name, so
     * code there reaches this field through RecommendDetailActivity.this.
     */
    Map<String, Object> currentMap = null;

    @ViewInject(id = R.id.titleBar)
    private TitleBarView titleBar;

    @ViewInject(id = R.id.listTitle)
    private TextView listTitle;
    @ViewInject(id = R.id.listView)
    private ListView listView;

    @ViewInject(id = R.id.detailImg)
    private RoundImageView detailImg;
    @ViewInject(id = R.id.detailName)
    private TextView detailName;
    @ViewInject(id = R.id.detailAge)
    private TextView detailAge;
    @ViewInject(id = R.id.detailSub)
    private TextView detailSub;
    @ViewInject(id = R.id.detailNum)
    private TextView detailNum;
    @ViewInject(id = R.id.detailTitle)
    private TextView detailTitle;
    @ViewInject(id = R.id.detailInfo)
    private TextView detailInfo;
    @ViewInject(id = R.id.detailInfoView)
    private CollapsibleTextView detailInfoView;
    @ViewInject(id = R.id.operateParent)
    private LinearLayout operateParent;
    @ViewInject(id = R.id.orderAddressRelative)
    private RelativeLayout orderAddressRelative;
    @ViewInject(id = R.id.orderTimeRelative)
    private RelativeLayout orderTimeRelative;
    @ViewInject(id = R.id.orderTime)
    private TextView orderTime;
    @ViewInject(id = R.id.orderAddress)
    private TextView orderAddress;
    @ViewInject(id = R.id.collectBtn)
    private Button collectBtn;
    @ViewInject(id = R.id.orderBtn)
    private Button orderBtn;

    // 课程卡片涉及的信息
    @ViewInject(id = R.id.detailPrice)
    private TextView detailPrice;
    @ViewInject(id = R.id.tagLinear)
    private LinearLayout tagLinear;
    @ViewInject(id = R.id.oneStar)
    private ImageView oneStar;
    @ViewInject(id = R.id.twoStar)
    private ImageView twoStar;
    @ViewInject(id = R.id.threeStar)
    private ImageView threeStar;
    @ViewInject(id = R.id.fourStar)
    private ImageView fourStar;
    @ViewInject(id = R.id.fiveStar)
    private ImageView fiveStar;

    /**
     * Holds the courseNum of the chosen slot. While it is empty, both the collect button and the
     * booking button stop at a prompt.
     */
    private String orderIdStr = ""; // 先把预约上课信息（包括自动填写时间和地址）赋值，之后通过点击不同的卡片来重新赋值

    /**
     * Set only by loadOrderInfo, which runs only on the type 3 path. For types 1 and 2, a
     * logged-in user pressing the booking button therefore always gets the choose-teacher prompt.
     */
    String selectTeacherId = "";
    /**
     * Parallel arrays built by loadOrderInfo, with one entry per course row: index i holds the
     * courseNum, date and address of the same row. Choosing a new teacher clears only
     * courseIdArray, and the dialogs test only that array.
     */
    private String[] courseIdArray = null;
    private String[] courseDataArray = null;
    private String[] courseAddressArray = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_detail_activity);
        Intent intent = getIntent();
        SerializableMap serializableMap = (SerializableMap) intent.getSerializableExtra("map");
        // Without the map extra, currentMap stays null, yet initData reads an id from it for every
        // type.
        if (serializableMap != null) {
            currentMap = serializableMap.getMap();
        }
        // 不同的类型，请求不同的接口
        recommendType = getIntent().getIntExtra("type", 1);

        schoolId = getIntent().getStringExtra("schoolId");
        courseNum = getIntent().getStringExtra("courseNum");
        classType = getIntent().getStringExtra("classType");

        titleBar.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initData must run before loadData, because it sets id, which the detail request sends,
        // and attaches the adapter that loadListData later fills.
        initData();
        loadData();

        // The activity itself handles row taps and the four booking controls, through onItemClick
        // and onClick.
        listView.setOnItemClickListener(this);
        orderTimeRelative.setOnClickListener(this);
        orderAddressRelative.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        orderBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; the switch then handles only the four controls
        // registered in onCreate.
        super.onClick(view);
        switch (view.getId()) {
            // Both dialogs list the same slot ids, so a pick in either sets orderIdStr to that
            // slot's courseNum and copies the other field from the parallel array at the same
            // position. For example, choosing the second time fills the address from
            // courseAddressArray[1].
            case R.id.orderTimeRelative:
                // 选择预约时间，先显示所有的时间
                if (courseIdArray != null && courseIdArray.length > 0)
                    PromptUtil.showSelectTypeDialogWithPosition(instance, "选择预约时间", courseDataArray, courseIdArray,
                            new DataPositionDialogInterface() {
                                @Override
                                public void getContent(String data, String id, int position) {
                                    orderTime.setText(data);
                                    // 赋值
                                    orderIdStr = id;
                                    orderAddress.setText(courseAddressArray[position]);
                                }
                            });
                else
                    PromptUtil.showToastMessage("暂无预约时间可供选择", instance, false);
                break;
            case R.id.orderAddressRelative:
                // 选择预约地址
                if (courseIdArray != null && courseIdArray.length > 0)
                    PromptUtil.showSelectTypeDialogWithPosition(instance, "选择上课地点", courseAddressArray,
                            courseIdArray, new DataPositionDialogInterface() {
                                @Override
                                public void getContent(String data, String id, int position) {
                                    orderAddress.setText(data);
                                    orderTime.setText(courseDataArray[position]);
                                    // 赋值
                                    orderIdStr = id;
                                }
                            });
                else
                    PromptUtil.showToastMessage("暂无上课地点可供选择", instance, false);
                break;
            case R.id.collectBtn:
                // A user who is not logged in is sent to LoginActivity, and the click ends there
                // without the confirmation prompt. The booking case below does the same.
                if (!ConvertUtil.isLogin()) {
                    startActivity(new Intent(instance, LoginActivity.class));
                    return;
                }
                // orderIdStr stays empty until a teacher's slots load or one is picked, so
                // collecting needs a loaded slot.
                if (StringUtil.isEmpty(orderIdStr)) {
                    PromptUtil.showToastMessage("请先选择预约时间或者上课地点", instance, false);
                } else {
                    PromptUtil.showAlertMessage("", "您确定要加入收藏吗?", instance, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the chosen slot's courseNum to be collected, then shows the
                            // text that the helper passes back.
                            DataRequestUtil.addCollect(instance, orderIdStr, new InterfaceUtil.CommonContentInterface() {
                                @Override
                                public void getCommonContent(String content) {
                                    PromptUtil.showToastMessage(content, instance, false);
                                }
                            });
                        }
                    }, new DialogInterface.OnClickListener() {
                        // The cancel listener is empty, so cancelling only closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, false);
                }
                break;
            case R.id.orderBtn:
                if (!ConvertUtil.isLogin()) {
                    startActivity(new Intent(instance, LoginActivity.class));
                    return;
                }
                // The teacher is checked before the slot, so without a selected teacher the slot
                // message never shows.
                if (StringUtil.isEmpty(selectTeacherId)) {
                    PromptUtil.showToastMessage("请先选择上课老师", instance, false);
                } else if (StringUtil.isEmpty(orderIdStr)) {
                    PromptUtil.showToastMessage("请先选择预约时间或者上课地点", instance, false);
                } else {
                    PromptUtil.showAlertMessage("", "您确定要预约吗?", instance, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Booking sends a one-element JSON array that pairs the logged-in user
                            // id with the chosen slot's courseNum, as in
                            // [{"userId":…,"courseNum":…}].
                            JSONArray jsonArray = new JSONArray();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
                                jsonObject.put("courseNum", orderIdStr);
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // 请求接口
                            HttpUtil.get(UrlConstant.ADD_ORDER_URL, UrlConstant.getAddOrderParams(instance, jsonArray),
                                    new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
                                        @Override
                                        public void onSuccess() {
                                            super.onSuccess();
                                            PromptUtil.showToastMessage("申请预约成功!", instance, false);
                                            finish();
                                        }
                                    });
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 界面基础数据
     */
    private void initData() {
        // Type 1 lists teachers and type 2 lists courses, with no row selection. Any type value
        // other than 1 or 2 falls through to the course branch.
        if (recommendType == 1) {
            // 督教推荐
            listTitle.setText("老师列表");
            commonAdapter = new CommonAdapter(instance, CommonAdapter.RECOMMEND_TEACHER_MODULE);
            id = currentMap.get("dujiaoId").toString();
            titleBar.setTitleName("督教主页");
        } else if (recommendType == 2) {
            // 老师推荐
            listTitle.setText("课程列表");
            commonAdapter = new CommonAdapter(instance, CommonAdapter.RECOMMEND_COURSE_MODULE);
            id = currentMap.get("teacherId").toString();
            titleBar.setTitleName("老师主页");
        } else {
            // 课程推荐
            operateParent.setVisibility(View.VISIBLE);
            listTitle.setText("选择老师");
            commonAdapter = new CommonAdapter(instance, CommonAdapter.RECOMMEND_TEACHER_MODULE);
            id = currentMap.get("courseId").toString();
            titleBar.setTitleName("课程详情");

            commonAdapter.setShowSelect(true);
            commonAdapter.setOnSelectClick(new InterfaceUtil.CommonMapInterface() {
                @Override
                public void getCommonMap(Map<String, Object> map) {
                    // 获取所选的老师的预约时间地址
                    String teacherId = map.get("teacherId").toString();
                    loadOrderInfo(teacherId);
                }
            });
        }
        // The adapter is attached empty here; its rows arrive later through loadListData.
        listView.setAdapter(commonAdapter);
    }

    /**
     * 加载详情数据
     */
    private void loadData() {
        // The detail request is keyed by the page type and the id from initData. Only the first
        // returned row is used, and a null or empty list leaves the header untouched and loads no
        // related list.
        DataRequestUtil.getRecommendDetail(instance, recommendType, id, new InterfaceUtil.CommonInterface() {
            @Override
            public void getCommonList(List<Map<String, Object>> list) {
                if (list != null && list.size() > 0) {
                    // This local shadows the intent-map field. Header values come from the fetched
                    // row, while the ids for the follow-up list come from the field.
                    Map<String, Object> currentMap = list.get(0);
                    if (recommendType == 1) {
                        // 督教
                        setStar(currentMap.get("level").toString());
                        MyApplication.getInstance().display(detailImg, currentMap.get("headImg").toString());
                        detailName.setText(currentMap.get("dujiaoName").toString());
                        String[] subCodeArray = getResources().getStringArray(R.array.subjectTypeCode);
                        String[] subArray = getResources().getStringArray(R.array.subjectType);
                        detailSub.setText(
                                ConvertUtil.typeConvert(instance, subCodeArray, subArray, currentMap.get("classType").toString(), false));
                        detailNum.setVisibility(View.VISIBLE);
                        detailNum.setText(currentMap.get("teacherNum").toString() + "个老师");
                        detailTitle.setText("督教介绍");
                        detailInfo.setText(Html.fromHtml(currentMap.get("synopsis").toString()));
                        detailInfoView.setDesc(Html.fromHtml(currentMap.get("synopsis").toString()),
                                TextView.BufferType.NORMAL);

                        // A type 1 page lists type 2 rows filtered by dujiaoId. This is the same
                        // type that onItemClick opens when one of those rows is tapped.
                        loadListData(2, RecommendDetailActivity.this.currentMap.get("dujiaoId").toString(), "", "");
                    } else if (recommendType == 2) {
                        // 老师
                        setStar(currentMap.get("level").toString());
                        MyApplication.getInstance().display(detailImg, currentMap.get("headImg").toString());
                        detailName.setText(currentMap.get("teacherName").toString());
                        detailAge.setText(currentMap.get("teachAge").toString() + "年教龄");
                        String[] subCodeArray = getResources().getStringArray(R.array.subjectTypeCode);
                        String[] subArray = getResources().getStringArray(R.array.subjectType);
                        detailSub.setText(
                                ConvertUtil.typeConvert(instance, subCodeArray, subArray, currentMap.get("classType").toString(), false));
                        detailNum.setVisibility(View.GONE);
                        detailTitle.setText("");
                        detailInfo.setText(Html.fromHtml(currentMap.get("synopsis").toString()));
                        detailInfoView.setDesc(Html.fromHtml(currentMap.get("synopsis").toString()),
                                TextView.BufferType.NORMAL);

                        // A type 2 page lists type 3 rows filtered by teacherId.
                        loadListData(3, "", "", RecommendDetailActivity.this.currentMap.get("teacherId").toString());
                    } else if (recommendType == 3) {
                        // 课程
                        setStar(currentMap.get("level").toString());
                        // The course header has no image, name, age or subject, so those views are
                        // hidden, and the count, tags and price are shown instead.
                        detailImg.setVisibility(View.GONE);
                        detailName.setVisibility(View.GONE);
                        detailAge.setVisibility(View.GONE);
                        detailSub.setVisibility(View.GONE);
                        detailNum.setVisibility(View.VISIBLE);
                        detailNum.setText(currentMap.get("numbers").toString() + "人已报名");
                        tagLinear.setVisibility(View.VISIBLE);
                        ConvertUtil.setCourseTag(instance, tagLinear, currentMap.get("courseTag").toString());
                        detailPrice.setText(currentMap.get("amount").toString());
                        detailInfo.setText(Html.fromHtml(currentMap.get("synopsis").toString()));
                        detailInfoView.setDesc(Html.fromHtml(currentMap.get("synopsis").toString()),
                                TextView.BufferType.NORMAL);

                        // A type 3 page lists type 2 rows, the teachers, filtered by courseId. A
                        // type value outside 1 to 3 matches no branch here, so such a page gets no
                        // header data and no list.
                        loadListData(2, "", RecommendDetailActivity.this.currentMap.get("courseId").toString(), "");
                    }
                }
            }
        });
    }

    /**
     * The parameter recommendType shadows the field of the same name: the parameter is the list
     * type to request, while the field, read through RecommendDetailActivity.this, is this page's
     * type. Each caller fills one of the three id arguments and passes empty strings for the other
     * two. Page 1 is always requested.
     */
    private void loadListData(int recommendType, String dujiaoId, String courseId, String teacherId) {
        DataRequestUtil.getRecommendList(instance, recommendType, "", teacherId, dujiaoId, courseId, schoolId,
                courseNum, classType, "", 1, new InterfaceUtil.CommonInterface() {
                    // Appends the returned rows to the adapter, then resizes the list view from
                    // its children before the auto-selection below.
                    @Override
                    public void getCommonList(List<Map<String, Object>> list) {
                        // 设置数据
                        commonAdapter.addData(list);
                        // 设置listView高度
                        Utility.setListViewHeightBasedOnChildren(listView);

                        // On a course page the first teacher returned is selected for booking at
                        // once, so the time and address fields show a slot before the user taps
                        // anything.
                        if (list != null && list.size() > 0 && RecommendDetailActivity.this.recommendType == 3) {
                            loadOrderInfo(list.get(0).get("teacherId").toString());
                        }
                    }
                });
    }

    /**
     * Fetches one teacher's course slots and preloads the first slot as the booking choice. With
     * three rows, for example, the arrays get length 3, and orderIdStr, the time and the address
     * take row 0's values; the user can then switch slots through the two dialogs.
     */
    private void loadOrderInfo(String teacherId) {
        // The teacher id is stored and the booking fields emptied before the request returns, so a
        // teacher with no course rows leaves none of the previous teacher's courses chosen.
        selectTeacherId = teacherId;
        orderIdStr = "";
        courseIdArray = null;
        orderTime.setText("");
        orderAddress.setText("");
        // Here id is the courseId set by initData, since this runs only on a type 3 page.
        DataRequestUtil.getTeacherCourseList(instance, id, teacherId, new InterfaceUtil.CommonInterface() {
            @Override
            public void getCommonList(List<Map<String, Object>> list) {
                if (list != null && list.size() > 0) {
                    // 赋值预约信息
                    String orderDate = list.get(0).get("courseDate").toString();
                    String orderPlace = list.get(0).get("courseAddress").toString();

                    orderIdStr = list.get(0).get("courseNum").toString();
                    orderTime.setText(orderDate);
                    orderAddress.setText(orderPlace);

                    int listSize = list.size();
                    courseIdArray = new String[listSize];
                    courseDataArray = new String[listSize];
                    courseAddressArray = new String[listSize];

                    for (int index = 0; index < listSize; index++) {

                        list.get(index).get("teachCourseId").toString();
                        String courseNum = list.get(index).get("courseNum").toString();
                        String courseDate = list.get(index).get("courseDate").toString();
                        String courseAddress = list.get(index).get("courseAddress").toString();

                        courseIdArray[index] = courseNum;
                        courseDataArray[index] = courseDate;
                        courseAddressArray[index] = courseAddress;
                    }
                }
            }
        });
    }

    /**
     * 设置星星的数量
     *
     * @param levelStr
     */
    void setStar(String levelStr) {
        // Stars are only ever made visible, never hidden, so each level shows that many leading
        // stars; "3", for example, shows the first three. Any string other than "1" to "5" changes
        // no star.
        if ("1".equals(levelStr)) {
            oneStar.setVisibility(View.VISIBLE);
        } else if ("2".equals(levelStr)) {
            oneStar.setVisibility(View.VISIBLE);
            twoStar.setVisibility(View.VISIBLE);
        } else if ("3".equals(levelStr)) {
            oneStar.setVisibility(View.VISIBLE);
            twoStar.setVisibility(View.VISIBLE);
            threeStar.setVisibility(View.VISIBLE);
        } else if ("4".equals(levelStr)) {
            oneStar.setVisibility(View.VISIBLE);
            twoStar.setVisibility(View.VISIBLE);
            threeStar.setVisibility(View.VISIBLE);
            fourStar.setVisibility(View.VISIBLE);
        } else if ("5".equals(levelStr)) {
            oneStar.setVisibility(View.VISIBLE);
            twoStar.setVisibility(View.VISIBLE);
            threeStar.setVisibility(View.VISIBLE);
            fourStar.setVisibility(View.VISIBLE);
            fiveStar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The tapped row's map becomes the next page's map extra, so it must hold the id key that
        // the next type reads in initData: teacherId for type 2 and courseId for type 3.
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(commonAdapter.getCurrentItem(position));

        Intent intent = new Intent(instance, RecommendDetailActivity.class);
        intent.putExtra("map", serializableMap);
        // Type 1 leads to 2, type 2 leads to 3, type 3 leads back to 2, and any other type opens
        // type 1. A teacher tapped on a course page therefore opens that teacher's page.
        int nextDetailType = 1;
        switch (recommendType) {
            case 1:
                nextDetailType = 2;
                break;
            case 2:
                nextDetailType = 3;
                break;
            case 3:
                nextDetailType = 2;
                break;
        }
        intent.putExtra("type", nextDetailType);
        // The school, course number and class filters pass through unchanged, so every page in the
        // chain lists with the same filters.
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("courseNum", courseNum);
        intent.putExtra("classType", classType);
        startActivity(intent);
    }

}
