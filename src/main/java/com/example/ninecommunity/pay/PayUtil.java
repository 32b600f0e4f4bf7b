/*
 * Starts an Alipay payment on a background thread and reports success or failure to the
 * PayResultInterface on the main thread. pay builds the order string, chooses the callback URL by
 * type, hands the string to PayTask, and then reads resultStatus out of the returned text.
 */
package com.example.ninecommunity.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.StringUtil;

/**
 * 支付宝支付
 */
public class PayUtil {

    Activity activity;

    PayResultInterface payResultInterface;

    Handler handler = new Handler(Looper.getMainLooper());

    public PayUtil(Activity activity, PayResultInterface payResultInterface) {
        this.activity = activity;
        this.payResultInterface = payResultInterface;
    }

    /**
     * 发起支付，结果在主线程回调
     *
     * @param type    1 充值，2 订单支付
     * @param id      充值流水号或订单号
     * @param amount  金额（元）
     * @param subject 商品名称
     */
    public void pay(int type, String id, String amount, String subject) {
        // Every type other than 1 is treated as an order payment and uses ORDER_CALLBACK.
        String notifyUrl = type == 1 ? UrlConstant.RECHARGE_CALLBACK : UrlConstant.ORDER_CALLBACK;
        final String orderInfo = "out_trade_no=\"" + id + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + subject + "\""
                + "&total_fee=\"" + amount + "\""
                + "&notify_url=\"" + StringUtil.getURLEncoderStr(notifyUrl) + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
        // The payment call runs on its own thread, and only the boolean comes back through
        // handler, so getPayResult always runs on the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo);
                // Only the status "9000" counts as success; a missing status gives "" and so
                // counts as failure.
                final boolean isSuccess = "9000".equals(getResultStatus(result));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        payResultInterface.getPayResult(isSuccess);
                    }
                });
            }
        }).start();
    }

    /**
     * 取结果中 resultStatus={...} 的值
     */
    private static String getResultStatus(String result) {
        String prefix = "resultStatus={";
        int start = result.indexOf(prefix);
        if (start < 0) {
            return "";
        }
        start += prefix.length();
        // For a result such as resultStatus={1234};memo={} this returns "1234": start moves past
        // the prefix, and the value ends at the next closing brace.
        return result.substring(start, result.indexOf("}", start));
    }

    public interface PayResultInterface {
        void getPayResult(boolean payResult);
    }
}
