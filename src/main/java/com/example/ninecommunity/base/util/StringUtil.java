/*
 * Stateless string helpers for validation, password hashing and URL encoding. Checked exceptions
 * from MD5 and UTF-8, which the platform always provides, are rethrown as IllegalStateException.
 */
package com.example.ninecommunity.base.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 判断字符串是否为空：null 或只含空白时为空
     */
    public static boolean isEmpty(String str) {
        // trim removes whitespace at both ends, so "  " and "\t" both count as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断是否为大陆手机号：以 1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to fit the pattern, so "10000000000" passes while the
        // 10-digit "1000000000" fails.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 密码的 MD5 值（小写十六进制）
     */
    public static String generatePwdMD5(String pwd) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(pwd.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0 to 255, so every byte becomes
                // exactly two hex digits and the result is always 32 characters long.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * UTF-8 URL 编码
     */
    public static String getURLEncoderStr(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
