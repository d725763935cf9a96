/*
 * Reports the screen width in pixels through the shared Provider, read from the default display of
 * the window manager service.
 */
package app.screen;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.main.module.codec.StringDecoder;

public final class ScreenSize {

    public static final Provider INSTANCE = new Provider(null);

    public static final class Provider {

        public Provider() {
        }

        public Provider(DefaultConstructorMarker marker) {
            this();
        }

        /** Screen width in pixels; the real display size from API 17 on. */
        public int getWidth(Context context) {
            Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (service == null) {
                // A missing service fails here with a NullPointerException rather than a cast
                // error below.
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            WindowManager wm = (WindowManager) service;
            Point point = new Point();

            Display display = wm.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(point);
            } else {
                // getSize gives the area available to the app, which can exclude system bars, so
                // widths before API 17 may be smaller.
                display.getSize(point);
            }

            // Only the width is returned; the height in point is discarded.
            return point.x;
        }
    }
}
