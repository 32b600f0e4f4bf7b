/*
 * Builds every server address and request payload the app uses. The static fields join a
 * city-specific base host with fixed endpoint paths; the city part is read from
 * SharePreferenceUtil when the class first loads. Each get...Params builder packs its business
 * fields, usually with the logged-in user's id or mobile, into one JSONObject. It serializes that
 * object into a single "param" value and adds it to the shared form fields from getCommonParams:
 * key, t, callbacks and output. getRegisterUrl produces the same data as one GET query string,
 * with getCommonParamStr appending the shared fields. Every builder also stores its result in the
 * static params field before returning it.
 */
package com.example.ninecommunity.base.common;

import android.content.Context;

import com.example.ninecommunity.base.util.DeviceUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.base.util.TimeUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口
 *
 */
public class UrlConstant {

    // 获取完整地址之前的字符
    public static StringBuffer url = null;
    // 集成了多个城市的接口，域名中间部分为当前城市名的缩写
    public static String API_URL = "https://app." + SharePreferenceUtil.getInstance().getCityNameUrl() + ".schoolapp.example:8080/";
    /**
     * Like API_URL, this host embeds the city segment from getCityNameUrl, and it is computed once
     * during class initialization. A city chosen later does not change any of these strings while
     * the class stays loaded. The image host uses http and no explicit port, unlike the API host.
     */
    public static String IMAGE_URL = "http://image." + SharePreferenceUtil.getInstance().getCityNameUrl() + ".schoolapp.example/";// 图片域名
    /**
     * Java runs static initializers in textual order, so API_URL must stay declared above every
     * field that concatenates it. If this line moved above API_URL, it would be built from a null
     * reference and start with the text "null".
     */
    public static String RECHARGE_CALLBACK = API_URL + "alipay/rechargeNotify.do";// 充值回调地址
    public static String ORDER_CALLBACK = API_URL + "alipay/orderPayNotify.do";// 支付回调地址
    // 注册
    public static String REGISTER_URL = API_URL + "userInfo/register.do";
    // 登录
    public static String LOGIN_URL = API_URL + "userInfo/loginIn.do";
    // 忘记密码
    public static String FIND_LOGIN_PWD_URL = API_URL + "userInfo/retrievePassword.do";
    // 忘记支付密码
    public static String FIND_PAY_PWD_URL = API_URL + "userInfo/retrievePayPassword.do";
    // 修改登录密码
    public static String UPDATE_LOGIN_PWD_URL = API_URL + "userInfo/updatePassword.do";
    // 修改支付密码
    public static String UPDATE_PAY_PWD_URL = API_URL + "userInfo/updatePayPassword.do";
    // 头部banner
    public static String TOP_BANNER_URL = API_URL + "index/getTopBanner.do";
    // 底部banner
    public static String FOOT_BANNER_URL = API_URL + "index/getFootBanner.do";
    // 新闻及通知列表
    public static String NEWS_LIST_URL = API_URL + "news/getNewsList.do";
    // 新闻和通知详情
    public static String NEWS_DETAIL_URL = API_URL + "news/getNewsInfo.do";
    // 作业列表
    public static String HOMEWORK_LIST_URL = API_URL + "homeWork/getHomeWorkList.do";
    // 作业详情
    public static String HOMEWORK_DETAIL_URL = API_URL + "homeWork/getHomeWorkInfo.do";
    // 作业签收
    public static String HOMEWORK_SIGN_URL = API_URL + "homeWork/homeWorkSign.do";
    // 留言簿列表
    public static String GUESTBOOK_LIST_URL = API_URL + "guestBook/getGuestBookList.do";
    // 留言簿详情列表
    public static String GUESTBOOK_DETAIL_LIST_URL = API_URL + "guestBook/getGuestBookInfo.do";
    // 留言簿发送信息
    public static String GUESTBOOK_SEND_INFO_URL = API_URL + "guestBook/sendInfo.do";
    // 期末考试列表
    public static String LEVEL_TEST_LIST_URL = API_URL + "testResult/getLevelTestResult.do";
    // 单元考试列表
    public static String UNIT_TEST_LIST_URL = API_URL + "testResult/getUnitTestResult.do";
    // 新增或修改期末考试成绩
    public static String ADD_UPDATE_LEVEL_TEST_URL = API_URL + "testResult/addOrUpdateLevelTestResult.do";
    // 新增或修改单元考试成绩
    public static String ADD_UPDATE_UNIT_TEST_URL = API_URL + "testResult/addOrUpdateUnitTestResult.do";
    // 学校类型查询
    public static String SCHOOL_TYPE_URL = API_URL + "school/getSchoolType.do";
    // 课程类型查询
    public static String COURSE_TYPE_URL = API_URL + "course/getCourseType.do";
    // 收藏列表
    public static String COLLECTION_LIST_URL = API_URL + "mine/collectionList.do";
    // 订单列表查询
    public static String ORDER_LIST_URL = API_URL + "mine/orderList.do";
    // 课程列表查询
    public static String COURSE_LIST_URL = API_URL + "mine/courseList.do";
    // 取消订单
    public static String CANCEL_ORDER_URL = API_URL + "mine/cancelOrder.do";
    // 支付
    public static String PAY_MONEY_URL = API_URL + "mine/payMoney.do";
    // 课程订单评价
    public static String COURSE_EVALUATE_URL = API_URL + "mine/courseEvaluate.do";
    // 学员信息查询
    public static String STU_INFO_QUERY_URL = API_URL + "mine/stuInfo.do";
    // 学员信息修改
    public static String STU_INFO_MODIFY_URL = API_URL + "mine/stuInfoModify.do";
    // 添加订单
    public static String ADD_ORDER_URL = API_URL + "outSchool/addOrder.do";
    // 取消收藏
    public static String DELETE_COLLECT_URL = API_URL + "mine/delCollection.do";
    // 学校列表
    public static String SCHOOL_QUERY_URL = API_URL + "mine/schoolList.do";
    // 督教推荐列表
    public static String DUJIAO_RECOMMEND_LIST_URL = API_URL + "outSchool/dujiaoList.do";
    // 督教推荐详情
    public static String DUJIAO_INFO_URL = API_URL + "outSchool/dujiaoInfo.do";
    // 教师推荐列表
    public static String TEACHER_RECOMMEND_LIST_URL = API_URL + "outSchool/teacherList.do";
    // 教师推荐详情
    public static String TEACHER_INFO_URL = API_URL + "outSchool/teacherInfo.do";
    // 课程推荐列表
    public static String COURSE_RECOMMEND_LIST_URL = API_URL + "outSchool/courseList.do";
    // 课程推荐详情
    public static String COURSE_INFO_URL = API_URL + "outSchool/courseInfo.do";
    // 热门推荐列表
    public static String HOT_RECOMMEND_LIST_URL = API_URL + "outSchool/hotList.do";
    // 关于我们
    public static String ABOUT_US_URL = API_URL + "mine/aboutUs.do";
    // 城市列表
    public static String CITY_LIST_URL = API_URL + "city/getCity.do";
    // 课程详情含老师列表
    public static String TEACHER_COURSE_LIST_URL = API_URL + "outSchool/teacherCourseList.do";
    // 添加收藏
    public static String ADD_COLLECT_URL = API_URL + "outSchool/addCollection.do";
    // 查询余额
    public static String QUERY_BALANCE_URL = API_URL + "mine/queryBalance.do";
    // 充值预下单
    public static String PRE_RECHARGE_URL = API_URL + "mine/rechargePre.do";
    // 充值
    public static String RECHARGE_URL = API_URL + "mine/recharge.do";
    //设置支付密码
    public static String SET_PAY_PWD_URL = API_URL + "userInfo/setPayPassword.do";
    //查询支付密码的状态
    public static String PAY_PWD_STATUS_URL = API_URL + "userInfo/getPayPasswordStatus.do";
    //校内课程列表查询
    public static String SCHOOL_INNER_URL = API_URL + "mine/inSchoolCourseList.do";

