/*
 * Keeps an offset between a saved reference time and the local clock, both in memory and in
 * SharedPrefs, and uses it to turn local time into adjusted seconds. saveTime stores the given
 * time together with the local time at which it was saved. getOffset uses the in-memory pair when
 * both halves are set; otherwise it loads the pair from storage and caches it. isDataAvailable
 * checks two stored settings, and getTotalBytes sums the app's traffic counters.
 */
package cn.jiguang.device5;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.report2.Logger2;

import app.main.module.codec.StringDecoder;

public class NetStats {
    /**
     * The in-memory pair that getOffset prefers over storage. It is volatile so every thread sees
     * the latest values.
     */
    public static volatile Long cachedTime;
    public static volatile Long cachedSavedAt;

    /**
     * Returns true only when the stored long is above zero and the stored string is not empty.
     * Each failed check logs a warning and returns false.
     */
    public static boolean isDataAvailable(Context context) {
        if (SharedPrefs.get(context, Setting.createEnabledLongZeroAlt()).longValue() <= 0) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else if (!TextUtils.isEmpty((String) SharedPrefs.get(context, Setting.createEnabledEmptyStringOther()))) {
            return true;
        } else {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    public static long getCurrentSeconds(Context context) {
        return getAdjustedSeconds(context, System.currentTimeMillis());
    }

    public static void saveTime(Context context, long j) {
        // A time of zero or below is ignored, so it never replaces the offset. Both settings are
        // written in one putAll call.
        if (j > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            cachedTime = Long.valueOf(j);
            cachedSavedAt = Long.valueOf(currentTimeMillis);
            SharedPrefs.putAll(context, Setting.createEnabledLongMinusOne().setValue(Long.valueOf(j)), Setting.createLongMinusOneAlt().setValue(Long.valueOf(currentTimeMillis)));
        }
    }

    public static long getAdjustedSeconds(Context context, long j) {
        // Integer division truncates. An offset of 2,500 ms with j of 10,000 ms gives 12, not
        // 12.5.
        return (j + getOffset(context)) / 1000;
    }

    // difference between the saved time and the local clock at the moment it was saved
    public static long getOffset(Context context) {
        if (cachedTime != null && cachedSavedAt != null) {
            // This fast path skips storage once both cached values are set.
            return cachedTime.longValue() - cachedSavedAt.longValue();
        }
        long longValue = SharedPrefs.get(context, Setting.createLongMinusOneAlt()).longValue();
        long longValue2 = SharedPrefs.get(context, Setting.createEnabledLongMinusOne()).longValue();
        // When either stored value is 0, the offset is 0 and nothing is cached, so storage is read
        // again on the next call.
        if (longValue == 0 || longValue2 == 0) {
            return 0;
        }
        cachedTime = Long.valueOf(longValue2);
        cachedSavedAt = Long.valueOf(longValue);
        // A saved time of 10,000 recorded at local time 7,000 gives an offset of 3,000, so the
        // local clock is 3 seconds behind.
        return longValue2 - longValue;
    }

    // the app's own traffic so far, for the connect records
    public static long getTotalBytes(Context context) {
        int uid = android.os.Process.myUid();
        long rx = android.net.TrafficStats.getUidRxBytes(uid);
        long tx = android.net.TrafficStats.getUidTxBytes(uid);
        // TrafficStats returns a negative value when a counter is unsupported. Math.max clamps
        // each counter to 0, so an unsupported counter cannot lower the sum.
        return Math.max(rx, 0) + Math.max(tx, 0);
    }
}
