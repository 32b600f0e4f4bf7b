/*
 * Static helpers that turn server codes into display values and build small tag views. Login state
 * comes from whether a stored user id is non-empty. Code and name pairs are looked up in two
 * parallel arrays, and homework status and subject codes map to labels and drawable ids. A
 * pipe-separated tag string becomes a row of colored TextViews. The methods share no state: each
 * call reads only its arguments, the preferences singleton or resources, and unmatched codes give
 * an empty string or 0 rather than an error.
 */
package com.example.ninecommunity.base.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.ninecommunity.R;

import java.util.Random;

/**
 * 转换工具类
 */
public class ConvertUtil {

    /**
     * 判断是否登录,true 已登录,false 未登录
     * 
     * @return
     */
    public static boolean isLogin() {
        // Logged in means the stored login user id is non-empty as judged by StringUtil.isEmpty;
        // nothing is checked against the server.
        boolean isLogin = false;
        if (!StringUtil.isEmpty(SharePreferenceUtil.getInstance().getLoginUserId())) {
            isLogin = true;
        }
        return isLogin;
    }

    /**
     * 各种对象类型转换
     * 
     * @param typeCodeArray 对象类型代码列表
     * @param typeNameArray 对象名称列表
     * @param content 如果toCode 为true,则该参数为类型名称,如果toCode为false,则该参数为类型代码
     * @param isToCode 转换类型代码还是转换类型名称
     * @return
     */
    public static String typeConvert(Context context, String[] typeCodeArray, String[] typeNameArray,
            String content, boolean isToCode) {
        // Stays empty when nothing matches, so callers get an empty string rather than null, and a
        // null content never matches.
        String typeContent = "";
        // The arrays are parallel, so index i of the name array pairs with index i of the code
        // array and each branch returns the partner of the first match; e.g. names {A,B}, codes
        // {01,02}, content B and isToCode true gives 02.
        if (isToCode) {
            int length = typeNameArray.length;
            for (int i = 0; i < length; i++) {
                String typeName = typeNameArray[i];
                if (typeName.equals(content)) {
                    typeContent = typeCodeArray[i];
                    break;
                }
            }
        } else {
            int length = typeCodeArray.length;
            for (int i = 0; i < length; i++) {
                String typeCode = typeCodeArray[i];
                if (typeCode.equals(content)) {
                    typeContent = typeNameArray[i];
                    break;
                }
            }
        }

        return typeContent;
    }

    /**
     * 根据不同状态显示不同作业状态
     * 
     * @param status
     * @return
     */
    public static String getHomeWorkStatus(String status) {
        // Any status other than 01 or 02, including null, returns the empty string; putting the
        // literal first keeps a null status from throwing.
        String detailStatus = "";
        if ("01".equals(status)) {
            detailStatus = "作业已完成?请确认签字";
        } else if ("02".equals(status)) {
            detailStatus = "已签字";
        }
        return detailStatus;
    }

    /**
     * 根据不同的类型确定作业的图标
     * 
     * @param status
     * @param homeWorkType
     * @return
     */
    public static int getHomeWorkIcon(String status, String homeWorkType) {
        // Stays 0 when the subject code is outside 01 to 09; unlike getHomeWorkName, codes 10 and
        // 11 get no icon.
        int resID = 0;
        if (homeWorkType.equals("01")) {
            // Within each subject, status 02 picks the _0 drawable and every other status picks
            // the _1 drawable; e.g. type 03 with status 02 gives R.drawable.english_0, and type 03
            // with status 01 gives english_1.
            if (status.equals("02")) {
                resID = R.drawable.chinese_0;
            } else {
                resID = R.drawable.chinese_1;
            }
        } else if (homeWorkType.equals("02")) {
            if (status.equals("02")) {
                resID = R.drawable.math_0;
            } else {
                resID = R.drawable.math_1;
            }
        } else if (homeWorkType.equals("03")) {
            if (status.equals("02")) {
                resID = R.drawable.english_0;
            } else {
                resID = R.drawable.english_1;
            }
        } else if (homeWorkType.equals("04")) {
            if (status.equals("02")) {
                resID = R.drawable.physics_0;
            } else {
                resID = R.drawable.physics_1;
            }
        } else if (homeWorkType.equals("05")) {
            if (status.equals("02")) {
                resID = R.drawable.chem_0;
            } else {
                resID = R.drawable.chem_1;
            }
        } else if (homeWorkType.equals("06")) {
            if (status.equals("02")) {
                resID = R.drawable.zhengzhi_0;
            } else {
                resID = R.drawable.zhengzhi_1;
            }
        } else if (homeWorkType.equals("07")) {
            if (status.equals("02")) {
                resID = R.drawable.lishi_0;
            } else {
                resID = R.drawable.lishi_1;
            }
        } else if (homeWorkType.equals("08")) {
            if (status.equals("02")) {
                resID = R.drawable.dili_0;
            } else {
                resID = R.drawable.dili_1;
            }
        } else if (homeWorkType.equals("09")) {
            if (status.equals("02")) {
                resID = R.drawable.shengwu_0;
            } else {
                resID = R.drawable.shengwu_1;
            }
        }
        return resID;
    }

