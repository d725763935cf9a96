/*
 * Rollout gates that ask AppUtils.isInRollout whether the context falls within a percentage. Every
 * method except checkPercent uses a fixed 1, and checkRollout passes whenever the app context is
 * active.
 */
package app.analytics.util;

import android.content.Context;
import android.text.TextUtils;

import apk.channel.reader.AppContext;
import app.device.util.AppUtils;
import app.main.module.codec.StringDecoder;

public class SamplingConfig {
    public static boolean isAllowed(Context context) {
        return AppUtils.isInRollout(context, 1);
    }

    /**
     * An active context returns true without consulting the rollout.
     */
    public static boolean checkRollout() {
        if (AppContext.isActive()) {
            return true;
        }
        return AppUtils.isInRollout(AppContext.getContext(), 1);
    }

    public static boolean isBucketEnabled(Context context) {
        return AppUtils.isInRollout(context, 1);
    }

    public static boolean isEnabled(Context context) {
        return AppUtils.isInRollout(context, 1);
    }

    public static boolean isPermitted(Context context) {
        return AppUtils.isInRollout(context, 1);
    }

    // Percentage comes from remote config; missing or malformed values fall back to 100.
    public static boolean checkPercent() {
        // The empty default means an unset key takes the 100 branch. For example, "25" gives 25,
        // while "abc" or an empty value gives 100; parsed values outside 0 to 100 are passed on
        // unchanged.
        String value = AppContext.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        int percent;
        if (!TextUtils.isEmpty(value)) {
            try {
                percent = Integer.parseInt(value);
            } catch (Exception e) {
                percent = 100;
            }
        } else {
            percent = 100;
        }
        return AppUtils.isInRollout(AppContext.getContext(), percent);
    }

    public static boolean isRolloutActive(Context context) {
        return AppUtils.isInRollout(context, 1);
    }
}
