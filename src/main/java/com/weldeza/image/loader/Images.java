/*
 * Builder collects a URL, an optional ImageView and an optional listener. load fetches and decodes
 * the picture on a shared thread pool, then posts the result to the main thread, which sets the
 * view and tells the listener. Connection, stream and decoding failures arrive as onFailed on the
 * main thread.
 */
package com.weldeza.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads a picture from its URL off the main thread and puts it in a view. */
public final class Images {

    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, so concurrent loads
     * are not queued behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Images() { }

    /** Told how a load ended. */
    public interface Listener<T> {
        default void onLoaded(Bitmap bitmap) { }
        default void onFailed(Exception e) { }
    }

    public static final class Builder {
        private final String url;
        private ImageView view;
        private Listener<Object> listener;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setView(ImageView view) {
            this.view = view;
            return this;
        }

        public Builder addListener(Listener<Object> listener) {
            this.listener = listener;
            return this;
        }

        public void load() {
            // Copied to locals so the task works with the values set when load was called, even if
            // the builder is changed afterwards.
            final String src = url;
            final ImageView target = view;
            final Listener<Object> l = listener;
            // This is the only outcome reported on the caller's own thread, synchronously; every
            // other outcome is posted to the main thread.
            if (src == null || src.isEmpty()) {
                if (l != null) l.onFailed(new IllegalArgumentException("no url"));
                return;
            }
            EXECUTOR.execute(() -> {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(src).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    Bitmap bitmap;
                    try (InputStream in = conn.getInputStream()) {
                        // decodeStream returns null for data it cannot decode, so onLoaded can
                        // receive null while the view keeps its old picture.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        conn.disconnect();
                    }
                    MAIN.post(() -> {
                        if (target != null && bitmap != null) target.setImageBitmap(bitmap);
                        if (l != null) l.onLoaded(bitmap);
                    });
                } catch (Exception e) {
                    MAIN.post(() -> {
                        if (l != null) l.onFailed(e);
                    });
                }
            });
        }
    }
}
