package cn.jiguang.util3;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import app.main.module.codec.StringDecoder;

public class DateUtil {
    public static ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> formatCache = new ConcurrentHashMap<>();
    public static String timePattern = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final TimeZone timeZone = TimeZone.getTimeZone(StringDecoder.decode(new byte[] {}, new byte[] {}));
    public static final ThreadLocal<SimpleDateFormat> localFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }

        public SimpleDateFormat createFormat() {
            SimpleDateFormat format = new SimpleDateFormat(timePattern, Locale.ROOT);
            format.setTimeZone(getTimeZone());
            return format;
        }
    };
    public static final Object lock = new Object();

    public static Date getCurrentDate() {
        return Calendar.getInstance(timeZone).getTime();
    }

    public static String formatCurrentTime() {
        return getFormat(StringDecoder.decode(new byte[] {}, new byte[] {})).format(new Date());
    }

    public static SimpleDateFormat getFormat(String pattern) {
        ThreadLocal<SimpleDateFormat> formatThreadLocal = formatCache.get(pattern);
        if (formatThreadLocal == null) {
            synchronized (lock) {
                formatThreadLocal = formatCache.get(pattern);
                if (formatThreadLocal == null) {
                    formatThreadLocal = new PatternFormatCache(pattern);
                    formatCache.put(pattern, formatThreadLocal);
                }
            }
        }
        return formatThreadLocal.get();
    }

    public static String formatDate(Date date) {
        return localFormat.get().format(date);
    }

    public static long getMillisAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.roll(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime().getTime();
    }

    public static String formatNow() {
        return getFormat(StringDecoder.decode(new byte[] {}, new byte[] {})).format(new Date());
    }


    public static TimeZone getTimeZone() {
        return timeZone;
    }

    public static class PatternFormatCache extends ThreadLocal<SimpleDateFormat> {
        public String pattern;

        public PatternFormatCache(String pattern) {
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
