// Stand-in for the JCore SDK's stop/resume state (not in the project): a stop request blocks the
// core until a resume; check() is run on resume and clears it.
package cn.jiguang.bridge;

import android.content.Context;

public class StateChecker {
    private static volatile boolean blocked;

    public static void check(Context context) {
        blocked = false;
    }

    public static void block() {
        blocked = true;
    }

    public static boolean isBlocked() {
        return blocked;
    }
}
