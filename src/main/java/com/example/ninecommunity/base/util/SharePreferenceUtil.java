/*
 * Stores login, profile and setting values in one private SharedPreferences file,
 * "share_preference", reached through a shared instance created on first use. Every setter writes
 * through the same Editor and commits synchronously. Getters return "" for missing keys, or a
 * key-specific default, and several of them map the literal string "null" to "". The password is
 * kept only as a salted PBKDF2 hash. clearData blanks the account fields but keeps city,
 * first-open, DuJiao and contact values.
 */
package com.example.ninecommunity.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.example.ninecommunity.MyApplication;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SharePreferenceUtil {

	/**
	 * These initialisers run on every construction and need MyApplication.getInstance() to be
	 * available already.
	 */
	Context context = MyApplication.getInstance().getBaseContext();
	private SharedPreferences sp = context.getSharedPreferences(
			"share_preference", Context.MODE_PRIVATE);
	/**
	 * One Editor is reused for all writes; each commit flushes whatever puts are pending on it.
	 */
	private SharedPreferences.Editor editor = sp.edit();
	

	private static SharePreferenceUtil instance;

	public SharePreferenceUtil() {

	}

	/**
	 * The first call creates the instance; later calls return that same object.
	 */
	public static SharePreferenceUtil getInstance() {

		if (instance == null) {
			instance = new SharePreferenceUtil();
		}

		return instance;
	}
	//是否第一次打开
	public void setIsFirstOpen(boolean isFirst) {
		editor.putBoolean("is_first_open", isFirst);
		editor.commit();
	}

	public boolean getIsFirstOpen() {
		// Defaults to true, so a fresh install counts as a first open until false is stored.
		return sp.getBoolean("is_first_open", true);
	}

	//获取登录账号
	public String getLoginAccount() {
		final String loginAccount =  sp.getString("login_account", "");
		// A stored literal "null" is treated as no account and becomes "".
		if(loginAccount.equals("null")) {
			return "";
		}
		return loginAccount;
	}

	//设置登录账号
	public void setLoginAccount(String account) {
		editor.putString("login_account", account);
		editor.commit();
	}
	
	//保存联系我们信息
	public void setContactContent(String content){
		editor.putString("contact_us", content);
		editor.commit();
	}
	
	//联系我们信息
	public String getContactContent() {
		return sp.getString("contact_us", "");
	}

	//存储用户ID
	public void setLoginUserId(String LoginUserId) {
		editor.putString("login_user_id", LoginUserId);
		editor.commit();
	}

	//获取用户ID
	public String getLoginUserId() {
		return sp.getString("login_user_id", "");
	}
	
	//是否登陆成功
	public boolean isLogined() {
		boolean isLogin = true;
		// Logged-in means only that a non-empty user id is stored; clearData resets it to "",
		// which makes this false.
		if (sp.getString("login_user_id", "").equals("")) {
			isLogin = false;
		}
		return isLogin;
	}
	
	//获取登陆用户名
	public String getLoginUserName() {
		return sp.getString("login_user_name", "");
	}
	
	//设置登陆用户名
	public void setLoginUserName(String LoginUserName) {
		editor.putString("login_user_name", LoginUserName);
		editor.commit();
	}
	
	//设置登陆密码：只存加盐的 PBKDF2 散列（"盐:散列"，Base64），不存明文；
	//第三方登录没有密码，存空串（设备上的 PBKDF2 不收空密码）
	public void setLoginUserPwd(String LoginUserPwd) {
		// LoginUserPwd must not be null; an empty value is stored as "" without hashing.
		if (LoginUserPwd.isEmpty()) {
			editor.putString("login_user_pwd", "");
			editor.commit();
			return;
		}
		try {
			// A new random 16-byte salt is drawn on each call, so the same password stores a
			// different value every time. Any check must re-derive the hash with the stored salt,
			// 10000 iterations and a 256-bit key.
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new PBEKeySpec(LoginUserPwd.toCharArray(), salt, 10000, 256)).getEncoded();
			// 16 salt bytes encode to 24 Base64 characters and the 32-byte hash to 44, so the
			// stored value is 69 characters including the ':'.
			editor.putString("login_user_pwd", Base64.encodeToString(salt, Base64.NO_WRAP) + ":"
					+ Base64.encodeToString(hash, Base64.NO_WRAP));
		} catch (GeneralSecurityException e) {
			// If the algorithm is unavailable, nothing is stored and the failure surfaces as an
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
		editor.commit();
	}
	
	//获取登陆密码的加盐散列
	public String getLoginUserPwd() {
		return sp.getString("login_user_pwd", "");
	}
	
	//保存真实姓名
	public void setRealName(String realName) {
		editor.putString("login_real_name", realName);
		editor.commit();
	}
	
	//获取真实姓名
	public String getRealName() {
		String realName = sp.getString("login_real_name", "");
		if (realName.equals("null")) {
			realName = "";
		}
		return realName;
	}
	
	//设置城市ID
	public void setCityID(String cityID) {
		editor.putString("login_city_id", cityID);
		editor.commit();
	}
	
	//城市ID
	public String getCityID() {
		String cityID = sp.getString("login_city_id", "");
		if (cityID.equals("null")) {
			cityID = "";
		}
		return cityID;
	}

	//设置是否显示DuJiao
	public void setIsShowDuJiao(String isShowDuJiao) {
		editor.putString("login_is_show_dujiao", isShowDuJiao);
		editor.commit();
	}

	//是否显示DuJiao
	public String getIsShowDuJiao() {
		String isShowDuJiao = sp.getString("login_is_show_dujiao", "");
		if (isShowDuJiao.equals("null")) {
			isShowDuJiao = "";
		}
		return isShowDuJiao;
	}


	//设置城市名
	public void setCityName(String cityName) {
		editor.putString("login_city_name", cityName);
		editor.commit();
	}
	
	//城市名字
	public String getCityName() {
		// An unset city name reads as "选择城市", not "".
		String name = sp.getString("login_city_name", "选择城市");
		if (name.equals("null")) {
			name = "";
		}
		return name;
	}
	//城市ID，默认shanghai
	public String getCityNameUrl() {
		// Reads the same key as getCityID, but the default is "shanghai" instead of "".
		String name = sp.getString("login_city_id", "shanghai");
		if (name.equals("null")) {
			name = "";
		}
		return name;
	}
	
	//设置邮箱
	public void setEmail(String email) {
		editor.putString("login_email", email);
		editor.commit();
	}
	
	//邮箱
	public String getEmail() {
		String email = sp.getString("login_email", "");
		if (email.equals("null")) {
			email = "";
		}
		return email;
	}
	
	//设置性别
	public void setSex(String sex) {
		editor.putString("login_sex", sex);
		editor.commit();
	}
	
	//性别
	public String getSex() {
		// Only a stored "1" maps to 女; any other value, including unset, reads as 男.
		return (sp.getString("login_sex", "").equals("1") ? "女":"男");
	}
	
	//设置头像
	public void setFace(String face) {
		editor.putString("login_face", face);
		editor.commit();
	}
	
	//头像
	public String getFace() {
		String face = sp.getString("login_face", "");
		if (face.equals("null")) {
			face = "";
		}
		return face;
	}
	
	//用户注销或者退出，清除部分数据
	public void clearData() {
		
		// The values become "" rather than being removed, so getters see the same result as for
		// unset keys.
		editor.putString("login_user_id", "");
		editor.putString("login_user_name", "");
		editor.putString("login_user_pwd", "");
		editor.putString("login_real_name", "");
		editor.putString("login_email", "");
		editor.putString("login_sex", "");
		editor.putString("login_face", "");
		editor.commit();
	}
}
