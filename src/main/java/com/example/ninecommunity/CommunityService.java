/*
 * Turns location fixes into broadcasts inside the app. onCreate checks the fine-location
 * permission and, if it is granted, subscribes the one listener to every provider except the
 * passive one. Each fix is packed into extras and broadcast, and onDestroy unsubscribes the
 * listener. Binding returns a ChiTuBinder whose getService hands back this running instance.
 */
package com.example.ninecommunity;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Background service that MainActivity binds to while it is shown. While it runs, and once the
 * user has granted the location permission, it sends each location fix as the
 * android.intent.action.MY_BROADCAST broadcast that MainActivity shows.
 */
public class CommunityService extends Service {

	private final IBinder binder = new ChiTuBinder();
	private LocationManager locationManager;

	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			Intent intent = new Intent("android.intent.action.MY_BROADCAST");
			// setPackage limits delivery to receivers inside this app.
			intent.setPackage(getPackageName());
			intent.putExtra("longitude", location.getLongitude());
			intent.putExtra("latitude", location.getLatitude());
			// Mind the keys: "radius" carries the accuracy in metres and "direction" carries the
			// bearing in degrees.
			intent.putExtra("radius", location.getAccuracy());
			intent.putExtra("direction", location.getBearing());
			sendBroadcast(intent);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public class ChiTuBinder extends Binder {
		public CommunityService getService() {
			return CommunityService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Without the permission the service stays up but does nothing: locationManager stays
		// null, so onDestroy skips removeUpdates.
		if (checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// getProviders(false) lists disabled providers too, so updates can begin once one of them
		// is enabled. A minTime and minDistance of 0 ask for every fix.
		for (String provider : locationManager.getProviders(false)) {
			if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
				locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
