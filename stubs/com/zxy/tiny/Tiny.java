/*
 * Stands in for the Tiny image compressor (com.zxy.tiny, not on Maven Central): takes a bitmap
 * and compresses it to JPEG with android.graphics, handing back the decoded result.
 */
package com.zxy.tiny;

import android.content.Context;
import android.graphics.Bitmap;

import com.zxy.tiny.core.BitmapCompressEngine;

public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Context context;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public BitmapSource source(Bitmap bitmap) {
        return new BitmapSource(bitmap);
    }

    public static final class BitmapSource {
        private final Bitmap bitmap;

        BitmapSource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public BitmapCompressEngine asBitmap() {
            return new BitmapCompressEngine(bitmap);
        }
    }

    public static class BitmapCompressOptions {
        /** JPEG quality, 0-100. */
        public int quality = 76;
        /** Largest width and height kept; 0 keeps the size. */
        public int width;
        public int height;
    }
}
