/*
 * Static helpers that classify extras values by type and pass each entry of a source bundle to
 * BundleChecker; log is an empty no-op.
 */
package app.analytics.util;

import android.os.Bundle;

import java.util.ArrayList;

import app.main.module.codec.StringDecoder;
import app.bundle.BundleChecker;

public class AnalyticsHelper {
    public static void log(int type, String str) {
    }

    /**
     * Calls BundleChecker.checkExtra once for each key in src, passing the key, its value and both
     * bundles; src must not be null.
     */
    public static void checkAll(Bundle dst, Bundle src) {
        for (String key : src.keySet()) {
            BundleChecker.checkExtra(key, src.get(key), dst, src);
        }
    }

    public static boolean isBoolean(Object v) {
        return v instanceof Boolean;
    }

    /**
     * Only boxed Integer and Long count as integral, so Short and Byte return false.
     */
    public static boolean isIntegral(Object v) {
        return v instanceof Integer || v instanceof Long;
    }

    public static boolean isString(Object v) {
        return v instanceof String;
    }

    public static boolean isDecimal(Object v) {
        return v instanceof Double || v instanceof Float;
    }

    /**
     * Only ArrayList instances pass, not other List types.
     */
    public static boolean isList(Object v) {
        return v instanceof ArrayList;
    }

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
