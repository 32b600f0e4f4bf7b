/*
 * Wraps the app's server requests. Each method takes a URL from UrlConstant and parameters from a
 * matching UrlConstant builder, sends them through HttpUtil with an anonymous
 * BaseAsyncHttpResponseHandle subclass, and reports back through the caller's InterfaceUtil
 * callback. Plain acknowledgements come through the no-argument onSuccess and become fixed
 * messages, while data replies come as a list of maps through onSuccess(List) and are either
 * passed on whole or reduced to one field of the first row. Every override calls super first, so
 * the base handler's processing runs before the callback. getPayPwdStatus chains two password
 * dialogs into setPayPwd.
 */
package com.example.ninecommunity.base.util;

import android.content.Context;

import com.example.ninecommunity.MyApplication;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.interfaces.OnPasswordInputFinish;
import com.example.ninecommunity.view.PasswordDialog;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * 一些常用的接口请求
 */
public class DataRequestUtil {

    /**
     * 取消预约
     * 
     * @param context
     * @param teachCourseId
     * @param commonContentInterface
     */
    public static void cancelOrder(final Context context, String teachCourseId,
            final InterfaceUtil.CommonContentInterface commonContentInterface) {
        // The teach course id is the only caller-supplied value; the parameter builder also
        // receives the context.
        String url = UrlConstant.CANCEL_ORDER_URL;
        RequestParams requestParams = UrlConstant.getCancelOrderParams(context, teachCourseId);
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, true,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            // The onStart overrides here and in the other requests only delegate to the base
            // handler and add nothing.
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                // Only the no-argument onSuccess is overridden, so success is reported with a
                // fixed message without reading any rows; on failure only the base onFailure runs
                // and the callback is never called.
                commonContentInterface.getCommonContent("取消预约成功");
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 课程评价
     * 
     * @param context
     * @param courseId
     * @param evaluate
     * @param commonContentInterface
     */
    public static void evalCourse(final Context context, String courseId, String evaluate,
            final InterfaceUtil.CommonContentInterface commonContentInterface) {
        // Same pattern as cancelOrder: course id and evaluation text go into GET parameters from
        // getCourseEvalParams, and success yields a fixed message.
        String url = UrlConstant.COURSE_EVALUATE_URL;
        RequestParams requestParams = UrlConstant.getCourseEvalParams(context, courseId, evaluate);
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, true,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                commonContentInterface.getCommonContent("评价成功");
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 查询学校列表
     * 
     * @param context
     * @param commonContentInterface
     */
    public static void querySchoolList(final Context context,
            final InterfaceUtil.CommonContentInterface commonContentInterface) {
        String url = UrlConstant.SCHOOL_QUERY_URL;
        RequestParams requestParams = UrlConstant.getSingleUserIdParams(context);
        // Passes false where most requests pass true, as do queryBalance, preRecharge,
        // rechargeSuccess and getPayPwdStatus.
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, false,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
            }

            @Override
            public void onSuccess(List<Map<String, Object>> result) {
                super.onSuccess(result);
                // An empty list is ignored: the cached arrays keep their previous contents and the
                // callback is not called.
                int size = result.size();
                if (size != 0) {
                    MyApplication.getInstance().schoolNames = null;
                    MyApplication.getInstance().schoolIds = null;
                    // Both arrays on the application singleton are replaced together and filled
                    // index by index, so schoolNames[i] and schoolIds[i] always come from the same
                    // row; e.g. two rows give two arrays of length 2.
                    MyApplication.getInstance().schoolNames = new String[size];
                    MyApplication.getInstance().schoolIds = new String[size];
                    for (int i = 0; i < size; i++) {
                        Map<String, Object> item = result.get(i);
                        // toString is called on each value, so every row must carry both
                        // schoolName and schoolId keys.
                        MyApplication.getInstance().schoolNames[i] = item.get("schoolName").toString();
                        MyApplication.getInstance().schoolIds[i] = item.get("schoolId").toString();
                    }
                    commonContentInterface.getCommonContent("学校列表获取成功");
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                // Unlike the other requests, failure here still reaches the callback, with an
                // empty string that callers can tell apart from the success message.
                commonContentInterface.getCommonContent("");
            }
        });
    }

