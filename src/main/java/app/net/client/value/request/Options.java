/*
 * Immutable value holding a retry count, a retry delay, a key and an expiry in milliseconds,
 * compared by value. The primary constructor throws on a null key through Intrinsics.checkNotNull.
 * The mask constructor swaps in defaults before delegating, so equals, hashCode and toString can
 * use key without null checks.
 */
package app.net.client.value.request;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.main.module.codec.StringDecoder;

public final class Options {
    public final int maxRetries;
    public final int retryDelay;
    public final String key;
    public final long expiryMillis;
    public Options(int maxRetries,
                   int retryDelay,
                   String key,
                   long expiryMillis) {
        // Failing fast here keeps the later key.hashCode() call from hitting a null.
        Intrinsics.checkNotNull( key,
                StringDecoder.decode(new byte[]{},new byte[]{}));
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
        this.key = key;
        this.expiryMillis = expiryMillis;
    }

    // Uses defaults (0, "", 0L) for the arguments flagged by bits 1, 4 and 8 of defaultsMask.
    public Options(int maxRetries,
                   int retryDelay,
                   String key,
                   long expiryMillis,
                   int defaultsMask,
                   DefaultConstructorMarker marker) {
        // Bit 2 is never consulted, so retryDelay always passes through. Example: mask 5 with key
        // null gives maxRetries 0 and key "", so the null check passes.
        this((defaultsMask & 1) != 0 ? 0 : maxRetries,
                retryDelay,
                (defaultsMask & 4) != 0 ? "" : key,
                (defaultsMask & 8) != 0 ? 0L : expiryMillis);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Options)) {
            return false;
        }
        Options that = (Options) other;
        if (this.maxRetries != that.maxRetries) {
            return false;
        }
        if (this.retryDelay != that.retryDelay) {
            return false;
        }
        // areEqual tolerates nulls, though key is non-null after construction.
        if (!Intrinsics.areEqual((Object)this.key, (Object)that.key)) {
            return false;
        }
        return this.expiryMillis == that.expiryMillis;
    }

    @Override
    public int hashCode() {
        // Folds all four fields with multiplier 31, in the same order equals compares them, so
        // equal instances hash equal.
        return ((Integer.hashCode(this.maxRetries) * 31 + Integer.hashCode(this.retryDelay)) * 31 + this.key.hashCode()) * 31 + java.lang.Long.hashCode(this.expiryMillis);
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{},  new byte[]{}) + this.maxRetries + StringDecoder.decode(new byte[]{},   new byte[]{}) + this.retryDelay + StringDecoder.decode(new byte[]{},   new byte[]{}) + this.key + StringDecoder.decode(new byte[]{},  new byte[]{}) + this.expiryMillis + ")";
    }
}
