/*
 * Hashes a string or byte array with a MessageDigest named through StringDecoder and returns the
 * digest as hex from UniqueIdUtil.toHexString. Empty, null or failing input gives an empty string
 * rather than an exception.
 */
package com.cmic.gen.sdk.log;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import app.main.module.codec.StringDecoder;

public class DigestUtil {

    /**
     * 摘要
     */
    public static String digestString(String str) {
        if (TextUtils.isEmpty(str))
            return "";

        byte[] bytes;
        try {
            bytes = str.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            return "";
        }

        return digest(bytes);
    }

    public static String digest(byte[] data) {
        if (data == null) {
            return "";
        }

        MessageDigest digest;
        try {
            // Any failure here, such as an unknown algorithm name, gives an empty string, the same
            // result as null input.
            digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(data);
        } catch (Exception e) {
            return "";
        }

        byte[] m = digest.digest();
        return UniqueIdUtil.toHexString(m);
    }
}
