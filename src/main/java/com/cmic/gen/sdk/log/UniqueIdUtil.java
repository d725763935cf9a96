/*
 * Static helpers for random identifiers and their storage. They cover upper-case hex encoding, 16
 * random bytes, UUID strings with decoded characters removed, appending an ID to a stored list,
 * and checking whether a cached time lies within an hour-based window.
 */
package com.cmic.gen.sdk.log;

import android.text.TextUtils;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.config.SdkConfig;

import java.security.SecureRandom;
import java.util.UUID;

import app.main.module.codec.StringDecoder;

public class UniqueIdUtil {

    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte becomes two upper-case hex digits, high nibble first. For byte 0xA5, the
     * sign-extended >>> 4 needs the 0x0f mask to give 0xA, and the result is "A5". A null buffer
     * yields an empty string.
     */
    public static String toHexString(byte[] buffer) {
        if (buffer == null) {
            return "";
        }

        char[] tempChars = new char[buffer.length * 2];
        int index = 0;
        for (byte aB : buffer) {
            tempChars[index++] = hexDigits[(aB >>> 4) & 0x0f];
            tempChars[index++] = hexDigits[aB & 0x0f];
        }
        return new String(tempChars);
    }

    /**
     * The first ID is stored as is. Later IDs are appended after the decoded separator, so the
     * stored value grows with each call.
     */
    public static void appendToCache(KeyValueStore keyValueStore, String uuid) {
        if (TextUtils.isEmpty(keyValueStore.getString(StringDecoder.decodeString(new byte[]{}, new byte[]{}), ""))) {
            keyValueStore.putString(StringDecoder.decodeString(new byte[]{}, new byte[]{}), uuid);
            return;
        }
        String oldValue = keyValueStore.getString(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        String newValue = oldValue + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + uuid;
        keyValueStore.putString(StringDecoder.decodeString(new byte[]{}, new byte[]{}), newValue);
    }

    public static boolean isWithinValidity(SdkConfig config) {
        long cachedUuidTime = PrefsStore.getLong(StringDecoder.decodeString(new byte[]{}, new byte[]{}), 0L);
        // getRetryCount() counts hours, converted to milliseconds. With 24 and stored time T, the
        // result stays true until T + 86,400,000. A missing time defaults to 0.
        if (cachedUuidTime + config.getRetryCount() * 60 * 60 * 1000 >= System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    public static byte[] generateRandomBytes() {
        byte[] bytes = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(bytes);
        return bytes;
    }

    public static String generateFilteredUuid() {
        // replaceAll treats the decoded text as a regular expression. The replace call in
        // generateCompactUuid removes literal matches instead.
        return UUID.randomUUID().toString().replaceAll(StringDecoder.decodeString(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Same read-then-append steps as appendToCache, using the keys and separator decoded here.
     */
    public static void appendToCacheAlt(KeyValueStore keyValueStore, String uuid) {
        if (TextUtils.isEmpty(keyValueStore.getString(StringDecoder.decodeString(new byte[]{}, new byte[]{}), ""))) {
            keyValueStore.putString(StringDecoder.decodeString(new byte[]{}, new byte[]{}), uuid);
            return;
        }
        String oldValue = keyValueStore.getString(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        String newValue = oldValue + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + uuid;
        keyValueStore.putString(StringDecoder.decodeString(new byte[]{}, new byte[]{}), newValue);
    }

    public static String generateCompactUuid() {
        return generateUuid().replace(StringDecoder.decodeString(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Same read-then-append steps, with this method's decoded keys.
     */
    public static void appendToCacheAltTwo(KeyValueStore keyValueStore, String uuid) {
        if (TextUtils.isEmpty(keyValueStore.getString(StringDecoder.decodeString(new byte[]{}, new byte[]{}), ""))) {
            keyValueStore.putString(StringDecoder.decodeString(new byte[]{}, new byte[]{}), uuid);
            return;
        }
        String oldValue = keyValueStore.getString(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        String newValue = oldValue + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + uuid;
        keyValueStore.putString(StringDecoder.decodeString(new byte[]{}, new byte[]{}), newValue);
    }

    /**
     * A random version 4 UUID in the usual 36-character hyphenated form.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
