/*
 * Wraps calls to JCoreManager.onEvent, each with a fixed integer code and usually a decoded tag,
 * covering reports, task posting and state queries. applyConfig stores an enabled flag and a
 * status in shared static fields. When enabled, it resets the connection backoff and retries
 * pending provider syncs. fetchStats and fetchState turn onEvent's untyped result into a Map or
 * int, with fallbacks.
 */
package cn.jiguang.report3;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.report2.Logger2;
import cn.jiguang.dispatch2.ActionSender;
import cn.jiguang.dispatch2.ConnectionManager;
import cn.jiguang.push.ProviderSyncManager;

import java.util.Map;

import app.main.module.codec.StringDecoder;

public class EventReporter {
    /**
     * Written only by applyConfig; both fields are static and unsynchronized.
     */
    public static boolean enabled = false;
    public static int status = 0;

    public static void reportLaunch(Context context) {
        JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 38, null, null);
    }

    public static void reportCount(Context context, int i) {
        JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 57, null, null, Integer.valueOf(i));
    }

    public static void reportDuration(Context context, long j) {
        // A zero or negative duration is dropped without any event.
        if (j > 0) {
            JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 37, null, null, Long.valueOf(j));
        }
    }

    public static void reportLongWithTags(Context context, long j, String str, String str2) {
        JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 35, null, null, Long.valueOf(j), str, str2);
    }

    public static void applyConfig(Context context, Bundle bundle) {
        if (bundle != null) {
            enabled = bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Bundle.getInt returns 0 for a missing key, so only an explicit -1 triggers the
            // derivation below, where enabled true gives 1 and false gives 0.
            status = bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (status == -1) {
                status = enabled ? 1 : 0;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(enabled);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(status);
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
            if (enabled) {
                // The backoff is reset only from 120 upward, so an interval of 119 is left as it
                // is.
                if (ConnectionManager.getInstance().getBackoffInterval() >= 120) {
                    ConnectionManager.getInstance().resetBackoff();
                }
                ProviderSyncManager.getInstance().retryPending(context);
            }
            // The bundle is forwarded whether or not reporting is enabled.
            ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
        }
    }

    public static void reportObject(Context context, Object obj) {
        JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 39, null, null, obj);
    }

    public static void reportMessage(Context context, String str) {
        JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 36, null, null, str);
    }

    public static void reportRecord(Context context, String str, int i, int i2, long j, long j2, byte[] bArr) {
        // Always passes true, which selects event code 17.
        reportRecordFlagged(context, str, i, i2, j, j2, bArr, true);
    }

    public static void reportRecordFlagged(Context context, String str, int i, int i2, long j, long j2, byte[] bArr, boolean z) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i2);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), j);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), j2);
        bundle.putByteArray(StringDecoder.decode(new byte[]{}, new byte[]{}), bArr);
        // The flag picks the event code: 16 when false, 17 when true.
        int i3 = 16;
        if (z) {
            i3 = 17;
        }
        JCoreManager.onEvent(context, str, i3, null, bundle);
    }

    public static void reportTimed(Context context, String str, long j) {
        JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 44, null, null, str, Long.valueOf(j));
    }

    public static void postTask(Runnable runnable, int... iArr) {
        // The int varargs are ignored; the runnable is sent as the payload under code 75 with no
        // context or tag.
        JCoreManager.onEvent(null, null, 75, null, null, runnable);
    }

    public static void reportText(String str) {
        // The text goes in the fourth argument, which the other wrappers leave null.
        JCoreManager.onEvent(null, null, 13, str, null);
    }

    public static Map fetchStats(Context context) {
        Object onEvent = JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 45, null, null);
        // A null or non-Map result returns null.
        if (onEvent instanceof Map) {
            return (Map) onEvent;
        }
        return null;
    }

    public static void reportUpdate(Context context, int i) {
        JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 51, "", null, Integer.valueOf(i));
    }

    public static void reportRecordNoFlag(Context context, String str, int i, int i2, long j, long j2, byte[] bArr) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i2);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), j);
        // Unlike reportRecordFlagged, the fourth long is fixed at 0 and j2 goes under an extra
        // key, sent with code 59.
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        bundle.putByteArray(StringDecoder.decode(new byte[]{}, new byte[]{}), bArr);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), j2);
        JCoreManager.onEvent(context, str, 59, null, bundle);
    }

    public static void postBackgroundTask(Runnable runnable, int... iArr) {
        // Same shape as postTask, but with code 77; the varargs are ignored.
        JCoreManager.onEvent(null, null, 77, null, null, runnable);
    }

    public static int fetchState(Context context) {
        Object onEvent = JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 47, null, null);
        if (onEvent instanceof Integer) {
            return ((Integer) onEvent).intValue();
        }
        // A null or non-Integer result falls back to 1.
        return 1;
    }

    public static void postUiTask(Runnable runnable, int... iArr) {
        // Same shape as postTask, but with code 76; the varargs are ignored.
        JCoreManager.onEvent(null, null, 76, null, null, runnable);
    }

    public static void reportStop(Context context) {
        JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 48, null, null);
    }
}
