/*
 * Drives the home tab, which has two ad carousels, four module buttons and a city label. onCreate
 * wires the views, then starts two banner requests and, when no city is stored yet, a city-list
 * request. Each callback fills its own view when its response arrives. The current city lives in
 * SharePreferenceUtil: addressData may write a default there, and onResume reads the name back
 * every time the screen returns. Module and carousel taps open news, search, homework or detail
 * screens, and only training and homework are gated on the login state.
 */
package com.example.ninecommunity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.SerializableMap;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.ConvertUtil;
import com.example.ninecommunity.base.util.DataRequestUtil;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.InterfaceUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.view.AdView;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;

public class MenuOneActivity extends BaseActivity {

    @ViewInject(click = "", id = R.id.moduleNewView)
    private ImageView moduleNewView;

    @ViewInject(click = "", id = R.id.moduleNotiView)
    private ImageView moduleNotiView;

    @ViewInject(click = "", id = R.id.moduleTrainView)
    private ImageView moduleTrainView;

    @ViewInject(click = "", id = R.id.moduleHomeworkView)
    private ImageView moduleHomeworkView;

    @ViewInject(id = R.id.addressLinear)
    private LinearLayout addressLinear;

    @ViewInject(id = R.id.topAdView)
    private AdView topAdView;

    @ViewInject(id = R.id.bottomAdView)
    private AdView bottomAdView;

    @ViewInject(id = R.id.addressText)
    private TextView addressText;

