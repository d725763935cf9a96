package cn.jiguang.codec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.main.module.codec.StringDecoder;

public class DateFormatCache {

    public static ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> formatters =
            new ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>>();
    public static final Object LOCK = new Object();

    public static String formatTime(long time) {
        return getFormatter(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date(time));
    }

    public static SimpleDateFormat getFormatter(String pattern) {
        ThreadLocal<SimpleDateFormat> threadFormatter = formatters.get(pattern);

        if (threadFormatter == null) {
            synchronized (LOCK) {
                threadFormatter = formatters.get(pattern);
                if (threadFormatter == null) {
                    threadFormatter = new DateFormatHolder(pattern);
                    formatters.put(pattern, threadFormatter);
                }
            }
        }
        return threadFormatter.get();
    }

    public static class DateFormatHolder extends ThreadLocal<SimpleDateFormat> {
        public String pattern;

        public DateFormatHolder(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }

        public SimpleDateFormat createFormat() {
            return new SimpleDateFormat(pattern, Locale.ENGLISH);
        }
    }
}
