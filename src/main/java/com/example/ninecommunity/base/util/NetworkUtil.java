/*
 * Answers connectivity questions from the ConnectivityManager's active network and lists the
 * device's non-loopback IP addresses. Each query method fetches the active NetworkInfo again on
 * every call, so the methods share no state beyond the log tag. When the lookup throws, the
 * exception is logged and the method returns its default: null for the style string and false for
 * the checks. getLocalIP works on its own through java.net interface enumeration and needs no
 * Context.
 */
package com.example.ninecommunity.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 网络状态 工具类
 */
public class NetworkUtil {
	private static final String TAG = NetworkUtil.class.getSimpleName();

	/**
	 * 显示网络初始化结果对话框
	 * @param context
	 */
	public static void showNetSetCancelDialog(final Context context) {
	}

	/**
	 * 显示客户端无效对话框
	 *
	 * @param context
	 */
	public static void showClientInvalidDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

	}

	/**
	 * 显示账户异常对话框
	 *
	 * @param context
	 */
	public static void showAccountFailedDialog(final Context context) {

	}

	/**
	 * 获取当前网络连接类型
	 *
	 * @return 网络连接字符串
	 */
	public static String getNetworkStyle(Context context) {
		// Stays null when there is no active network, when the network is neither Wi‑Fi nor
		// mobile, or when the lookup throws.
		String netStyle = null;

		try {
			ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo connectInfo = connectMgr.getActiveNetworkInfo();

			if (connectInfo != null && connectInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				// Wi‑Fi reports the type name, while mobile reports the network's extra-info
				// string, which can itself be null.
				netStyle = connectInfo.getTypeName();
			} else if (connectInfo != null && connectInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				netStyle = connectInfo.getExtraInfo();
			}
		} catch (Exception e) {
			Log.e(TAG, "取得网络连接信息失败");
		}

		return netStyle;
	}

	/**
	 * 取得当前网络是否有效
	 *
	 * @return 网络是否有效
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean available = false;

		try {
			ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A network that exists but is still connecting or has disconnected counts as
			// unavailable, because isConnected() is required as well as a non-null info.
			NetworkInfo connectInfo = connectMgr.getActiveNetworkInfo();
			// 网络有效性判断
            available = (connectInfo != null && connectInfo.isConnected());
		} catch (Exception e) {
			Log.e(TAG, "取得网络连接信息失败");
		}
		return available;
	}

	/**
	 * 判断当前网络是否是2G网络(移动网络子类型为1、2、4、5、6)
	 *
	 * @return 是否是2G网络
	 */
	public static boolean is2GNet(Context context) {

		boolean flag = false;
		try {
			ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo connectInfo = connectMgr.getActiveNetworkInfo();

			// Only mobile networks are examined, so Wi‑Fi or no network always gives false.
			if (connectInfo != null && connectInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				int subType = connectInfo.getSubtype();
				// Exactly these five subtypes count as 2G; any other mobile subtype, such as LTE,
				// leaves the flag false.
				if (subType == TelephonyManager.NETWORK_TYPE_GPRS || subType == TelephonyManager.NETWORK_TYPE_EDGE || subType == TelephonyManager.NETWORK_TYPE_CDMA
					|| subType == TelephonyManager.NETWORK_TYPE_EVDO_A || subType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
					flag = true;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "取得网络连接信息失败");
		}

		return flag;

	}

	/**
	 * 判断当前网络是否Wifi网络
	 *
	 * @return 是否是Wifi网络
	 */
	public static boolean isWifi(Context context) {
		// Despite its name, this holds the boolean result, true only when the active network's
		// type is Wi‑Fi.
		boolean netStyle = false;

		try {
			ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo connectInfo = connectMgr.getActiveNetworkInfo();

			if (connectInfo != null && connectInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netStyle = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "取得网络连接信息失败");
		}

		return netStyle;
	}



	/**
	 * 获取本机的局域网IP地址。
	 *
	 * @return 本机的局域网IP地址。
	 */
	public static String getLocalIP() {
		// 用于保存本机可能的IP地址值池。
		StringBuilder localIPPool = new StringBuilder();

        // A SocketException is swallowed, so the caller gets whatever addresses were gathered
        // before the failure, possibly an empty string.
        try {
			// 在网络接口上进行枚举
			Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
			while (netInterfaces.hasMoreElements()) {
				// 选中当前接口
				NetworkInterface ni = netInterfaces.nextElement();
				// Diagnostics go to standard output rather than the Android log.
				System.out.println("Checking interface, DisplayName:" + ni.getDisplayName() + ", Name:" + ni.getName());

				// 如果接口不是回环接口
				if (ni.isLoopback() == false) {
					// 在接口下属地址上进行枚举
					Enumeration<InetAddress> ips = ni.getInetAddresses();
					while (ips.hasMoreElements()) {
						// 选中当前地址
						InetAddress address = ips.nextElement();

						// 跳过链路本地地址和回环地址
						if (address.isLinkLocalAddress() || address.isLoopbackAddress()) {
							// Link-local addresses (such as fe80:: ones) and loopback addresses
							// are dropped, even on non-loopback interfaces.
							continue;
						}
						System.out.println("IP: " + address.getHostAddress());

						// The separator goes before every address except the first, so no trailing
						// ';' appears.
						if (localIPPool.length() > 0) {
							localIPPool.append(';');
						}
						localIPPool.append(address.getHostAddress());
					}
				}
			}
		} catch (SocketException e) {
		}

		return localIPPool.toString();
    }

}
