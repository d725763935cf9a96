/*
 * Works out how many pixels of the screen bottom the system navigation bar takes up for an
 * Activity. getNavigationBarInsetHeight is the entry point: from Android R on it reads window
 * insets, and before that it looks for the navigation bar background view in the decor view, then
 * falls back to comparing the app display height with the real display height, checked against a
 * platform dimension, a visibility test and the navigation mode. The brand and manufacturer tests
 * decide which setting and table (Secure, Global or System) getNavigationMode reads. Results are
 * cached in static fields shared by every caller.
 */
package app.display.insets.navbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import java.lang.reflect.Method;
import java.util.Locale;

import kotlin.Pair;

import kotlin.ranges.RangesKt;
import kotlin.TuplesKt;

import app.main.module.codec.StringDecoder;

public final class ActionConstants {

    /**
     * lastHeight holds the display height from the previous call and lastResult the inset returned
     * for it. Both start at 0, so a first call that measures a display height of 0 returns the
     * cached 0 without any measuring.
     */
    public static int lastHeight = 0;
    public static int lastResult = 0;

    // Brand lowercase
    public static final String brandLower =
            Build.BRAND.toLowerCase(Locale.ROOT);

    // Navigation Mode Check; -1 when no brand matches
    public static final int getNavigationMode(Context context) {

        // The brand checks run in this fixed order and the first match wins, so a brand matching
        // several sets is read only by the earliest one; reordering them changes which setting a
        // device uses.
        if (isBrandSetE())
            return getSecureNavMode(context);

        if (isBrandSetA())
            return getSecureNavModeCompat(context);

        if (isManufacturerMatch())
            return getGlobalNavModeCompat(context);

        if (isBrandSetH())
            return getGlobalNavMode(context);

        if (isBrandSetG())
            return getGestureNavMode(context);

        if (isBrandSetB())
            return getGlobalNavModeExtra(context);

        if (isBrandSetC())
            return getGlobalNavModeExtra2(context);

        if (isBrandSetF())
            return getSecureOrSystemNavMode(context);

        // Set D reads no setting and reports mode 0, which getNavigationBarInsetHeight counts as
        // proof that a navigation bar exists.
        if (isBrandSetD())
            return 0;

        return -1;
    }

    // ------------------ Public API ------------------

    public static final int getNavigationBarInsetHeight(Activity activity) {

        int height = getDisplayHeight(activity);

        // Only the most recent height is remembered: heights 2000, 2000 reuse the cached result on
        // the second call, but 2000, 1080, 2000 recompute on the third.
        if (height == lastHeight) return lastResult;

        lastHeight = height;

        // On R and later the insets result replaces every other heuristic below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            lastResult = getWindowInsetsBottom(activity);
            return lastResult;
        }

        Pair<Integer, Integer> info = getNavigationBarSizeInfo(activity);
        int has = info.component1();
        int barHeight = info.component2();

        // A first value of 0 or 1 settles the answer; -1 (lookup failed) falls through to the
        // height comparison.
        if (has == 0) {
            lastResult = 0;
            return 0;
        }

        if (has == 1) {
            lastResult = barHeight;
            return barHeight;
        }

        boolean visible = isNavBarVisible(activity);
        // Mode 0 counts as having a bar even when the visibility check says no; the -1 returned
        // for an unmatched brand does not count.
        boolean hasNav = visible || getNavigationMode(activity) == 0;

        int realHeight = getRealDisplayHeight(activity);

        int result = 0;

        // Equal real and app heights give no difference to measure, so the result stays 0.
        if (hasNav && realHeight != height) {
            result = getNavBarHeight(height, realHeight, activity);
        }

