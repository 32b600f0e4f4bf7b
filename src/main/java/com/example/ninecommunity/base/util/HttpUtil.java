package com.example.ninecommunity.base.util;

import com.example.ninecommunity.base.common.Constant;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 网络请求：所有请求共用一个异步客户端
 */
public class HttpUtil {

    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(Constant.DEFAULT_SOCKET_TIMEOUT_SECONDS * 1000);
        client.setMaxConnections(Constant.DEFAULT_MAX_CONNECTIONS);
    }

    /**
     * GET 请求
     */
    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }
}
