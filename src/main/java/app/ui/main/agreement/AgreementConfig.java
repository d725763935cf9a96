/*
 * Persists the user's agreement flag as a boolean in KvStore, under a key produced by
 * StringDecoder. The static setAgreed delegates to the single Companion instance, which performs
 * the write.
 */
package app.ui.main.agreement;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.main.module.codec.StringDecoder;

import app.mmkv.KvStore;

public final class AgreementConfig {
    /**
     * Created eagerly through the marker constructor, which only chains to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    // The static form Kotlin callers reach (AgreementConfig.setAgreed)
    public static void setAgreed(boolean isAgreed) {
        Companion.setAgreed(isAgreed);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker hook) {
            this();
        }

        public final void setAgreed(boolean isAgreed) {
            KvStore.INSTANCE.putBoolean(
                StringDecoder.decodeBase64Url(
                    new byte[]{},
                    new byte[]{}
                ),
                isAgreed
            );
        }
    }
}