        lastResult = result;
        return result;
    }

    // ------------------ Brand Checks ------------------

    public static final boolean isBrandSetA() {
        // contains is a substring match, so any brand that includes either decoded text belongs to
        // this set.
        return brandLower.contains(StringDecoder.decode(new byte[]{ }, new byte[]{ }))
                || brandLower.contains(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }

    public static final boolean isBrandSetB() {
        return brandLower.contains(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }

    public static final boolean isBrandSetC() {
        return brandLower.contains(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }

    public static final boolean isBrandSetD() {
        return brandLower.contains(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }

    public static final boolean isBrandSetE() {
        return brandLower.contains(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }

    public static final boolean isBrandSetF() {
        return brandLower.contains(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }

    public static final boolean isBrandSetG() {
        return brandLower.contains(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }

    public static final boolean isBrandSetH() {
        return brandLower.contains(StringDecoder.decode(new byte[]{ }, new byte[]{ }))
                || brandLower.contains(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }

    // ------------------ getNavBarHeight ------------------

    public static final int getNavBarHeight(int heightFromSize, int realHeight, Context context) {
        int result = 0;

        // The identifier is looked up by decoded name, type and package; 0 means not found, and
        // then the method returns 0.
        int id = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{ }, new byte[]{ }), StringDecoder.decode(new byte[]{ }, new byte[]{ }), StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        if (id > 0) {
            int h = context.getResources().getDimensionPixelSize(id);
            // The bar is accepted when the height gap exceeds the dimension minus 10 px, and the
            // dimension itself is returned rather than the gap. For example, with h = 126, a real
            // height of 2340 and an app height of 2214, the gap of 126 is greater than 116, so 126
            // is returned; a gap of 100 would return 0.
            if (realHeight - heightFromSize > h - 10) result = h;
        }

        return result;
    }

    // ------------------ Navigation Bar Visibility ------------------

    public static final boolean isNavBarVisible(Context context) {
        // The starting answer comes from a boolean resource; a reflected system property and a
        // Global setting below can override it.
        boolean isVisible = false;

        Resources resources = context.getResources();
        int id = resources.getIdentifier(StringDecoder.decode(new byte[]{ }, new byte[]{ }), StringDecoder.decode(new byte[]{ }, new byte[]{ }), StringDecoder.decode(new byte[]{ }, new byte[]{ }));

        if (id > 0) isVisible = resources.getBoolean(id);

        try {
            Class<?> systemProp = Class.forName(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            Method get = systemProp.getMethod(StringDecoder.decode(new byte[]{ }, new byte[]{ }), String.class);

            Object obj = get.invoke(systemProp, StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            if (obj == null) {
                // A null property value throws here so that the catch below handles it like any
                // reflection failure and returns the resource value.
                throw new NullPointerException(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

            String navBarOverride = (String) obj;

            int val = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{ }, new byte[]{ }), 0);

            // The "hidden" override is tested first: it applies when the property equals the first
            // decoded text or the setting is 1. The "shown" override applies only after that; any
            // other property value leaves the resource value in place.
            if (StringDecoder.decode(new byte[]{ }, new byte[]{ }).equals(navBarOverride) || 1 == val) return false;
            if (StringDecoder.decode(new byte[]{ }, new byte[]{ }).equals(navBarOverride)) return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isVisible;
    }

    // ------------------ Navigation Mode Sources ------------------

    public static final int getGestureNavMode(Context context) {
        // A Secure value of 2 is reported as 0 when a System setting is nonzero; every other value
        // passes through unchanged, and a missing setting reads as 0.
        int mode = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{ }, new byte[]{ }), 0);
        if (mode == 2 && Settings.System.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{ }, new byte[]{ }), 0) != 0) {
            return 0;
        }
        return mode;
    }

    /**
     * The simple mode readers differ only in table and decoded key; each returns 0 when the
     * setting is absent.
     */
    public static final int getSecureNavModeCompat(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{ }, new byte[]{ }), 0);
    }

    public static final int getGlobalNavModeCompat(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{ }, new byte[]{ }), 0);
    }

    public static final int getSecureNavMode(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{ }, new byte[]{ }), 0);
    }

    public static final int getGlobalNavMode(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{ }, new byte[]{ }), 0);
    }

    public static final int getGlobalNavModeExtra(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{ }, new byte[]{ }), 0);
    }

    public static final int getGlobalNavModeExtra2(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{ }, new byte[]{ }), 0);
    }

    public static final int getSecureOrSystemNavMode(Context context) {
        int s = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{ }, new byte[]{ }), 0);
        // Combines two settings into a flag: 1 if either one is nonzero, otherwise 0.
        return (s != 0 || Settings.System.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{ }, new byte[]{ }), 0) != 0) ? 1 : 0;
    }

    // ------------------ Window Insets ------------------

    @SuppressLint("NewApi")
    public static final int getWindowInsetsBottom(Context context) {
        // A null system service throws an exception with a decoded message instead of failing
        // later at the cast.
        Object obj = context.getSystemService(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        if (obj == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        }

        WindowManager wm = (WindowManager) obj;

        WindowMetrics wm2 = wm.getCurrentWindowMetrics();
        WindowInsets insetsObj = wm2.getWindowInsets();

        insetsObj.getInsets(WindowInsets.Type.navigationBars());
        // Visibility is ignored, so a temporarily hidden bar still counts. Navigation bar and
        // display cutout insets are combined, and only the bottom edge is returned.
        android.graphics.Insets gesture = insetsObj.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());

        return gesture.bottom;
    }

    // ------------------ getNavigationBarSizeInfo ------------------

    // First value: -1 on failure, 0 when no navigation bar background view is found, 1 when found (second value is its height)
    public static final Pair<Integer, Integer> getNavigationBarSizeInfo(Activity activity) {
        int hasNavBar;
        int barHeightPx;

        try {
            View rootView = activity.getWindow().getDecorView();

            // A decor view that is not a ViewGroup yields the failure code -1.
            if (!(rootView instanceof ViewGroup group)) {
                return TuplesKt.to(-1, 0);
            }

            hasNavBar = 0;

            // Only the decor view's direct children are scanned. The first match returns its
            // current height, which is 0 if layout has not happened yet.
            for (int k : RangesKt.until(0, group.getChildCount())) {
                View child = group.getChildAt(k);
                Integer id = child == null ? null : child.getId();
                if (id != null && id == android.R.id.navigationBarBackground) {
                    hasNavBar = 1;
                    barHeightPx = group.findViewById(id).getHeight();
                    return TuplesKt.to(hasNavBar, barHeightPx);
                }
            }

        } catch (Exception e) {
            // Any exception also maps to -1, so the caller falls back to the height comparison.
            return TuplesKt.to(-1, 0);
        }

        // Scanning finished without a match, which gives (0, 0) and tells the caller there is no
        // bar.
        barHeightPx = 0;
        return TuplesKt.to(hasNavBar, barHeightPx);
    }

    // ------------------ Display Helpers ------------------

    public static final int getRealDisplayHeight(Context context) {
        Object obj = context.getSystemService(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        if (obj == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        }

        WindowManager wm = (WindowManager) obj;
        Display display = wm.getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics give the full display size including system decoration areas;
        // getDisplayHeight gives the app area, and the gap between them is what getNavBarHeight
        // checks. Both read the default display rather than the activity's own display.
        display.getRealMetrics(metrics);

        return metrics.heightPixels;
    }

    public static final int getDisplayHeight(Context context) {
        Object obj = context.getSystemService(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        if (obj == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        }

        WindowManager wm = (WindowManager) obj;
        Display display = wm.getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return metrics.heightPixels;
    }

    // ------------------ Manufacturer Check ------------------

    public static final boolean isManufacturerMatch() {
        // Unlike the brand sets, this is an exact match on the whole lowercased manufacturer
        // string.
        String m = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return m.equals(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }
}