    /**
     * 获取我的推荐中的列表
     * 
     * @param context
     * @param recommendType 推荐的类型 1为独角,2为老师,其他为课程
     * @param keys 搜索类型关键字
     * @param teacherId 老师id
     * @param courseId 课程id
     * @param schoolId 学校id
     * @param courseNum 课次id
     * @param classType 课程类型
     * @param sortField 排序字段
     * @param pageNum 页码
     * @param commonContentInterface
     */
    public static void getRecommendList(final Context context, int recommendType, String keys,
            String teacherId, String dujiaoId, String courseId, String schoolId, String courseNum,
            String classType, String sortField, int pageNum,
            final InterfaceUtil.CommonInterface commonContentInterface) {
        String url;
        RequestParams requestParams;
        // recommendType picks both the endpoint and the parameter builder: 1 uses the dujiao list
        // and sends no teacherId, dujiaoId or courseId, 2 uses the teacher list with dujiaoId and
        // courseId, and any other value uses the course list with teacherId; e.g. 3 or 0 falls to
        // the course branch. All three pass the same trailing "100".
        if (recommendType == 1) {
            url = UrlConstant.DUJIAO_RECOMMEND_LIST_URL;
            requestParams = UrlConstant.getRecommendListParams(context, keys, schoolId,
                    courseNum, classType, sortField, pageNum, "100");
        } else if (recommendType == 2) {
            url = UrlConstant.TEACHER_RECOMMEND_LIST_URL;
            requestParams = UrlConstant.getRecommendTeacherListParams(context,
                    keys, dujiaoId, courseId, schoolId, courseNum, classType, sortField,
                    pageNum, "100");
        } else {
            url = UrlConstant.COURSE_RECOMMEND_LIST_URL;
            requestParams = UrlConstant.getRecommendCourseListParams(context, keys,
                    teacherId, schoolId, courseNum, classType, sortField, pageNum, "100");
        }
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, true,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(List<Map<String, Object>> result) {
                super.onSuccess(result);
                // The row list is forwarded unchanged, including when it is empty, so paging and
                // empty handling belong to the caller; failure never calls back.
                commonContentInterface.getCommonList(result);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 获取我的推荐中的数据详情
     * 
     * @param context
     * @param recommendType 推荐的类型 1为独角,2为老师,其他为课程
     * @param id 推荐类型对应的id
     * @param commonContentInterface
     */
    public static void getRecommendDetail(final Context context, int recommendType,
            String id, final InterfaceUtil.CommonInterface commonContentInterface) {
        String url;
        // The same recommendType rule as getRecommendList picks the info endpoint, and
        // recommendType is also passed to getRecommendDetailParams together with the id.
        if (recommendType == 1) {
            url = UrlConstant.DUJIAO_INFO_URL;
        } else if (recommendType == 2) {
            url = UrlConstant.TEACHER_INFO_URL;
        } else {
            url = UrlConstant.COURSE_INFO_URL;
        }
        RequestParams requestParams = UrlConstant.getRecommendDetailParams(context,
                recommendType, id);
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, true,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(List<Map<String, Object>> result) {
                super.onSuccess(result);
                commonContentInterface.getCommonList(result);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 获取关于我们的内容
     * 
     * @param context
     * @param commonContentInterface
     */
    public static void aboutUs(final Context context,
            final InterfaceUtil.CommonContentInterface commonContentInterface) {
        String url = UrlConstant.ABOUT_US_URL;
        RequestParams requestParams = UrlConstant.getSingleUserIdParams(context);
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, true,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
            }

            @Override
            public void onSuccess(List<Map<String, Object>> result) {
                super.onSuccess(result);
                // Only this handler checks for a null result; the text is the des field of the
                // first row, and a null or empty list leaves the callback uncalled.
                if (result != null && result.size() > 0) {
                    String des = result.get(0).get("des").toString();
                    commonContentInterface.getCommonContent(des);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 查询城市列表
     * 
     * @param context
     * @param commonContentInterface
     */
    public static void getCityList(final Context context,
            final InterfaceUtil.CommonInterface commonContentInterface) {
        String url = UrlConstant.CITY_LIST_URL;
        // Parameters come from the mobile-based builder rather than the user-id builder the other
        // lookups use; the city rows are forwarded whole.
        RequestParams requestParams = UrlConstant.getSingleMobileParams(context);
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, true,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(List<Map<String, Object>> result) {
                super.onSuccess(result);
                commonContentInterface.getCommonList(result);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 获取老师课程列表
     * 
     * @param context
     * @param commonContentInterface
     */
    public static void getTeacherCourseList(final Context context, String courseId,
            String teacherId, final InterfaceUtil.CommonInterface commonContentInterface) {
        String url = UrlConstant.TEACHER_COURSE_LIST_URL;
        // Both course id and teacher id go into the parameters; the returned rows are forwarded
        // whole.
        RequestParams requestParams = UrlConstant.getTeacherCourseListParams(context,
                courseId, teacherId);
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, true,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(List<Map<String, Object>> result) {
                super.onSuccess(result);
                commonContentInterface.getCommonList(result);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 收藏课程
     * 
     * @param context
     * @param commonContentInterface
     */
    public static void addCollect(final Context context, String courseNum,
            final InterfaceUtil.CommonContentInterface commonContentInterface) {
        String url = UrlConstant.ADD_COLLECT_URL;
        // Collection is keyed by courseNum; as in cancelOrder, success gives a fixed message and
        // failure does not call back.
        RequestParams requestParams = UrlConstant.getAddCollectParams(context, courseNum);
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, true,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                commonContentInterface.getCommonContent("收藏成功");
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 查询用户余额
     * 
     * @param context
     * @param commonContentInterface
     */
    public static void queryBalance(final Context context,
            final InterfaceUtil.CommonContentInterface commonContentInterface) {
        String url = UrlConstant.QUERY_BALANCE_URL;
        RequestParams requestParams = UrlConstant.getSingleUserIdParams(context);
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, false,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
            }

            @Override
            public void onSuccess(List<Map<String, Object>> result) {
                super.onSuccess(result);
                // The balance is read from the first row and passed on in string form; an empty
                // list produces no callback.
                int size = result.size();
                if (size != 0) {
                    String balance = result.get(0).get("balance").toString();
                    commonContentInterface.getCommonContent(balance);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 预充值
     * 
     * @param context
     * @param amount
     * @param commonContentInterface
     */
    public static void preRecharge(final Context context, String amount,
            final InterfaceUtil.CommonContentInterface commonContentInterface) {
        String url = UrlConstant.PRE_RECHARGE_URL;
        RequestParams requestParams = UrlConstant.getPreRechargeParams(context, amount);
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, false,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
            }

            @Override
            public void onSuccess(List<Map<String, Object>> result) {
                super.onSuccess(result);
                // Only the tranNum field of the first row reaches the caller; an empty list
                // produces no callback.
                int size = result.size();
                if (size != 0) {
                    String tranNum = result.get(0).get("tranNum").toString();
                    commonContentInterface.getCommonContent(tranNum);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 充值成功调用
     * 
     * @param context
     * @param tranNum
     * @param commonContentInterface
     */
    public static void rechargeSuccess(final Context context, String tranNum,
            final InterfaceUtil.CommonContentInterface commonContentInterface) {
        String url = UrlConstant.RECHARGE_URL;
        RequestParams requestParams = UrlConstant.getRechargeParams(context, tranNum);
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, false,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            // Both onSuccess overrides report to the same callback: a reply handled without rows
            // yields an empty string and one with rows yields the balance, so the caller must
            // accept either form; which one runs is decided by the base handler.
            @Override
            public void onSuccess() {
                super.onSuccess();
                commonContentInterface.getCommonContent("");
            }

            @Override
            public void onSuccess(List<Map<String, Object>> result) {
                super.onSuccess(result);
                int size = result.size();
                if (size != 0) {
                    String balance = result.get(0).get("balance").toString();
                    commonContentInterface.getCommonContent(balance);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 支付调用回调
     * 
     * @param context
     * @param id 充值返回流水号或课次id
     * @param amount
     * @param type 01 充值 02 付款
     * @param payPassword
     * @param commonContentInterface
     */
    public static void payMoneyCallBack(final Context context, String id, String amount,
            String type, String payPassword,
            final InterfaceUtil.CommonContentInterface commonContentInterface) {
        String url = UrlConstant.PAY_MONEY_URL;
        // id, amount, type and payPassword all go into getPayMoneyParams; this method and
        // setPayPwd are the only requests sent with HttpUtil.post rather than get.
        RequestParams requestParams = UrlConstant.getPayMoneyParams(context, id, amount, type,
                payPassword);
        HttpUtil.post(url, requestParams, new BaseAsyncHttpResponseHandle(context, true,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                // Success gives a fixed message; any data in the reply is not read, and failure
                // does not call back.
                commonContentInterface.getCommonContent("回调成功");
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 查询是否有支付密码,若当前用户没有支付密码则显示设置支付密码的对话框
     * 
     * @param context
     * @param commonContentInterface
     */
    public static void getPayPwdStatus(final Context context,
            final InterfaceUtil.CommonContentInterface commonContentInterface) {
        String url = UrlConstant.PAY_PWD_STATUS_URL;
        RequestParams requestParams = UrlConstant.getSingleUserIdParams(context);
        HttpUtil.get(url, requestParams, new BaseAsyncHttpResponseHandle(context, false,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
            }

            @Override
            public void onSuccess(List<Map<String, Object>> result) {
                super.onSuccess(result);
                // An empty list ends the flow with neither a dialog nor a callback.
                int size = result.size();
                if (size != 0) {
                    final String isPayPwd = result.get(0).get("isPayPwd").toString();
                    // For 01 the callback waits until setPayPwd succeeds; any other value calls
                    // back at once with an empty string, so in both paths an empty string tells
                    // the caller it may go on.
                    if ("01".equals(isPayPwd)) {
                        PromptUtil.showToastMessage("您还没有支付密码，请先设置!", context, false);
                        final PasswordDialog passwordDialog = new PasswordDialog(context);
                        passwordDialog.setOnFinishInput(new OnPasswordInputFinish() {

                            @Override
                            public void inputFinish(final String content) {
                                PromptUtil.showToastMessage("请再次输入支付密码", context, false);
                                // The first dialog is dismissed and cleared before the
                                // confirmation dialog opens, so only one password dialog is shown
                                // at a time and the first entry survives only in the captured
                                // content.
                                passwordDialog.dismiss();
                                passwordDialog.clearData();
                                final PasswordDialog confirmPasswordDialog = new PasswordDialog(
                                        context);
                                confirmPasswordDialog.setOnFinishInput(new OnPasswordInputFinish() {

                                    @Override
                                    public void inputFinish(String confirmContent) {
                                        // Matching entries close the dialog and send content to
                                        // setPayPwd; a mismatch clears and keeps open only the
                                        // confirmation dialog, so retries are compared with the
                                        // same first entry, e.g. 123456 then 123465 keeps 123456
                                        // as the target.
                                        if (content.equals(confirmContent)) {
                                            confirmPasswordDialog.dismiss();
                                            setPayPwd(context, content,
                                                    new InterfaceUtil.CommonContentInterface() {

                                                        @Override
                                                        public void getCommonContent(
                                                                String content) {
                                                            // This inner callback ignores the message from
                                                            // setPayPwd, shows its own toast and then reports an
                                                            // empty string, matching the other branch.
                                                            PromptUtil.showToastMessage("支付密码设置成功",
                                                                    context, false);
                                                            commonContentInterface
                                                                    .getCommonContent("");
                                                        }
                                                    });
                                        } else {
                                            confirmPasswordDialog.clearData();
                                            PromptUtil.showToastMessage("密码输入不一致,请重新输入",
                                                    context, false);
                                        }
                                    }
                                });
                                confirmPasswordDialog.show();
                            }
                        });
                        passwordDialog.show();
                    } else {
                        commonContentInterface.getCommonContent("");
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 设置支付密码
     * 
     * @param context
     * @param pwd
     * @param commonContentInterface
     */
    public static void setPayPwd(final Context context, String pwd,
            final InterfaceUtil.CommonContentInterface commonContentInterface) {
        String url = UrlConstant.SET_PAY_PWD_URL;
        // The password goes in a POST body from getSetPayPwdParams; success gives a fixed message
        // and failure does not call back.
        RequestParams requestParams = UrlConstant.getSetPayPwdParams(context, pwd);
        HttpUtil.post(url, requestParams, new BaseAsyncHttpResponseHandle(context, true,
                BaseAsyncHttpResponseHandle.LOAD_TYPE) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                commonContentInterface.getCommonContent("支付密码设置成功");
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

}
