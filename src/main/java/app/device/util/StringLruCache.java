package app.device.util;

import android.util.LruCache;

/** A least-recently-used cache of strings holding at most the given number of entries. */
public class StringLruCache extends LruCache<String, String> {

    public StringLruCache(int maxSize) {
        super(maxSize);
    }
}
