package app.sdk.core.internal.crypto;

/** The key the payment SDK's report blob is encrypted with (AES key bytes). */
public final class CipherKey {

    public final byte[] key;

    public CipherKey(byte[] key) {
        this.key = key;
    }
}
