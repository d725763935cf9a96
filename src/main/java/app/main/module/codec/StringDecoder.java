package app.main.module.codec;

import app.crypto.core.core.core.NativeDecoder;

public final class StringDecoder {

    public static final NativeDecoder INSTANCE = new NativeDecoder();

    public static String decode(byte[] target,byte[] source){
        return INSTANCE.decode(target,source);
    }

    // The same decoder under the names its callers use.
    public static String decodeString(byte[] target, byte[] source) {
        return decode(target, source);
    }

    public static String decrypt(byte[] target, byte[] source) {
        return decode(target, source);
    }

    public static String decodeBase64Url(byte[] target, byte[] source) {
        return decode(target, source);
    }

    public static String init(byte[] target, byte[] source) {
        return decode(target, source);
    }

    public static String setup(byte[] target, byte[] source) {
        return decode(target, source);
    }
}
