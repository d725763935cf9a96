/*
 * Wraps one process-wide MMKV instance kept in a static field. Accessor.init must run first: it
 * initializes MMKV with the context and opens the default store in multi-process mode, so several
 * processes of the app share the data. Each typed getter and setter then reads the static field,
 * throws an uninitialized-property exception while it is still null, and otherwise forwards to the
 * matching MMKV decode or encode call.
 */
package app.mmkv;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.main.module.codec.StringDecoder;

public final class KvStore {
    /**
     * Null until Accessor.init assigns it; setMmkv can replace it, and later calls use the new
     * instance.
     */
    public static MMKV mmkv;

    /**
     * Shared accessor; the marker constructor only delegates to the no-argument one.
     */
    public static final Accessor INSTANCE = new Accessor(null);

    public static final MMKV getMmkv() {
        return mmkv;
    }

    public static final void setMmkv(MMKV mmkv) {
        KvStore.mmkv = mmkv;
    }

    /**
     * Accessors for the shared MMKV instance; each one throws if init has not run yet.
     */
    public static final class Accessor {

        public Accessor() {
        }

        public Accessor(DefaultConstructorMarker marker) {
            this();
        }

        // --- Initialization ---
        public void init(Context context) {
            // MMKV must be initialized before any store is opened.
            MMKV.initialize(context);
            KvStore.setMmkv(MMKV.defaultMMKV(
                    MMKV.MULTI_PROCESS_MODE,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ));
        }

        // --- Generic getters/setters ---
        public int getInt(String key, int defValue) {
            // The field is read once into a local, so a concurrent setMmkv cannot swap the
            // instance between the null check and the call.
            MMKV mmkv = KvStore.getMmkv();
            if (mmkv == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Never reached, since the call above always throws; it only ends the branch for
                // the compiler.
                throw null;
            }
            // Returns defValue when the key is absent.
            return mmkv.decodeInt(key, defValue);
        }

        public void putInt(String key, int value) {
            MMKV mmkv = KvStore.getMmkv();
            if (mmkv == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            // encode replaces any value already stored under the same key.
            mmkv.encode(key, value);
        }

        public long getLong(String key, long defValue) {
            MMKV mmkv = KvStore.getMmkv();
            if (mmkv == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            return mmkv.decodeLong(key, defValue);
        }

        public void putLong(String key, long value) {
            MMKV mmkv = KvStore.getMmkv();
            if (mmkv == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            mmkv.encode(key, value);
        }

        public boolean getBoolean(String key, boolean defValue) {
            MMKV mmkv = KvStore.getMmkv();
            if (mmkv == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            return mmkv.decodeBool(key, defValue);
        }

        public void putBoolean(String key, boolean value) {
            MMKV mmkv = KvStore.getMmkv();
            if (mmkv == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            mmkv.encode(key, value);
        }

        public boolean contains(String key) {
            MMKV mmkv = KvStore.getMmkv();
            if (mmkv == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            return mmkv.containsKey(key);
        }

        public int getSize(String key) {
            MMKV mmkv = KvStore.getMmkv();
            if (mmkv == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            // Byte size of the stored value as MMKV reports it.
            return mmkv.getValueSize(key);
        }
    }
}
