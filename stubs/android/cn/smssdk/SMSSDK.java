// Stand-in for the SMS verification SDK, written for this project from its callers. It does no
// network: the code "sent" to a phone is written to android.util.Log (tag "SMSSDK") instead.
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends and checks verification codes, one code per phone.
 */
public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";

    private static final Map<String, String> codes = new HashMap<String, String>();

    private static final Random random = new Random();

    private static final List<EventHandler> eventHandlers = new CopyOnWriteArrayList<EventHandler>();

    /**
     * Ignores the app key and secret; the SMS SDK's initSDK registers the app with them.
     */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    /**
     * Every registered handler receives the results, until it is unregistered.
     */
    public static void registerEventHandler(EventHandler handler) {
        eventHandlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        eventHandlers.remove(handler);
    }

    private static void afterEvent(int event, int result, Object data) {
        for (EventHandler handler : eventHandlers) {
            handler.afterEvent(event, result, data);
        }
    }

    /**
     * Makes a new four-digit code for the phone, logs "sent phone=... code=..." and reports
     * EVENT_GET_VERIFICATION_CODE.
     */
    public static void getVerificationCode(String country, String phone) {
        // The code is made here and only logged, where the SMS SDK sends it to the phone by text
        // message.
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (codes) {
            codes.put(phone, code);
        }
        Log.i(TAG, "sent phone=" + phone + " code=" + code);
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    /**
     * Reports EVENT_SUBMIT_VERIFICATION_CODE complete when the code is the one last sent to the
     * phone, otherwise an error.
     */
    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (codes) {
            sent = codes.get(phone);
        }
        if (sent != null && sent.equals(code)) {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"description\":\"验证码错误\"}"));
        }
    }
}
