package app.main.module.codec;

import app.crypto.core.core.core.NativeDecoder;

public final class StringDecoder {

    public static final NativeDecoder INSTANCE = new NativeDecoder();

    public static String decode(byte[] target,byte[] source){
        return INSTANCE.decode(target,source);
    }
}
