/*
 * Serializes the state of the default display into a JSON string and saves it in the HeraStore
 * memory store when a crash is collected. collect gets the window manager from the context and
 * hands its default display to toJsonString. That method runs a fixed series of static put
 * helpers, each adding one key or nested object to a shared JSONObject. Helpers built on newer
 * Display APIs return without writing on lower SDK levels, so the set of keys varies by platform
 * version. Flag names are found by reflection in putFlags and cached in flagNames, which
 * flagsToString then reads.
 */
package app.crash.collector;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraStore;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DisplayInfoCollector extends BaseCollector {

    /**
     * Maps a flag value to the name of the Display field that declares it; filled by putFlags and
     * never cleared, so repeated calls just overwrite the same entries.
     */
    public final SparseArray<String> flagNames = new SparseArray<>();

    public Context context;

    static {
        // Runs the decoder once when the class is loaded.
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public DisplayInfoCollector(Context context) {
        this.context = context;
    }

    /**
     * Each helper returns without adding its key when the SDK level is too low for the API it
     * calls, leaving the object unchanged.
     */
    public static void putDisplaySize(@NonNull Display display, JSONObject object) throws JSONException{
        if (Build.VERSION.SDK_INT < 13) {
            return;
        }
        Point point = new Point();
        display.getSize(point);
        // Stored as a two-element array [x, y], for example [1080, 2340].
        object.put(
                StringDecoder.decode(new byte[]{},new byte[]{}),
                new JSONArray(Arrays.asList(point.x, point.y))
        );
    }

    public static void putRealSize(@NonNull Display display, JSONObject object) throws JSONException{
        if (Build.VERSION.SDK_INT < 17) {
            return;
        }
        Point point = new Point();
        display.getRealSize(point);
        object.put(
                StringDecoder.decode(new byte[]{},new byte[]{}),
                new JSONArray(Arrays.asList(point.x, point.y))
        );
    }

    public static void putCurrentSizeRange(@NonNull Display display, @NonNull JSONObject object) throws JSONException {
        if (Build.VERSION.SDK_INT < 16)
            return;
        Point iP = new Point();
        Point aP = new Point();
        // Per the Display API the first point receives the smallest and the second the largest
        // size the display can report in the current state.
        display.getCurrentSizeRange(iP, aP);
        JSONObject o = new JSONObject();
        o.put(StringDecoder.decode(new byte[]{},new byte[]{})
                ,new JSONArray(Arrays.asList(iP.x, iP.y)));
        o.put(StringDecoder.decode(new byte[]{},new byte[]{})
                ,new JSONArray(Arrays.asList(aP.x, aP.y)));
        // The two ranges go into a nested object under one key, not as top-level entries.
        object.put(StringDecoder.decode(new byte[]{},new byte[]{}), o);
    }

    /**
     * Shared by putDisplayMetrics and putRealMetrics so both nested objects have the same keys;
     * scaledDensity is joined to a string, so unlike the others it is stored as text.
     */
    public static void putMetrics(@NonNull DisplayMetrics metrics, JSONObject object) throws JSONException{
        object.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                metrics.density
        ).put(StringDecoder.decode(new byte[]{},new byte[]{}),
                metrics.densityDpi
        ).put(StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}) + metrics.scaledDensity
        ).put(StringDecoder.decode(new byte[]{},new byte[]{}),
                metrics.widthPixels
        ).put(StringDecoder.decode(new byte[]{},new byte[]{}),
                metrics.heightPixels
        ).put(StringDecoder.decode(new byte[]{},new byte[]{}),
                metrics.xdpi
        ).put(StringDecoder.decode(new byte[]{},new byte[]{}),
                metrics.ydpi
        );
    }


    public static void putName(@NonNull Display display, JSONObject object) throws JSONException{
        if (Build.VERSION.SDK_INT < 17) {
            return;
        }
        object.put(StringDecoder.decode(new byte[]{},new byte[]{}), display.getName());
    }

    /**
     * Same layout as putDisplayMetrics, but filled from getRealMetrics and placed under its own
     * key.
     */
    public static void putRealMetrics(@NonNull Display display, JSONObject object) throws JSONException{
        if (Build.VERSION.SDK_INT < 17) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        JSONObject metricsObj = new JSONObject();
        putMetrics(metrics, metricsObj);
        object.put(StringDecoder.decode(new byte[]{},new byte[]{}), metricsObj);
    }

    /**
     * Runs on every SDK level and stores the rotation as a label; toJsonString stores the raw
     * integer separately.
     */
    public static void putRotation(@NonNull Display display, JSONObject object) throws JSONException{
        object.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                rotationToString(display.getRotation()));
    }

    public static void putRect(@NonNull Display display, JSONObject object) throws JSONException{
        if (Build.VERSION.SDK_INT < 13) {
            return;
        }
        Rect rect = new Rect();
        display.getRectSize(rect);
        // The array order is top, left, width, height, with top before left.
        object.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                new JSONArray(Arrays.asList(rect.top, rect.left, rect.width(), rect.height()))
        );
    }

    public static void putDisplayMetrics(@NonNull Display display, JSONObject object) throws JSONException {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        JSONObject metricsObj = new JSONObject();
        putMetrics(metrics, metricsObj);
        object.put(StringDecoder.decode(new byte[]{},new byte[]{}), metricsObj);
    }

    @NonNull
    public static String rotationToString(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                return StringDecoder.decode(new byte[]{},new byte[]{});
            case Surface.ROTATION_90:
                return StringDecoder.decode(new byte[]{},new byte[]{});
            case Surface.ROTATION_180:
                return StringDecoder.decode(new byte[]{},new byte[]{});
            case Surface.ROTATION_270:
                return StringDecoder.decode(new byte[]{},new byte[]{});
            // An unknown value is returned as its number in text, e.g. 7 gives "7".
            default:
                return String.valueOf(rotation);
        }
    }

    public static void putValid(@NonNull Display display, JSONObject object) throws JSONException{
        if (Build.VERSION.SDK_INT < 17) {
            return;
        }
        object.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                display.isValid()
        );
    }

    /**
     * Walks every cached flag, ANDs it with the given flags and joins the names of the set ones
     * with '+': with entries {1:A, 2:B} and flags 3 the result is "A+B". Only positive results
     * count, and an empty cache or no matches give "". It depends on putFlags having filled
     * flagNames first.
     */
    @NonNull
    public final String flagsToString(int flags) {
        StringBuilder builder = new StringBuilder();
        for (int i=0; i<flagNames.size(); i++) {
            int flag = flags & flagNames.keyAt(i);
            if (flag > 0) {
                if (builder.length() > 0) {
                    builder.append('+');
                }
                builder.append(flagNames.get(flag));
            }
        }
        return builder.toString();
    }

    @Nullable
    public final String toJsonString(@NonNull Display display) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        JSONObject object = new JSONObject();
        try {
            // putFlags fills the name cache before it calls flagsToString, so it needs no earlier
            // setup.
            putCurrentSizeRange(display, object);
            putFlags(display, object);

            putDisplayMetrics(display, object);
            putRealMetrics(display, object);

            putName(display, object);
            putRealSize(display, object);
            putRect(display, object);

            putDisplaySize(display, object);
            putRotation(display, object);
            putValid(display, object);

            // Raw rotation number and refresh rate sit beside the label written by putRotation.
            object.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    display.getRotation()
            ).put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    display.getRefreshRate()
            );

            object.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    display.getHeight()
            ).put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    display.getWidth()
            ).put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    display.getPixelFormat()
            );

            return object.toString();
        } catch (JSONException e) {
            // Any JSONException discards the whole object, so callers must handle null.
            return null;
        }
    }

    public final void putFlags(@NonNull Display display, @NonNull JSONObject object) throws JSONException{
        if (Build.VERSION.SDK_INT < 17) {
            return;
        }

        final int flags = display.getFlags();
        // getFields returns public fields, inherited ones included; those whose names start with
        // the decoded prefix are read as static ints, with getInt(null), and their values become
        // keys in flagNames.
        for (Field field : display.getClass().getFields()) {
            if (field.getName().startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                try {
                    //noinspection ConstantConditions
                    flagNames.put(field.getInt(null), field.getName());
                } catch (IllegalAccessException ignore) {
                }
            }
        }
        object.put(StringDecoder.decode(new byte[]{},new byte[]{}), flagsToString(flags));
    }

    @Override
    public void collect(HeraStore store, Thread thread, Throwable throwable) {
        // The decoded service name is cast to WindowManager, so it must name the window service.
        WindowManager windowManager = ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{})));
        String displayInfo = toJsonString(windowManager.getDefaultDisplay());
        // Stored even when toJsonString returned null.
        store.getMemoryStore().putFile(StringDecoder.decode(new byte[]{},new byte[]{}), displayInfo);
    }
}
