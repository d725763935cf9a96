/*
 * Static helpers for Base64 text, gzip compression, a cipher round trip, closing streams and
 * same-day checks on timestamps. encrypt turns a string into bytes, optionally gzips, encrypts
 * with DebugFlags.cipherKey and Base64-encodes; decrypt undoes these steps in reverse order, so
 * both sides must agree on the isEnc flag. The Base64 calls use flag 2, Android's NO_WRAP, so
 * encoded output has no line breaks.
 */
package cn.jiguang.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import cn.jiguang.crypto.CipherUtils;
import cn.jiguang.cache.ManufacturerHolder.DebugFlags;
import app.main.module.codec.StringDecoder;

public class TimeUtils {

    public static ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> dateFormatCache = new ConcurrentHashMap<>();
    public static final Object lock = new Object();

    public static String decodeBase64(String str) {
        return new String(android.util.Base64.decode(str.getBytes(), 2));
    }

    /**
     * Returns an empty string for empty input or on any failure, including bad Base64, a wrong
     * key, or non-gzip data when isEnc is true.
     */
    public static String decrypt(String str, boolean isEnc) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            byte[] decode = Base64.decode(str, 2);
            byte[] decrypted = CipherUtils.crypt(decode, DebugFlags.cipherKey, DebugFlags.cipherKey, false);
            if (isEnc) {
                decrypted = gunzip(decrypted);
            }
            return new String(decrypted);
        } catch (Throwable th) {
            return "";
        }
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Formats each timestamp with a pattern and parses it back before comparing; any format or
     * parse failure leaves the result at true.
     */
    public static boolean isSameDay(long date, long date2) {
        boolean equals = true;
        try {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            calendar.setTime(simpleDateFormat.parse(simpleDateFormat.format(new Long(date))));
            calendar2.setTime(simpleDateFormat2.parse(simpleDateFormat2.format(new Long(date2))));
            equals = isSameDay(calendar, calendar2);
        } catch (Throwable th) {
        }
        return equals;
    }

    public static boolean isSameDay(Calendar calendar, Calendar calendar2) {
        // Fields 0, 1 and 6 are ERA, YEAR and DAY_OF_YEAR, so the check compares calendar days;
        // either argument being null counts as the same day.
        return calendar == null || calendar2 == null || (calendar.get(0) == calendar2.get(0) && calendar.get(1) == calendar2.get(1) && calendar.get(6) == calendar2.get(6));
    }

    /**
     * Null or empty input is returned as given, not wrapped in a gzip stream.
     */
    public static byte[] gzip(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return data;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gZIPOutputStream = null;
        try {
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(data);
            // Closing the gzip stream before toByteArray writes the remaining compressed data and
            // trailer; reading the buffer first would give a truncated stream.
            gZIPOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } finally {
            closeQuietly(byteArrayOutputStream);
            closeQuietly(gZIPOutputStream);
        }
    }

    public static String encodeBase64(String str) {
        return android.util.Base64.encodeToString(str.getBytes(), 2);
    }

    /**
     * Unlike decrypt, any failure here, including a null string, is rethrown wrapped in a
     * RuntimeException.
     */
    public static String encrypt(String str, boolean isEnc) {
        try {
            byte[] bytes = str.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (isEnc) {
                bytes = gzip(bytes);
            }
            return Base64.encodeToString(CipherUtils.crypt(bytes, DebugFlags.cipherKey, DebugFlags.cipherKey, true), 2);
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
    }

    public static byte[] gunzip(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return data;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        GZIPInputStream gZIPInputStream = null;
        try {
            gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            // Reads in 256-byte chunks until read returns a negative count; a 600-byte payload
            // might arrive as reads of 256, 256 and 88 bytes before end of stream.
            byte[] buffer = new byte[256];
            while (true) {
                int read = gZIPInputStream.read(buffer);
                if (read < 0) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            closeQuietly(byteArrayOutputStream);
            closeQuietly(byteArrayInputStream);
            closeQuietly(gZIPInputStream);
        }
    }
}