    /**
     * 根据作业类型获取科目名称
     * 
     * @param homeWorkType
     * @return
     */
    public static String getHomeWorkName(String homeWorkType) {
        // Covers codes 01 to 11; any other code leaves the empty string.
        String homeWorkName = "";
        if (homeWorkType.equals("01")) {
            homeWorkName = "语文";
        } else if (homeWorkType.equals("02")) {
            homeWorkName = "数学";
        } else if (homeWorkType.equals("03")) {
            homeWorkName = "英语";
        } else if (homeWorkType.equals("04")) {
            homeWorkName = "物理";
        } else if (homeWorkType.equals("05")) {
            homeWorkName = "化学";
        } else if (homeWorkType.equals("06")) {
            homeWorkName = "政治";
        } else if (homeWorkType.equals("07")) {
            homeWorkName = "历史";
        } else if (homeWorkType.equals("08")) {
            homeWorkName = "地理";
        } else if (homeWorkType.equals("09")) {
            homeWorkName = "生物";
        } else if (homeWorkType.equals("10")) {
            homeWorkName = "理综";
        } else if (homeWorkType.equals("11")) {
            homeWorkName = "文综";
        }
        return homeWorkName;
    }

    /**
     * 根据带有|分割符的标签内容进行标签展示
     * 
     * @param tags
     */
    public static void setCourseTag(Context context, LinearLayout linearLayout, String tags) {
        // split takes a regex, so the pipe is escaped; e.g. "a|b|c" gives three tags, "a|" gives
        // one because trailing empty pieces are dropped, and an empty string still gives one empty
        // tag.
        String[] strs = tags.split("\\|");
        int length = strs.length;
        // Old children are removed first so a repeated call replaces the tags instead of appending
        // to them.
        linearLayout.removeAllViews();
        for (int i = 0; i < length; i++) {
            TextView textView = new TextView(context);
            textView.setText(strs[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13);
            // Each tag is a fixed 70 by 30 dp box converted to pixels by DeviceUtil.dp2px;
            // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so the LinearLayout
            // parent accepts it.
            textView.setLayoutParams(new RadioGroup.LayoutParams(DeviceUtil.dp2px(context, 70),
                    DeviceUtil.dp2px(context, 30)));
            textView.setTextColor(context.getResources().getColor(R.color.white));
            // The background is chosen separately for every tag, so neighbouring tags can share a
            // color.
            textView.setBackgroundColor(getRandomColor(context));
            linearLayout.addView(textView);
        }
    }

    /**
     * 获取0-3之间的一个随机数值
     */
    private static int getRandomInt() {
        Random random = new Random();
        // nextInt(4) returns 0 to 3 inclusive, exactly the index range of the four-entry palette
        // in getRandomColor.
        return random.nextInt(4);
    }

    /**
     * Parses the four palette colors into ARGB ints on every call and returns the one at the index
     * from getRandomInt.
     */
    private static int getRandomColor(Context context) {
        int[] colors = new int[] {
                Color.parseColor("#F3AD15"),
                Color.parseColor("#00AEEF"),
                Color.parseColor("#39B54A"),
                Color.parseColor("#D53EA9")
        };
        return colors[getRandomInt()];
    }

}
