// Stand-in for the JCore SDK's module logger under its short name cn.jiguang.util2.h (not in the
// project): util2.Logger2, under the short names its callers use (a debug, b error with its cause,
// f warning; d is Logger2's own debug).
package cn.jiguang.util2;

public class h extends Logger2 {

    public static void a(String logTag, String message) {
        d(logTag, message);
    }

    public static void b(String logTag, String message, Throwable th) {
        e(logTag, message, th);
    }

    public static void f(String logTag, String message) {
        w(logTag, message);
    }
}
