package com.example.ninecommunity.base.util;

import android.os.Handler;
import android.os.Looper;

import com.example.ninecommunity.base.common.Constant;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求：所有请求共用一个异步客户端
 */
public class HttpUtil {

    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * The client passes a request's answers to the main thread through a weak reference to its
     * handler, so a garbage collection between the end of the request and the main thread taking
     * the answers would drop them. Each handler is held here until then.
     */
    private static final Map<RequestHandle, AsyncHttpResponseHandler> running =
            new ConcurrentHashMap<RequestHandle, AsyncHttpResponseHandler>();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        client.setTimeout(Constant.DEFAULT_SOCKET_TIMEOUT_SECONDS * 1000);
        client.setMaxConnections(Constant.DEFAULT_MAX_CONNECTIONS);
        client.setThreadPool(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>()) {
            @Override
            protected void afterExecute(Runnable request, Throwable error) {
                // The requests finished by now have queued all their answers: the handlers are let
                // go after the main thread has taken those.
                final List<RequestHandle> finished = new ArrayList<RequestHandle>();
                for (RequestHandle handle : running.keySet()) {
                    if (handle.isFinished()) {
                        finished.add(handle);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        running.keySet().removeAll(finished);
                    }
                });
            }
        });
    }

    /**
     * GET 请求
     */
    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        running.put(client.get(url, params, responseHandler), responseHandler);
    }
}
