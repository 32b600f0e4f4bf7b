package com.example.ninecommunity;

import android.app.Activity;

import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.HttpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

public class HttpUtilTest extends AppTestCase {

	@Test
	public void answersReachTheirHandlersAfterAGarbageCollection() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AtomicInteger finished = new AtomicInteger();
		for (int i = 0; i < 3; i++) {
			HttpUtil.get(UrlConstant.CITY_LIST_URL, UrlConstant.getBannerParams(activity),
					new BaseAsyncHttpResponseHandle(activity, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
						@Override
						public void onFinish() {
							finished.incrementAndGet();
						}
					});
		}
		Thread.sleep(3000); // the requests end, their answers wait for the main thread
		System.gc();
		waitFor(() -> finished.get() == 3);
	}
}
