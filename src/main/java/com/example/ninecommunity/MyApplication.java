/*
 * A singleton for the whole process. onCreate stores the object in instance and builds the
 * FinalBitmap loader, so getInstance and display work only after the Application has been created.
 * Activities add themselves through BaseActivity, and schoolNames and schoolIds are public fields
 * that other code fills and reads.
 */
package com.example.ninecommunity;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;

import com.example.ninecommunity.base.common.UrlConstant;

import net.tsz.afinal.FinalBitmap;

import java.util.LinkedList;
import java.util.List;

/**
 * Application: holds the open activities, the image loader and the school list that
 * DataRequestUtil.querySchoolList fills.
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	private List<Activity> activityList = new LinkedList<Activity>();

	public FinalBitmap finalBitmap;

	public String[] schoolNames, schoolIds;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		finalBitmap = FinalBitmap.create(this);
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * Shows the image of the given name from the image server.
	 */
	public void display(ImageView imageView, String imageName) {
		// imageName is appended to IMAGE_URL exactly as given; no separator or encoding is added.
		finalBitmap.display(imageView, UrlConstant.IMAGE_URL + imageName);
	}
}