    /**
     * Shared by all builders: each one replaces it with a fresh object from getCommonParams and
     * returns that same object. After any call it holds whichever request was built last.
     */
    static RequestParams params;

    /**
     * 设置支付密码
     */
    public static RequestParams getSetPayPwdParams(Context context, String payPwd) {
        // Every JSON builder below follows this shape: fill a JSONObject, swallow JSONException
        // after printing it, then wrap the object. If a put fails partway, the request is still
        // built with only the keys added before the failure.
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // The pay password goes through generatePwdMD5 first, so the raw string typed by the
            // user is never placed in the payload.
            paramsObj.put("password", StringUtil.generatePwdMD5(payPwd));
        } catch (JSONException e) {
            // Only logs the exception; the method continues and returns params normally, so
            // callers get no failure signal.
            e.printStackTrace();
        }
        // The common fields are fetched only after the JSON is complete, and "param" is added
        // last. A resulting form reads key=<city
        // id>&t=<time>&callbacks=callbacks&output=json&param={"userId":...,"password":...}.
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 余额支付
     */
    public static RequestParams getPayMoneyParams(Context context, String id, String amount, String payType, String payPwd) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            paramsObj.put("id", id);
            paramsObj.put("amount", amount);
            // payType is forwarded unchanged under "type"; no value check is done here.
            paramsObj.put("type", payType);
            // Same hashing as in getSetPayPwdParams, so both paths send the pay password in one
            // matching form.
            paramsObj.put("payPassword", StringUtil.generatePwdMD5(payPwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 充值预下单
     */
    public static RequestParams getPreRechargeParams(Context context, String amount) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // amount is sent as the caller's string with no numeric parsing, so formatting such as
            // "10.00" versus "10" is preserved exactly.
            paramsObj.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 充值
     */
    public static RequestParams getRechargeParams(Context context, String tranNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // tranNum is the only business field besides userId; this builder is paired with
            // RECHARGE_URL, while the pre-order builder above only sends the amount.
            paramsObj.put("tranNum", tranNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 添加收藏
     */
    public static RequestParams getAddCollectParams(Context context, String courseNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // courseNum is passed through as a string key for the course to collect.
            paramsObj.put("courseNum", courseNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 同一课程的所有老师
     */
    public static RequestParams getTeacherCourseListParams(Context context, String courseId, String teacherId) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            paramsObj.put("courseId", courseId);
            // courseId and teacherId are both sent even when one is null; org.json's put with a
            // null value removes the key, so that key is then simply absent.
            paramsObj.put("teacherId", teacherId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 只含登录手机号的参数
     */
    public static RequestParams getSingleMobileParams(Context context) {
        JSONObject paramsObj = new JSONObject();
        try {
            // Identifies the user by the stored login account (mobile) rather than by user id,
            // unlike most builders here.
            paramsObj.put("mobile", SharePreferenceUtil.getInstance().getLoginAccount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取推荐详情
     */
    public static RequestParams getRecommendDetailParams(Context context, int recommendType, String id) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // recommendType picks the id key: 1 puts "dujiaoId", 2 puts "teacherId", and any other
            // value, for example 0 or 3, falls through to "courseId". Exactly one of the three
            // keys is ever sent.
            if (recommendType == 1) {
                paramsObj.put("dujiaoId", id);
            } else if (recommendType == 2) {
                paramsObj.put("teacherId", id);
            } else {
                paramsObj.put("courseId", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取推荐的督教列表
     */
    public static RequestParams getRecommendListParams(Context context, String keys, String recSchoolId, String courseNum, String classType,
                                                       String orderByField, int pageNum, String rowNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            // An empty or null rowNum is replaced with Constant.DEFAULT_MAX_PAGE_NUM before use,
            // so callers may pass "" to get the default page size.
            if (StringUtil.isEmpty(rowNum)) {
                rowNum = Constant.DEFAULT_MAX_PAGE_NUM;
            }
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            paramsObj.put("keys", keys);
            paramsObj.put("schoolId", recSchoolId);
            paramsObj.put("courseNum", courseNum);
            paramsObj.put("classType", classType);
            // orderByField is sent under the key "sortField".
            paramsObj.put("sortField", orderByField);
            // pageNum is stringified, so page 3 is sent as "3" rather than a JSON number.
            paramsObj.put("pageNum", String.valueOf(pageNum));
            paramsObj.put("rowNum", rowNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取推荐的课程列表
     */
    public static RequestParams getRecommendCourseListParams(Context context, String keys, String teacherId, String schoolId, String courseNum, String classType,
                                                             String orderByField, int pageNum, String rowNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            // Same default page-size rule as the other recommendation list builders: an empty
            // rowNum becomes Constant.DEFAULT_MAX_PAGE_NUM.
            if (StringUtil.isEmpty(rowNum)) {
                rowNum = Constant.DEFAULT_MAX_PAGE_NUM;
            }
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            paramsObj.put("keys", keys);
            // teacherId narrows the course list; it and the other filters are sent as given, and
            // null values drop out of the JSON.
            paramsObj.put("teacherId", teacherId);
            paramsObj.put("schoolId", schoolId);
            paramsObj.put("courseNum", courseNum);
            paramsObj.put("classType", classType);
            paramsObj.put("sortField", orderByField);
            paramsObj.put("pageNum", String.valueOf(pageNum));
            paramsObj.put("rowNum", rowNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取推荐的老师列表
     */
    public static RequestParams getRecommendTeacherListParams(Context context, String keys, String dujiaoId, String courseId, String schoolId,
                                                              String courseNum, String classType, String orderByField, int pageNum, String rowNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            // rowNum defaults here too, then all filters, including dujiaoId and courseId, go into
            // one object.
            if (StringUtil.isEmpty(rowNum)) {
                rowNum = Constant.DEFAULT_MAX_PAGE_NUM;
            }
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            paramsObj.put("keys", keys);
            paramsObj.put("dujiaoId", dujiaoId);
            paramsObj.put("courseId", courseId);
            paramsObj.put("schoolId", schoolId);
            paramsObj.put("courseNum", courseNum);
            paramsObj.put("classType", classType);
            paramsObj.put("sortField", orderByField);
            paramsObj.put("pageNum", String.valueOf(pageNum));
            // Page size travels as a string like every other field in these payloads.
            paramsObj.put("rowNum", rowNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 取消收藏
     */
    public static RequestParams getDeleteCollectParams(Context context, JSONArray courseArray) {
        // The caller's JSONArray becomes "param" verbatim. No userId is added here, unlike the
        // object-based builders, and a null courseArray throws before anything is returned.
        params = getCommonParams(context);
        params.put("param", courseArray.toString());
        return params;
    }

    /**
     * 添加订单
     */
    public static RequestParams getAddOrderParams(Context context, JSONArray courseArray) {
        // Same layout as getDeleteCollectParams: the array is serialized as-is, with no user
        // fields added.
        params = getCommonParams(context);
        params.put("param", courseArray.toString());
        return params;
    }

    /**
     * 修改学员信息
     */
    public static RequestParams getStuInfoModifyParams(Context context, String stuName, String imageName, String school, String grade,
                                                       String classes, String age, String sex, String stuId, String interest) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // Free-text fields pass through getURLEncoderStr before being stored in the JSON. The
            // JSON text itself is then sent without that extra step, so the encoding is applied
            // only once, at the field level.
            paramsObj.put("stuName", StringUtil.getURLEncoderStr(stuName));
            paramsObj.put("headImg", StringUtil.getURLEncoderStr(imageName));
            paramsObj.put("school", StringUtil.getURLEncoderStr(school));
            paramsObj.put("grade", StringUtil.getURLEncoderStr(grade));
            paramsObj.put("classes", StringUtil.getURLEncoderStr(classes));
            // age, sex and stuId are sent as passed, without the field-level encoding used for the
            // text fields.
            paramsObj.put("age", age);
            paramsObj.put("sex", sex);
            paramsObj.put("stuId", stuId);
            paramsObj.put("interest", StringUtil.getURLEncoderStr(interest));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 只含登录用户ID的参数
     */
    public static RequestParams getSingleUserIdParams(Context context) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 课程订单评价
     */
    public static RequestParams getCourseEvalParams(Context context, String courseNum, String courseRate) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // The parameter named courseNum is sent under the key "courseId", and courseRate under
            // "evaluate".
            paramsObj.put("courseId", courseNum);
            paramsObj.put("evaluate", courseRate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 我的课程列表
     */
    public static RequestParams getCourseListParams(Context context, String classType, String status, int pageNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            paramsObj.put("classType", classType);
            paramsObj.put("status", status);
            paramsObj.put("pageNum", String.valueOf(pageNum));
            // Page size is always the default here; this builder takes no rowNum argument.
            paramsObj.put("rowNum", Constant.DEFAULT_MAX_PAGE_NUM);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 取消订单
     */
    public static RequestParams getCancelOrderParams(Context context, String orderNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // orderNum is sent under the plain key "id".
            paramsObj.put("id", orderNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 订单列表
     */
    public static RequestParams getOrderListParams(Context context, String orderStatus, int pageNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // orderStatus is sent under "status" and selects which orders the list contains.
            paramsObj.put("status", orderStatus);
            paramsObj.put("pageNum", String.valueOf(pageNum));
            paramsObj.put("rowNum", Constant.DEFAULT_MAX_PAGE_NUM);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 公用的列表分页参数
     */
    public static RequestParams getCommonListParams(Context context, int pageNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            paramsObj.put("pageNum", String.valueOf(pageNum));
            // Shared paging body: userId, a stringified pageNum and the default rowNum, usable by
            // any list endpoint that needs only these three.
            paramsObj.put("rowNum", Constant.DEFAULT_MAX_PAGE_NUM);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 学校类型查询
     */
    public static RequestParams getSchoolTypeParams(Context context) {
        JSONObject paramsObj = new JSONObject();
        try {
            // Identical payload to getSchoolTypeParams' siblings getBannerParams and
            // getSingleMobileParams: only the login mobile.
            paramsObj.put("mobile", SharePreferenceUtil.getInstance().getLoginAccount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 课程类型查询
     */
    public static RequestParams getCourseTypeParams(Context context, String schoolTypeId) {
        JSONObject paramsObj = new JSONObject();
        try {
            // Carries no user identity; schoolTypeId is sent under "schoolId" and is the only
            // business field.
            paramsObj.put("schoolId", schoolTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 留言簿发送信息
     */
    public static RequestParams getSendInfoParams(Context context, String sendType, String sendContent) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            paramsObj.put("teacherType", sendType);
            // The message text is field-encoded like the student info fields. sendType goes under
            // "teacherType", and a default rowNum is included even though nothing is paged.
            paramsObj.put("guestInfo", StringUtil.getURLEncoderStr(sendContent));
            paramsObj.put("rowNum", Constant.DEFAULT_MAX_PAGE_NUM);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取留言簿交互详情列表
     */
    public static RequestParams getInteractDetailListParams(Context context, String topEmployeeType, int pageNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // topEmployeeType selects the conversation thread under "teacherType", with standard
            // paging fields alongside.
            paramsObj.put("teacherType", topEmployeeType);
            paramsObj.put("pageNum", String.valueOf(pageNum));
            paramsObj.put("rowNum", Constant.DEFAULT_MAX_PAGE_NUM);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取新闻和通知的详情信息
     */
    public static RequestParams getNewsNotificationDetailParams(Context context, String searchID, String searchType, String logID) {
        JSONObject paramsObj = new JSONObject();
        try {
            // This detail builder includes the login mobile, while getNewsDetailParams sends the
            // same three keys without it.
            paramsObj.put("mobile", SharePreferenceUtil.getInstance().getLoginAccount());
            paramsObj.put("listType", searchID);
            paramsObj.put("detailType", searchType);
            paramsObj.put("newsId", logID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 增加或修改单元考试成绩
     */
    public static RequestParams getAddOrUpdateUnitTestParams(Context context, String id, String unitType, String unitTestType, String scoreStr,
                                                             String classTotalScore, String classRank, String schoolRank, String takeTestTime) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            paramsObj.put("id", id);
            // Keys are renamed on the way out: unitType becomes "classType", unitTestType "unit",
            // classTotalScore "classScore" and schoolRank "gradeRank".
            paramsObj.put("classType", unitType);
            paramsObj.put("unit", unitTestType);
            paramsObj.put("score", scoreStr);
            paramsObj.put("classScore", classTotalScore);
            paramsObj.put("classRank", classRank);
            paramsObj.put("gradeRank", schoolRank);
            // takeTestTime is passed through as a string; any date formatting is the caller's job.
            paramsObj.put("dateTime", takeTestTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 增加或修改期末考试成绩
     */
    public static RequestParams getAddOrUpdateLevelTestParams(Context context, String id, String levelType, String levelTestType, String scoreStr,
                                                              String classTotalScore, String classRank, String schoolRank, String takeTestTime) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            paramsObj.put("id", id);
            paramsObj.put("classType", levelType);
            // Differs from the unit-test builder only in this key: the test kind goes under "term"
            // instead of "unit".
            paramsObj.put("term", levelTestType);
            paramsObj.put("score", scoreStr);
            paramsObj.put("classScore", classTotalScore);
            paramsObj.put("classRank", classRank);
            paramsObj.put("gradeRank", schoolRank);
            paramsObj.put("dateTime", takeTestTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 考试成绩列表的参数
     */
    public static RequestParams getTestListParams(Context context, String searchID, int pageNum, String rowNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            // Empty rowNum falls back to the default page size, as in the recommendation lists.
            if (StringUtil.isEmpty(rowNum)) {
                rowNum = Constant.DEFAULT_MAX_PAGE_NUM;
            }
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            paramsObj.put("pageNum", String.valueOf(pageNum));
            paramsObj.put("classType", searchID);
            paramsObj.put("rowNum", rowNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取留言簿列表
     */
    public static RequestParams getGuestBookListParams(Context context) {
        JSONObject paramsObj = new JSONObject();
        try {
            // Builds the same payload as getSingleUserIdParams.
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 作业签收接口
     */
    public static RequestParams getHomeWorkSignParams(Context context, String id, String homeWorkType) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // homeWorkType is sent as "classType" and the id as "homeWorkId"; both are needed to
            // mark that item as signed.
            paramsObj.put("classType", homeWorkType);
            paramsObj.put("homeWorkId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取作业详情的参数
     */
    public static RequestParams getHomeWorkDetailParams(Context context, String id) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // Only the homework id plus userId; no type is sent for details.
            paramsObj.put("homeWorkId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取作业列表的参数
     */
    public static RequestParams getHomeWorkListParams(Context context, int pageNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            paramsObj.put("pageNum", String.valueOf(pageNum));
            // Same fields as getCommonListParams, built separately.
            paramsObj.put("rowNum", Constant.DEFAULT_MAX_PAGE_NUM);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取新闻和通知的详情信息的参数
     */
    public static RequestParams getNewsDetailParams(Context context, String logId, String searchID, String searchType) {
        JSONObject paramsObj = new JSONObject();
        try {
            // No user field at all here; the article is identified by the news id plus the list
            // and detail type values.
            paramsObj.put("newsId", logId);
            paramsObj.put("listType", searchID);
            paramsObj.put("detailType", searchType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取新闻和通知列表的参数
     */
    public static RequestParams getNewsListParams(Context context, String searchID, String searchType, int pageNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            // searchID and searchType go under "listType" and "detailType", the same keys the two
            // detail builders use.
            paramsObj.put("mobile", SharePreferenceUtil.getInstance().getLoginAccount());
            paramsObj.put("listType", searchID);
            paramsObj.put("detailType", searchType);
            paramsObj.put("pageNum", String.valueOf(pageNum));
            paramsObj.put("rowNum", Constant.DEFAULT_MAX_PAGE_NUM);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取banner列表的参数
     */
    public static RequestParams getBannerParams(Context context) {
        JSONObject paramsObj = new JSONObject();
        try {
            // Banner requests identify the user only by the stored login mobile.
            paramsObj.put("mobile", SharePreferenceUtil.getInstance().getLoginAccount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }


    /**
     * 获取修改密码的参数
     */
    public static RequestParams getUpdatePwdParams(Context context, String oldPaypwd, String newPaypwd) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // Both passwords are sent exactly as passed, with no generatePwdMD5 call in this
            // method, so any hashing must happen before this call.
            paramsObj.put("oldPassword", oldPaypwd);
            paramsObj.put("newPassword", newPaypwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取修改登录密码的参数
     */
    public static RequestParams getUpdateLoginPwdParams(Context context, String oldPwd, String newPwd) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
            // Same keys as getUpdatePwdParams; old and new login passwords also go out unchanged.
            paramsObj.put("oldPassword", oldPwd);
            paramsObj.put("newPassword", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取忘记密码的参数
     */
    public static RequestParams getFindPwdParams(Context context, final String mobile, final String psw, final String vCode) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("mobile", mobile);
            // The new password is hashed with generatePwdMD5; the mobile and verification code are
            // sent as given.
            paramsObj.put("password", StringUtil.generatePwdMD5(psw));
            paramsObj.put("verifyCode", vCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取登录的参数
     */
    public static RequestParams getLoginParams(Context context, String mobile, String psw, String userId, String loginType, String userName) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("mobile", mobile);
            paramsObj.put("password", StringUtil.generatePwdMD5(psw));
            // userId, loginType and userName are sent raw under "uid", "type" and "userName",
            // alongside the hashed password.
            paramsObj.put("uid", userId);
            paramsObj.put("type", loginType);
            paramsObj.put("userName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 获取注册的参数
     */
    public static RequestParams getRegisterParams(Context context, String mobile, String psw) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("mobile", mobile);
            // Same two fields that getRegisterUrl puts in its query string, with the password
            // hashed the same way.
            paramsObj.put("password", StringUtil.generatePwdMD5(psw));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = getCommonParams(context);
        params.put("param", paramsObj.toString());
        return params;
    }

    /**
     * 除param以外，其它普通参数
     *
     * @param context
     * @return RequestParams
     */
    public static RequestParams getCommonParams(Context context) {
        // This local variable shadows the static field, so each call returns a brand-new object.
        // The four common fields are then never carried over from an earlier request.
        RequestParams params = new RequestParams();
        // "key" here is the stored city ID, whereas getCommonParamStr fills the same key from
        // DeviceUtil.DeviceId, so the two request styles send different key values.
        params.put("key", SharePreferenceUtil.getInstance().getCityID());
        // t is the current time string from TimeUtil, taken at build time, so each request gets
        // its own value.
        params.put("t", TimeUtil.getCurrtentTime());
        params.put("callbacks", "callbacks");
        params.put("output", "json");
        return params;
    }

    /**
     * 获取注册的URL地址
     */
    public static String getRegisterUrl(Context context, String mobile, String psw) {
        // Replaces the static url buffer on every call; only the path and param part is built in
        // it, and API_URL is prepended at the end.
        url = new StringBuffer();
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("mobile", mobile);
            paramsObj.put("password", StringUtil.generatePwdMD5(psw));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The path repeats the suffix of REGISTER_URL; the "?" ends it so the first query field
        // can follow directly.
        url.append("userInfo/register.do?");
        // The whole JSON string goes through getURLEncoderStr before it joins the query string.
        // The common fields appended next all start with "&", so "param" must come first.
        url.append("param=" + StringUtil.getURLEncoderStr(paramsObj.toString()));
        // Result shape: API_URL + "userInfo/register.do?param=<encoded JSON>&key=<device
        // id>&t=<encoded time>&callbacks=callbacks&output=json".
        return API_URL + url.toString() + getCommonParamStr(context);
    }

    /**
     * 获取通用的URL部分散列参数
     *
     * @param context
     * @return String
     */
    public static String getCommonParamStr(Context context) {
        // Each fragment begins with "&", so this string is only valid appended after a query that
        // already has at least one field, as getRegisterUrl arranges.
        StringBuffer commonStr = new StringBuffer();
        commonStr.append("&key=" + DeviceUtil.DeviceId(context));
        // Only the time value is encoded; callbacks and output are fixed literals, and the device
        // id is used as returned.
        commonStr.append("&t=" + StringUtil.getURLEncoderStr(TimeUtil.getCurrtentTime()));
        commonStr.append("&callbacks=callbacks");
        commonStr.append("&output=json");
        return commonStr.toString();
    }

}
