package app.ui.main.agreement;

import common.base.internal.ConfigHook;

import app.main.module.codec.StringDecoder;

import app.mmkv.KvStore;

public final class AgreementConfig {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {}

        public Companion(ConfigHook hook) {
            this();
        }

        public final void setAgreed(boolean isAgreed) {
            KvStore.instance.put(
                StringDecoder.decodeBase64Url(
                    new byte[]{},
                    new byte[]{}
                ),
                isAgreed
            );
        }
    }
}
