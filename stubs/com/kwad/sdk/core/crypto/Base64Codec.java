package com.kwad.sdk.core.crypto;

import java.util.Base64;

// Stands in for the ad SDK's Base64 codec: the JDK's standard one.
public final class Base64Codec {

    public static Base64.Encoder getEncoder() {
        return Base64.getEncoder();
    }

    public static Base64.Decoder getDecoder() {
        return Base64.getDecoder();
    }
}
