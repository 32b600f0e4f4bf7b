// Stand-in for the payment SDK (billing), written for this project from its callers. It does no
// network and answers unpaid; only a test's own call to setAnswerPaidForTest makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays an order.
 */
public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * Only for tests: makes pay answer paid (resultStatus 9000) or, with false, unpaid again.
     */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /**
     * @return "resultStatus={...};memo={...};result={...}"; 9000 means paid
     */
    public String pay(String orderInfo) {
        // Answers from the flag without any payment screen; Alipay's pay runs the payment and
        // returns its outcome.
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={未支付};result={}";
    }
}
