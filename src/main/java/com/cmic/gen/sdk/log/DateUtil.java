/*
 * Formats the current wall-clock time as a string, using a date pattern that is decoded at call
 * time.
 */
package com.cmic.gen.sdk.log;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.main.module.codec.StringDecoder;

/**
 * 日期操作类
 */
public class DateUtil {
    /**
     * 当前时间
     *
     * @return 当前时间
     * @Title: getCurrentTime
     */
    public static String getCurrentTime() {
        Date dt = new Date(System.currentTimeMillis());
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dateStr = sdf.format(dt);
        return dateStr;
    }
}
