/*
 * Provides cipher and gzip helpers over byte arrays and streams. RequestSigner compresses a body
 * with gzipCompress and then encrypts it with aesEncrypt. The reverse path decrypts with
 * aesDecryptString and then calls gzipDecompress, so the two steps must run in opposite order.
 * Cipher failures are logged and become an empty array, while gzip failures reach the caller as
 * IOException.
 */
package com.kwad.sdk.core.crypto;

import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.main.module.codec.StringDecoder;

/**
 * 加密工具
 */
public final class CipherUtil {
    /**
     * The charset is resolved once from a decoded name when the class loads, and aesDecryptString
     * uses it to turn a key string into bytes.
     */
    public static final Charset UTF_8 = Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

    // AES密钥字符串的解密
    public static byte[] aesDecryptString(String str, byte[] aesCiphertext) {
        // The string's UTF_8 bytes are used directly as the raw key, so their length must suit the
        // chosen algorithm, or aesCrypt returns an empty array.
        return aesCrypt(str.getBytes(UTF_8), aesCiphertext, Cipher.DECRYPT_MODE);
    }

    /**
     * Builds the key and cipher from decoded algorithm and transformation names and runs one
     * doFinal in the given mode. Any exception, such as an invalid key or malformed input, is
     * logged and an empty array is returned, so callers can only spot failure by the length.
     */
    public static byte[] aesCrypt(byte[] keyBytes, byte[] bytes, int mode) {
        try {
            SecretKeySpec aesKey = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(mode, aesKey);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return new byte[0];
    }

    public static byte[] aesEncrypt(byte[] keyBytes, byte[] bytes) {
        return aesCrypt(keyBytes, bytes, Cipher.ENCRYPT_MODE);
    }

    /**
     * Copies the input into gzip in 1024-byte chunks, and finish writes the gzip trailer before
     * closing. Closing gzipOS also closes the wrapped outputStream, while inputStream is left
     * open.
     */
    public static void compressStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        GZIPOutputStream gzipOS = null;
        try {
            gzipOS = new GZIPOutputStream(outputStream);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
                gzipOS.write(buf, 0, len);
            }
            gzipOS.finish();
            gzipOS.flush();
        } finally {
            IoUtils.closeQuietly(gzipOS);
        }
    }

    /**
     * Reads the gzip stream to its end in 1024-byte chunks, and input without a gzip header raises
     * IOException from the constructor. Closing gzipIn also closes the wrapped inputStream, while
     * outputStream stays open.
     */
    public static void decompressStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        GZIPInputStream gzipIn = null;
        try {
            gzipIn = new GZIPInputStream(inputStream);
            byte[] buf = new byte[1024];
            int len;
            while ((len = gzipIn.read(buf, 0, buf.length)) != -1) {
                outputStream.write(buf, 0, len);
            }
        } finally {
            IoUtils.closeQuietly(gzipIn);
        }
    }

    public static byte[] gzipCompress(byte[] rawData) throws IOException {
        // 压缩
        ByteArrayInputStream bIn = null;
        ByteArrayOutputStream bOut = null;
        try {
            bIn = new ByteArrayInputStream(rawData);
            bOut = new ByteArrayOutputStream();
            compressStream(bIn, bOut);
            // The copy is taken before the stream is closed, but closing a ByteArrayOutputStream
            // has no effect, so the result stays valid either way.
            final byte[] result = bOut.toByteArray();
            bOut.flush();
            return result;
        } finally {
            IoUtils.closeQuietly(bOut);
            IoUtils.closeQuietly(bIn);
        }
    }

    public static byte[] gzipDecompress(byte[] gzipData) throws IOException {
        ByteArrayInputStream bIn = null;
        ByteArrayOutputStream bOut = null;
        try {
            bIn = new ByteArrayInputStream(gzipData);
            bOut = new ByteArrayOutputStream();
            // Corrupt or non-gzip input throws IOException to the caller, unlike aesCrypt, which
            // returns an empty array.
            decompressStream(bIn, bOut);
            final byte[] result = bOut.toByteArray();
            bOut.flush();
            return result;
        } finally {
            IoUtils.closeQuietly(bOut);
            IoUtils.closeQuietly(bIn);
        }
    }
}
