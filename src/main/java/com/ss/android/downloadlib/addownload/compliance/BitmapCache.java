/*
 * Downloads a small preview image per key, decodes it scaled toward a 60dp square and keeps it in
 * a process-wide LRU cache keyed by a long. Callers either ask for the image with fetchBitmap,
 * which answers at once on a cache hit or parks a callback, or trigger loadBitmap, which fetches
 * and decodes on a TaskNode chain and then hands the cached result to the parked callback. The
 * callbacks map is the state shared by the two paths, and each entry is removed when it is
 * delivered, so a registration fires at most once.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.downloadlib.log.ExceptionLogger;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.downloadlib.util.TaskNode;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.network.IDownloadHttpConnection;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;
import com.ss.android.socialbase.downloader.utils.LruCache;

import java.io.BufferedInputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class BitmapCache extends LruCache<Long, Bitmap> {

    /**
     * Pending callbacks by cache key; soft references let a callback nobody else holds be
     * collected, in which case delivery is silently skipped.
     */
    public final Map<Long, SoftReference<BitmapCallback>> callbacks = new HashMap<>();

    private BitmapCache() {
        super(8, 8);
    }

    /**
     * The singleton is created when the holder class is first loaded, normally on the first call
     * here.
     */
    public static BitmapCache getInstance() {
        return BitmapCacheHolder.getInstance();
    }

    public static int calcSampleSize(int width, int height, BitmapFactory.Options options) {
        return computeSampleSize(width, height, options);
    }

    /**
     * Derives the downsampling factor from the bounds already read into options: when either raw
     * side exceeds its target, the smaller of the two side ratios is rounded to the nearest
     * integer. Example: raw 400x300 toward 120x120 gives ratios 3.33 and 2.5, min 2.5, Math.round
     * gives 3.
     */
    public static int computeSampleSize(int dstWidth, int dstHeight, BitmapFactory.Options options) {
        final int rawHeight = options.outHeight;
        final int rawWidth = options.outWidth;
        int inSampleSize = 1;

        if (rawHeight > dstHeight || rawWidth > dstWidth) {
            final float widthRatio = (float) rawWidth / dstWidth;
            final float heightRatio = (float) rawHeight / dstHeight;
            // Taking the smaller ratio keeps the tighter side near its target; if one side is
            // under half its target the result rounds to 0, which BitmapFactory treats the same as
            // 1.
            inSampleSize = Math.round(Math.min(widthRatio, heightRatio));
        }
        return inSampleSize;
    }

    /**
     * The first argument is the cache key (ComplianceManager passes AdInfo2.getKey()), while srcId
     * only tags logged events. A cache hit skips the network and feeds any parked callback right
     * away.
     */
    public void loadBitmap(final long downloadId, final long srcId, final String url) {
        if (get(downloadId) != null) {
            SoftReference<BitmapCallback> callbackRef = callbacks.remove(downloadId);
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onBitmapLoaded(get(downloadId));
            }
            return;
        }

        // With no URL there is nothing to fetch: code 12 is logged against srcId and any parked
        // callback stays registered.
        if (TextUtils.isEmpty(url)) {
            ComplianceEvents.sendCodeEvent(12, srcId);
            return;
        }
        TaskNode.create(new TaskNode.Processor<Object, Object>() {
            @Override
            public Object apply(Object ignore) {
                BufferedInputStream inputStream = null;
                try {
                    IDownloadHttpConnection connection =
                            DownloadComponentManager.downloadWithConnection(true, 0, url, null);
                    if (connection == null) {
                        // Nothing is cached on this path, so the follow-up step finds no bitmap
                        // for the key.
                        return null;
                    }
                    inputStream = new BufferedInputStream(connection.getInputStream());
                    // read the bounds first, then rewind and decode scaled down to a 60dp square
                    inputStream.mark(Integer.MAX_VALUE);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(inputStream, null, options);
                    int width = options.outWidth;
                    int height = options.outHeight;

                    // Target side is 60dp converted to pixels for the current screen density.
                    int size = PackageUtils.dp2px(DownloadAdManager.getContext(), 60.0F);
                    options.inSampleSize = calcSampleSize(size, size, options);
                    options.inJustDecodeBounds = false;
                    // Rewinds to the mark set before the bounds pass; the unbounded read limit on
                    // that mark is what lets the whole header be replayed, and the stream is then
                    // decoded a second time with inSampleSize applied.
                    inputStream.reset();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
                        jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
                        // Records the raw width and height from the bounds pass and the decoded
                        // byte count, which is -1 when the second decode returned null.
                        jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), bitmap == null ? -1 : bitmap.getByteCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventLogger.getInstance().logEventWithExtraById(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject, srcId);
                    // The result goes into the cache without a null check; an exception before
                    // this line leaves the cache untouched and is reported to ExceptionLogger.
                    put(downloadId, bitmap);
                } catch (Exception e) {
                    ExceptionLogger.getInstance().monitorException(e, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } finally {
                    DownloadUtils.safeClose(inputStream);
                }
                return null;
            }
        }, null).then(new TaskNode.Processor<Object, Object>() {
            @Override
            public Object apply(Object ignore) {
                // Runs after the fetch step and delivers whatever the cache holds for the key,
                // null when nothing was stored; removing the entry first makes the delivery
                // one-shot.
                SoftReference<BitmapCallback> callbackRef = callbacks.remove(downloadId);
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onBitmapLoaded(get(downloadId));
                }
                return null;
            }
        }).start();
    }


    /**
     * Delivers synchronously on a cache hit; otherwise parks the callback, replacing any earlier
     * one for the same key, until a loadBitmap for that key completes.
     */
    public void fetchBitmap(long downloadId, @NonNull BitmapCallback callback) {
        if (get(downloadId) != null) {
            callback.onBitmapLoaded(get(downloadId));
        } else {
            callbacks.put(downloadId, new SoftReference<>(callback));
        }
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static class BitmapCacheHolder {
        public static BitmapCache INSTANCE = new BitmapCache();

        public static BitmapCache getInstance() {
            return INSTANCE;
        }
    }
}
