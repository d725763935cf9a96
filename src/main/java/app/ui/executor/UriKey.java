/*
 * Key pairing a Uri with a flag and a timestamp. equals and hashCode use all three fields, but
 * compareTo looks only at the timestamp. So two keys with the same timestamp compare as 0 even
 * when their uris differ.
 */
package app.ui.executor;

import android.net.Uri;

import app.main.module.codec.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class UriKey implements Comparable<UriKey> {
    public final Uri uri;
    public final boolean flag;

    public final long timestamp;

    public UriKey(final Uri uri, final boolean flag, final long timestamp) {
        this.uri = uri;
        this.flag = flag;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof UriKey)) return false;

        final UriKey uriKey = (UriKey) other;

        if (!Intrinsics.areEqual(uri, uriKey.uri)) return false;
        if (flag != uriKey.flag) return false;
        if (timestamp != uriKey.timestamp) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = uri.hashCode();

        // Example: uri hash 2, flag true, timestamp 5 gives (31*2+1)*31+5 = 1958.
        return (31 * result
                +
                // true counts as 1, false as 0
                (flag ? 1 : 0)) * 31
                +
                // use long hashCode
                Long.hashCode(timestamp);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(uri);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(flag);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(timestamp);
        sb.append(")");

        return sb.toString();
    }

    public final Uri getUri() {
        return uri;
    }
    /** Newest first: the media list's first item is the last picture taken. */
    @Override
    public int compareTo(final UriKey other) {
        // Arguments are swapped to sort descending: this at 200, other at 100 gives compare(100,
        // 200) = -1, so the newer key sorts first; Long.compare also avoids subtraction overflow.
        return Long.compare(other.timestamp, timestamp);
    }
}
