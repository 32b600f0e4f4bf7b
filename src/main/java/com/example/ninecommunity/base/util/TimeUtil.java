/*
 * Formats the current moment as a zero-padded 24-hour local timestamp. A new SimpleDateFormat is
 * made on every call, so callers on different threads share no formatter state.
 */
package com.example.ninecommunity.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtil {

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrtentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
