/*
 * Every GET and POST goes through one static AsyncHttpClient, whose timeout and connection cap
 * come from Constant. get and post put the caller's handler in submitting only for the length of
 * the client call, and the pool's submit copies it into the task it wraps. After the request runs,
 * that task posts a message carrying the handler to the main looper.
 */
package com.example.ninecommunity.base.util;

import android.os.Handler;
import android.os.Looper;

import com.example.ninecommunity.base.common.Constant;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求：所有请求共用一个异步客户端
 */
public class HttpUtil {

    private static AsyncHttpClient client = new AsyncHttpClient();

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The handler of the request that get is handing to the client (get runs on the main thread). */
    private static AsyncHttpResponseHandler submitting;

    static {
        // setTimeout takes milliseconds, so the value in seconds is multiplied by 1000.
        client.setTimeout(Constant.DEFAULT_SOCKET_TIMEOUT_SECONDS * 1000);
        client.setMaxConnections(Constant.DEFAULT_MAX_CONNECTIONS);
        // The client holds a response handler only weakly once its request has run, so a garbage
        // collection before the main thread takes the result would drop the callback. Each request
        // therefore keeps its handler until a message queued behind its result is handled.
        // Requests run one at a time: the client shares one HttpContext among its requests, and
        // two at once can take each other's connection from it and fail.
        client.setThreadPool(new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()) {
            @Override
            public Future<?> submit(final Runnable request) {
                final AsyncHttpResponseHandler handler = submitting;
                return super.submit(new Runnable() {
                    @Override
                    public void run() {
                        request.run();
                        // mainHandler does not override handleMessage, so handling this message
                        // does nothing. It only keeps handler referenced until the main queue
                        // reaches it.
                        mainHandler.obtainMessage(0, handler).sendToTarget();
                    }
                });
            }
        });
    }

    /**
     * GET 请求
     */
    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        submitting = responseHandler;
        client.get(url, params, responseHandler);
        // Cleared straight away, so a submit that get or post did not start captures null rather
        // than an earlier request's handler.
        submitting = null;
    }

    /**
     * POST 请求：参数在请求体中，不进 URL（用于带密码的请求）
     */
    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        submitting = responseHandler;
        client.post(url, params, responseHandler);
        submitting = null;
    }
}
