/*
 * Static accessors around the KvStore singleton, each reading or writing one value under a key
 * decoded at call time. The expiry-time and type setters sit on the outer class, while the PREFS
 * instance groups a flag, a count, a status and two long values. Nothing here caches values, so
 * every getter reads the store again.
 */
package app.order.ui;

import app.main.module.codec.StringDecoder;

import app.mmkv.KvStore;

public final class PrefsHolder {

    /**
     * Prefs has no fields of its own, so this one shared instance only routes calls to KvStore.
     */
    public static final Prefs PREFS = new Prefs();

    // The member rights' expiry and type, as the member server's signed answer gives them.
    public static void setExpireTime(long time) {
        KvStore.INSTANCE.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), time);
    }

    public static void setType(int type) {
        KvStore.INSTANCE.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), type);
    }

    public static final class Prefs {
        public void setFlagOn() {
            KvStore	.INSTANCE .putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 1);
        }

        /**
         * When a key is absent, the getters fall back to defaults: 0 for the count and both longs,
         * and -1 for the status, which lets callers tell an unset status from a stored 0.
         */
        public long getLong() {
            return KvStore	.INSTANCE .getLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0L);
        }

        public void setCount(int count) {
            KvStore .INSTANCE .putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), count);
        }

        public void setLong(long value) {
            KvStore .INSTANCE .putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
        }

        public int getStatus() {
            return KvStore	.INSTANCE .getInt(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
        }

        public int getCount() {
            return KvStore.INSTANCE.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 0
            );
        }

        public long getOffset() {
            return KvStore	.INSTANCE .getLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0L);
        }

        public void setOffset(long value) {
            KvStore .INSTANCE .putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
        }
    }
}
