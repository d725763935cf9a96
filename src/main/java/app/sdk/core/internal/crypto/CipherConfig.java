package app.sdk.core.internal.crypto;

/** How the payment SDK's report blob is encrypted: AES in CBC mode with PKCS#5 padding. */
public final class CipherConfig {

    public final String transformation = "AES/CBC/PKCS5Padding";
}
