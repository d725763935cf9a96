/*
 * Decides whether this device falls inside a rollout range. It hashes the device id with CRC32
 * into a bucket from 1 to total, then checks that the bucket lies between begin and end. Buckets
 * are cached per total, so within a process a device always gets the same bucket for the same
 * base.
 */
package app.device.util;

import android.content.Context;

import androidx.annotation.IntRange;

import java.util.HashMap;
import java.util.zip.CRC32;

import apk.channel.reader.AppContext;
import app.main.module.codec.StringDecoder;

/**
 * 灰度控制工具
 */
public class AppUtils {

    /**
     * Keyed by total as a string; a plain HashMap with no locking.
     */
    public static HashMap<String, Integer> bucketCache = new HashMap<>(4);

    /**
     * 控制(百分比生效)
     *
     * @param context
     * @param percentage （生效的用户比例）
     * @return true:满足(percentage)这么多比例的用户
     */
    public static boolean isInRollout(Context context, @IntRange(from = 0, to = 100) int percentage) {
        // Buckets 1 to percentage out of 100 pass; for example, 30 admits buckets 1 to 30, about
        // 30% of devices.
        return isInRollout(context, 0, percentage, 100);
    }

    /**
     * 灰度控制
     *
     * @param context
     * @param begin   (起始比例)
     * @param end     (终止比例)
     * @param total   （基数）
     * @return true:满足
     */
    public static boolean isInRollout(Context context, int begin, int end, int total) {
        // end is clamped into 0..total before validation, so only begin or a non-positive total
        // can make the check below throw.
        if (end < 0) {
            end = 0;
        } else if (end > total) {
            end = total;
        }
        if (total <= 0 || begin < 0 || end < 0 || begin > total || end > total || begin > end) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + total + StringDecoder.decode(new byte[]{}, new byte[]{}) + begin + StringDecoder.decode(new byte[]{}, new byte[]{}) + end);
        }

        // Buckets start at 1, so an end of 0 can match none.
        if (end == 0) {
            return false;
        }

        Integer bucket;

        String tkey = total + "";
        bucket = bucketCache.get(tkey);
        if (bucket == null) {
            CRC32 crc32 = new CRC32();
            crc32.update(AppContext.getDeviceId().getBytes());

            // getValue is a non-negative 32-bit value, so the bucket spans 1..total; for example,
            // crc 12345 with total 100 gives 45 + 1 = 46.
            bucket = (int) (crc32.getValue() % total) + 1;
            bucketCache.put(tkey, bucket);
        }

        // begin values of 0 and 1 behave the same, since no bucket is below 1.
        return bucket > 0 && bucket >= begin && bucket <= end ? true : false;
    }
}