    /**
     * This field is null until initView sets it. topBannerData, bottomBannerData and addressData
     * all pass it to their requests, which is why onCreate calls initView before any of them.
     */
    private Context instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_one_activity);

        initView();
        // The three requests are asynchronous, so their callbacks can arrive in any order. Each
        // callback touches only its own view and, for the city, the stored preferences.
        topBannerData();
        bottomBannerData();
        addressData();
    }

    private void initView() {
        instance = this;

        moduleNewView.setOnClickListener(this);
        moduleNotiView.setOnClickListener(this);
        moduleTrainView.setOnClickListener(this);
        moduleHomeworkView.setOnClickListener(this);
        addressLinear.setOnClickListener(this);

        // A null map means there is no item to open, and the tap is ignored. Otherwise only newsId
        // is taken from the item, and listType and detailType are both sent as "01".
        topAdView.setOnItemClick(new InterfaceUtil.CommonMapInterface() {
            @Override
            public void getCommonMap(Map<String, Object> map) {
                if (map != null) {
                    Intent intent = new Intent(instance, NewsNotificationDetailActivity.class);
                    intent.putExtra("listType", "01");
                    intent.putExtra("detailType", "01");
                    intent.putExtra("newsId", map.get("newsId").toString());
                    startActivity(intent);
                }
            }
        });

        bottomAdView.setOnItemClick(new InterfaceUtil.CommonMapInterface() {
            @Override
            public void getCommonMap(Map<String, Object> map) {
                if (map != null) {
                    // The whole item map is wrapped in SerializableMap so it can travel as one
                    // Intent extra. schoolId, courseNum and classType are also sent on their own
                    // as strings, alongside type 3.
                    SerializableMap result = new SerializableMap();
                    result.setMap(map);
                    Intent intent = new Intent(instance, RecommendDetailActivity.class);
                    intent.putExtra("map", result);
                    intent.putExtra("type", 3);
                    intent.putExtra("schoolId", map.get("schoolId").toString());
                    intent.putExtra("courseNum", map.get("courseNum").toString());
                    intent.putExtra("classType", map.get("classType").toString());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // News and notices open the same NewsNotificationActivity, told apart only by the type
        // extra, 0 or 1, and neither needs a login. Training and homework send a signed-out user
        // to LoginActivity instead.
        switch (v.getId()) {
            case R.id.addressLinear:
                // There is no login check here, so the city can be changed while signed out.
                // Whatever city name is stored when the user comes back is shown by onResume.
                startActivity(new Intent(instance, CitySelectActivity.class));
                break;
            case R.id.moduleNewView:
                Intent intent = new Intent(instance, NewsNotificationActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.moduleTrainView:
                if (!ConvertUtil.isLogin()) {
                    startActivity(new Intent(instance, LoginActivity.class));
                } else {
                    Intent searchIntent = new Intent(instance, SearchActivity.class);
                    // hotList true asks SearchActivity for the hot list. MenuThreeActivity's
                    // course taps send false together with a school and a course.
                    searchIntent.putExtra("hotList", true);
                    startActivity(searchIntent);
                }
                break;
            case R.id.moduleNotiView:
                Intent noticeIntent = new Intent(instance, NewsNotificationActivity.class);
                noticeIntent.putExtra("type", 1);
                startActivity(noticeIntent);
                break;
            case R.id.moduleHomeworkView:
                if (!ConvertUtil.isLogin()) {
                    startActivity(new Intent(instance, LoginActivity.class));
                } else {
                    startActivity(new Intent(instance, HomeWorkActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name is re-read on every resume so that a city stored while another screen was on
        // top appears here. On a first start it runs before addressData's callback has stored
        // anything.
        addressText.setText(SharePreferenceUtil.getInstance().getCityName());
    }

    /**
     * 加载顶部广告数据
     */
    private void topBannerData() {
        HttpUtil.get(UrlConstant.TOP_BANNER_URL, UrlConstant.getBannerParams(instance), new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
            }

            @Override
            public void onSuccess(List<Map<String, Object>> list) {
                super.onSuccess(list);

                // Only a non-empty list replaces the carousel contents; an empty response leaves
                // the top carousel as it was.
                if (list.size() > 0) {
                    topAdView.setData(list, true);
                }
            }
        });
    }

    /**
     * 加载底部广告数据
     */
    private void bottomBannerData() {
        HttpUtil.get(UrlConstant.FOOT_BANNER_URL, UrlConstant.getBannerParams(instance), new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
            }

            @Override
            public void onSuccess(List<Map<String, Object>> list) {
                super.onSuccess(list);

                if (list.size() > 0) {
                    // The same empty-list rule holds for the bottom carousel. The two carousels
                    // differ in the boolean passed to setData and in where their taps lead.
                    bottomAdView.setData(list, false);
                }
            }
        });
    }

    private void addressData() {
        // The city list is requested only when no city ID is stored, so a city already saved is
        // never replaced by the default.
        if (StringUtil.isEmpty(SharePreferenceUtil.getInstance().getCityID())) {
            DataRequestUtil.getCityList(instance, new InterfaceUtil.CommonInterface() {
                @Override
                public void getCommonList(List<Map<String, Object>> commonList) {

                    // A null or empty list leaves both the label and the stored city untouched.
                    if(commonList != null && commonList.size() > 0){
                        // The first city in the server's list becomes the default. For example, a
                        // response of [A, B] stores A and ignores B.
                        Map<String, Object> currentItem = commonList.get(0);
                        // This is checked again inside the callback because a city may have been
                        // stored while the request was in flight, and that choice then stays.
                        if (StringUtil.isEmpty(SharePreferenceUtil.getInstance().getCityID())) {
                            // The label is set directly because onResume has already run and read
                            // the city name before anything was stored.
                            addressText.setText(currentItem.get("cityName").toString());

                            // The name, the ID and the isDisplayDujiao flag are stored together as
                            // strings. On the next start getCityID is then non-empty, so
                            // addressData skips the request.
                            SharePreferenceUtil.getInstance().setCityName(currentItem.get("cityName").toString());
                            SharePreferenceUtil.getInstance().setCityID(currentItem.get("cityId").toString());
                            SharePreferenceUtil.getInstance().setIsShowDuJiao(currentItem.get("isDisplayDujiao").toString());
                        }
                    }
                }
            });
        }
    }
}
