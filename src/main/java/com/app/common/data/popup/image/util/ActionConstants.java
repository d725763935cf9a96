/*
 * Rotates a bitmap clockwise for EXIF orientation codes 3, 6 and 8; any other code gives back the
 * input bitmap itself, unrotated.
 */
package com.app.common.data.popup.image.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Bitmap turns by EXIF orientation code (3: 180, 6: 90, 8: 270 degrees clockwise). */
public final class ActionConstants {
    private ActionConstants() {
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        int degrees;
        switch (orientation) {
            case 3: degrees = 180; break;
            case 6: degrees = 90; break;
            case 8: degrees = 270; break;
            default: return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result takes the rotated bounds, so 400×300 turned 90 degrees comes out 300×400;
        // filtering smooths it.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
