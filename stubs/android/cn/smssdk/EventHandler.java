// Stand-in for the SMS verification SDK's event callback, written for this project from its
// callers. It does no network.
package cn.smssdk;

/**
 * Receives the outcome of SMSSDK requests.
 */
public abstract class EventHandler {

    /**
     * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
     * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
     * @param data   on error, a Throwable whose message is JSON with a "description"
     */
    public abstract void afterEvent(int event, int result, Object data);
}
