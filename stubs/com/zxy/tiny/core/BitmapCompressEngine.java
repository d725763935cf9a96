/*
 * Stands in for Tiny's bitmap compress engine (com.zxy.tiny, not on Maven Central): scales the
 * bitmap down to the options' bounds, compresses it to JPEG and decodes the result.
 */
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.ByteArrayOutputStream;

public final class BitmapCompressEngine {
    private final Bitmap source;
    private Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();

    public BitmapCompressEngine(Bitmap source) {
        this.source = source;
    }

    public BitmapCompressEngine withOptions(Tiny.BitmapCompressOptions options) {
        if (options != null) this.options = options;
        return this;
    }

    /**
     * This stub compresses and calls back at once on the calling thread, unlike Tiny, which
     * compresses on a background thread and calls back on the main thread.
     */
    public void compress(BitmapCallback callback) {
        try {
            Bitmap bitmap = source;
            if (options.width > 0 && options.height > 0
                    && (bitmap.getWidth() > options.width || bitmap.getHeight() > options.height)) {
                float scale = Math.min(options.width / (float) bitmap.getWidth(), options.height / (float) bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, out);
            byte[] bytes = out.toByteArray();
            callback.callback(true, BitmapFactory.decodeByteArray(bytes, 0, bytes.length), null);
        } catch (Throwable t) {
            callback.callback(false, null, t);
        }
    }
}
