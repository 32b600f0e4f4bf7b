/*
 * Static helpers over the Android environment: the device id, screen metrics and storage paths.
 * The path getters end with "/" so callers can append file names directly. getInternalFilesDir
 * needs MyApplication to have been created.
 */
package com.example.ninecommunity.base.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import com.example.ninecommunity.MyApplication;

import java.io.File;

/**
 * 设备工具类
 */
public class DeviceUtil {

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String DeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
        // 1.5 gives 15.5, which becomes 15, and 3dp gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getDeviceW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 外置存储根路径，以 "/" 结尾
     */
    public static String getExternalStorage() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /**
     * 应用内部文件目录，以 "/" 结尾
     */
    public static String getInternalFilesDir() {
        return MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/";
    }

    /**
     * 是否挂载了 sd 卡
     */
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 路径所在分区是否还有可用空间
     */
    public static boolean isPathHasSpace(String path) {
        // getUsableSpace returns 0 when the path names no partition, so a path that does not exist
        // reads as having no space.
        return new File(path).getUsableSpace() > 0;
    }
}
