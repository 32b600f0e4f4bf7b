package com.example.ninecommunity;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Background service that MainActivity binds to while it is shown.
 */
public class CommunityService extends Service {

	private final IBinder binder = new ChiTuBinder();

	public class ChiTuBinder extends Binder {
		public CommunityService getService() {
			return CommunityService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
