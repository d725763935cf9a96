package app.cache.config;

import java.util.concurrent.TimeUnit;

import apk.channel.reader.ComponentStarter;

import app.main.module.codec.StringDecoder;

public class CachePolicies {

    public static class TimedPolicy {
        public final String key;
        public final long minValue;
        public final long maxValue;
        public final long defaultValue;
        public final TimeUnit unit;

        public TimedPolicy(String key, long minValue, long maxValue, long defaultValue, TimeUnit timeUnit) {
            this.key = key;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.defaultValue = defaultValue;
            unit = timeUnit;
        }

        public long getSeconds() {
            long value = getValue();
            return unit.toSeconds(value);
        }

        /** Configured value (or the default), clamped to [minValue, maxValue], in {@link #unit}. */
        public final long getValue() {
            ConfigReader reader = ComponentStarter.reader;
            long value = defaultValue;
            if (reader != null) {
                value = reader.getLong(key, defaultValue);
            }
            if (value > maxValue) {
                return maxValue;
            }
            if (value < minValue) {
                return minValue;
            }
            return value;
        }

        public long getMillis() {
            long value = getValue();
            return unit.toMillis(value);
        }
    }

    public static class IntSetting {
        public final String key;
        public final int minValue;
        public final int maxValue;
        public final int defaultValue;

        public IntSetting(String key, int minValue, int maxValue, int defaultValue) {
            this.key = key;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.defaultValue = defaultValue;
        }

        /** Configured value (or the default), clamped to [minValue, maxValue]. */
        public int getValue() {
            ConfigReader reader = ComponentStarter.reader;
            int value = defaultValue;
            if (reader != null) {
                value = reader.getInt(key, defaultValue);
            }
            if (value > maxValue) {
                return maxValue;
            }
            if (value < minValue) {
                return minValue;
            }
            return value;
        }
    }

    public static class BooleanSetting {
        public final String key;
        public final boolean defaultValue;

        public BooleanSetting(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        /** Stored as an int: non-zero means true. */
        public boolean getValue() {
            ConfigReader reader = ComponentStarter.reader;
            boolean value = defaultValue;
            if (reader != null) {
                value = reader.getInt(key, defaultValue ? 1 : 0) != 0;
            }
            return value;
        }
    }

    public static TimedPolicy weekPolicy;
    public static TimedPolicy twoDayPolicy;
    public static TimedPolicy tenMinutePolicy;
    public static TimedPolicy halfHourPolicy;
    public static TimedPolicy twentyMinutePolicy;
    public static TimedPolicy halfHourDailyPolicy;
    public static TimedPolicy twoHourPolicy;
    public static TimedPolicy twoHourDailyPolicy;
    public static TimedPolicy fiveSecondPolicy;
    public static TimedPolicy twoHourDailyAltPolicy;
    public static TimedPolicy twoDayHalfDayPolicy;
    public static TimedPolicy halfHourDayPolicy;
    public static TimedPolicy hourPolicy;
    public static TimedPolicy hourAltPolicy;
    public static IntSetting smallIntSetting;
    public static TimedPolicy hourDailyPolicy;
    public static TimedPolicy hourDailyAltPolicy;
    public static TimedPolicy halfHourDailyAltPolicy;
    public static TimedPolicy weekDailyPolicy;
    public static TimedPolicy monthPolicy;
    public static TimedPolicy fiveSecondHourPolicy;
    public static TimedPolicy threeMinutePolicy;
    public static TimedPolicy halfHourDayAltPolicy;
    public static TimedPolicy weekThreeHourPolicy;
    public static TimedPolicy weekDailyAltPolicy;
    public static IntSetting bigIntSetting;
    public static BooleanSetting flagOne;
    public static BooleanSetting flagTwo;
    public static BooleanSetting flagThree;
    public static BooleanSetting flagFour;
    public static BooleanSetting flagFive;
    public static BooleanSetting flagSix;
    public static BooleanSetting flagSeven;
    public static BooleanSetting flagEight;
    public static BooleanSetting flagNine;
    public static BooleanSetting flagTen;
    public static BooleanSetting flagEleven;
    public static BooleanSetting flagTwelve;
    public static BooleanSetting flagThirteen;

    static {
        new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L, 30L, 1L, TimeUnit.MINUTES);
        new IntSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 10, 2);
        weekPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L, 336L, 3L, TimeUnit.HOURS);
        twoDayPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L, 48L, 1L, TimeUnit.HOURS);
        tenMinutePolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 10L, 1440L, 10L, TimeUnit.MINUTES);
        halfHourPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 30L, 1440L, 30L, TimeUnit.MINUTES);
        twentyMinutePolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L, 20L, 3L, TimeUnit.MINUTES);
        halfHourDailyPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 30L, 1440L, 30L, TimeUnit.MINUTES);
        twoHourPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 60L, 1440L, 120L, TimeUnit.MINUTES);
        twoHourDailyPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 60L, 1440L, 120L, TimeUnit.MINUTES);
        fiveSecondPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L, 60L, 5L, TimeUnit.SECONDS);
        twoHourDailyAltPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 30L, 1440L, 120L, TimeUnit.MINUTES);
        twoDayHalfDayPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 30L, 2880L, 120L, TimeUnit.MINUTES);
        halfHourDayPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 30L, 1440L, 30L, TimeUnit.MINUTES);
        hourPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 30L, 1440L, 60L, TimeUnit.MINUTES);
        hourAltPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 30L, 1440L, 60L, TimeUnit.MINUTES);
        smallIntSetting = new IntSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 100, 20);
        new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 60L, 1440L, 480L, TimeUnit.MINUTES);
        hourDailyPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 30L, 1440L, 60L, TimeUnit.MINUTES);
        hourDailyAltPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 30L, 1440L, 60L, TimeUnit.MINUTES);
        halfHourDailyAltPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 30L, 1440L, 30L, TimeUnit.MINUTES);
        weekDailyPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L, 168L, 24L, TimeUnit.HOURS);
        monthPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L, 720L, 168L, TimeUnit.HOURS);
        fiveSecondHourPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 5L, 3600L, 5L, TimeUnit.SECONDS);
        threeMinutePolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L, 60L, 3L, TimeUnit.MINUTES);
        new IntSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 100, 3);
        new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 10L, 60L, 30L, TimeUnit.MINUTES);
        halfHourDayAltPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 30L, 1440L, 30L, TimeUnit.MINUTES);
        weekThreeHourPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L, 168L, 3L, TimeUnit.HOURS);
        weekDailyAltPolicy = new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L, 168L, 24L, TimeUnit.HOURS);
        bigIntSetting = new IntSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), 100, 1000000, 10000);
        new IntSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 1000, 100);
        new IntSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 1000, 10);
        new IntSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 1000, 100);
        new IntSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 1000, 10);
        new TimedPolicy(StringDecoder.decode(new byte[]{}, new byte[]{}), 30L, 1440L, 480L, TimeUnit.MINUTES);
        new IntSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 102400, 1);
        new IntSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 102400, 1);
        new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagOne = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagTwo = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagThree = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagFour = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagFive = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagSix = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagSeven = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagEight = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagNine = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagTen = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagEleven = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagTwelve = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flagThirteen = new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        new BooleanSetting(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }
}
