/*
 * Hands out a persisted sequence number kept in SharedPreferences. When a value is stored, it is
 * advanced with nextValue, saved and returned; when none is stored, a SecureRandom draw below
 * 32767 is advanced once and saved. The preferences object is cached lazily in a static field.
 */
package cn.jiguang.cn;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

import app.main.module.codec.StringDecoder;

public class SequenceStore {

    public static SharedPreferences prefs;

    // Advances by 1 from an even value and by 2 from an odd one, wrapped at 32767
    public static long nextValue(long value) {
        // Results stay in 0..32766 for non-negative input: 4 gives 5, 5 gives 7, and 32766 gives
        // 32767 % 32767 = 0.
        if (value % 2 == 0) {
            value += 1;
        } else {
            value += 2;
        }
        return value % 32767;
    }

    public static long getStoredValue(Context context, long defaultVal) {
        long storedVal = getPrefs(context)
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        defaultVal);
        // The default doubles as the "absent" marker, so a stored value equal to it is returned
        // unchanged and nothing is written.
        if (storedVal != defaultVal) {
            storedVal = nextValue(storedVal);
            getPrefs(context).edit()
                    .putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), storedVal)
                    .apply();
        }
        return storedVal;
    }

    public static void initPrefs(Context context) {
        prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that the read, advance and write happen as one step here; direct calls to
     * getStoredValue are not covered by this lock.
     */
    public static synchronized long getOrCreateSequence(Context context) {
        long seq = getStoredValue(context, -1);
        if (seq == -1) {
            // nextInt(32767) yields 0..32766, and the draw is advanced before storing: a draw of
            // 10 is saved and returned as 11.
            seq = nextValue(Math.abs(new SecureRandom().nextInt(32767)));
            getPrefs(context).edit()
                    .putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), seq)
                    .apply();
        }
        return seq;
    }

    public static SharedPreferences getPrefs(Context context) {
        // Not synchronized; the first caller with a context creates the cached instance.
        if (prefs == null)
            initPrefs(context);
        return prefs;
    }
}
