// Stand-in for the JCore SDK's logger under its logging package (not in the project): the core's
// logger report2.Logger2 under this name; an alert is logged as an error that is always printed;
// e, v and w are its error, verbose and warn.
package cn.jiguang.logging;

import cn.jiguang.report2.Logger2;

public class Logger extends Logger2 {
    public static void alert(String tag, String msg) {
        errorForced(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void v(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }
}
