/*
 * Rejects clicks that come less than one second apart, using one static timestamp shared by all
 * callers.
 */
package app.order.ui;

public class ClickThrottle {
    public static long			lastClickTime;

    /**
     * Every call moves lastClickTime to now, throttled or not. For clicks at 0, 800 and 1700 ms,
     * the 800 ms click is throttled and resets the window, so the 1700 ms click is throttled too
     * (a gap of 900).
     */
    public static boolean isThrottled() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( timeD >= 1000) {
            lastClickTime = time;
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
