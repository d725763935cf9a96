/*
 * Static wrappers around android.util.Log that prefix each message with fixed text and the tag and
 * write it at a chosen level. Most methods with bodies check both the global enabled flag and
 * isLoggable. warn2, error with a throwable, and error2 check only isLoggable, so they write even
 * while enabled is false.
 */
package cn.jiguang.verifysdk.device;

import android.util.Log;

import app.main.module.codec.StringDecoder;

public class Logger2
{
    /**
     * Off by default; while false, the debug, debug2, info and warn-with-throwable methods return
     * at once.
     */
    public static boolean enabled = false;

    public static void verbose(String tag, String msg) {}

    public static void debug(String tag, String msg) {}

    public static void debug(String tag, String msg, Throwable e)
    {
        // Level 3 matches Log.DEBUG; isLoggable(3) is always true, so only enabled decides here.
        if ((!enabled) || (!isLoggable(3))) {
            return;
        }
        // The three-argument Log.d also writes the stack trace of e.
        Log.d(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }) + tag + StringDecoder.decode(new byte[] { }, new byte[] { }) + msg, e);
    }

    public static void debug2(String tag, String msg)
    {
        if ((!enabled) || (!isLoggable(3))) {
            return;
        }
        Log.d(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }) + tag + StringDecoder.decode(new byte[] { }, new byte[] { }) + msg);
    }

    public static void debug2(String tag, String msg, Throwable e) {}

    public static void info(String tag, String msg)
    {
        if ((!enabled) || (!isLoggable(4))) {
            return;
        }
        Log.i(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }) + tag + StringDecoder.decode(new byte[] { }, new byte[] { }) + msg);
    }

    public static void info2(String tag, String msg) {}

    public static void warn(String tag, String msg) {}

    public static void warn(String tag, String msg, Throwable e)
    {
        if ((!enabled) || (!isLoggable(5))) {
            return;
        }
        Log.w(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }) + tag + StringDecoder.decode(new byte[] { }, new byte[] { }) + msg, e);
    }

    public static void warn2(String tag, String msg)
    {
        // There is no enabled check here, so this warning is written whatever the flag says.
        if (!isLoggable(5)) {
            return;
        }
        Log.w(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }) + tag + StringDecoder.decode(new byte[] { }, new byte[] { }) + msg);
    }

    public static void error(String tag, String msg) {}

    public static void error(String tag, String msg, Throwable e)
    {
        if (!isLoggable(6)) {
            return;
        }
        Log.e(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }) + tag + StringDecoder.decode(new byte[] { }, new byte[] { }) + msg, e);
    }

    public static void error2(String tag, String msg)
    {
        if (!isLoggable(6)) {
            return;
        }
        Log.e(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }) + tag + StringDecoder.decode(new byte[] { }, new byte[] { }) + msg);
    }

    /**
     * The threshold is fixed at 3: debug (3), info (4), warn (5) and error (6) all pass, while a
     * lower level such as verbose (2) returns false.
     */
    public static boolean isLoggable(int level)
    {
        if (level >= 3) {
            return true;
        }
        return false;
    }
}
