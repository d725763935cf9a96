package com.kwad.sdk.utils;

// Stands in for the ad SDK's request keys. The keys belong to the ad network and are not here:
// every key is empty, so the SDK's request encryption stops at it.
public final class CryptoKeyUtil {

    public static String getKey(int index) {
        return "";
    }
}
