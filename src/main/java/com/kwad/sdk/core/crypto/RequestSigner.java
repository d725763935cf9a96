/*
 * Implements the request security hooks. Requests are signed through UrlSigner, a header carries
 * an app key built from the package name and signature, and bodies are wrapped by gzip, then
 * cipher, then Base64. getResponseData reverses that chain, so CryptoKeyUtil key index 0 serves
 * both directions. When either body method throws, it hands back its input string unchanged.
 */
package com.kwad.sdk.core.crypto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.AppSignatureUtil;
import com.kwad.sdk.utils.CryptoKeyUtil;

import java.util.Map;

import app.main.module.codec.StringDecoder;

/**
 * 接口加签基础实现
 */
public final class RequestSigner implements RequestSecurity {
    /**
     * Filled on the first successful getAppKey call, and an empty value means it has not been
     * computed yet.
     */
    public static String cachedAppKey;

    /**
     * 包名加签名，结果会缓存
     *
     * @return App 唯一 key
     */
    public static String getAppKey() {
        if (!TextUtils.isEmpty(cachedAppKey)) {
            return cachedAppKey;
        }

        Context context = ServiceProvider.get(ContextService.class).getContext();
        // With no context, the empty string is returned and nothing is cached, so a later call
        // tries again.
        if (context == null) {
            return "";
        }
        // The package name and the app signature are joined directly, with no separator between
        // them.
        cachedAppKey = context.getPackageName() + AppSignatureUtil.getSignature(context);
        return cachedAppKey;
    }

    @Override
    public final void addSignature(String api, Map<String, String> requestMap, String body) {
        UrlSigner.putSignature(api, requestMap, body);
    }

    @Override
    public final String encryptBody(String body) {
        try {
            // The steps run compress, encrypt, then Base64. aesEncrypt returns an empty array
            // instead of throwing, so a cipher failure yields an empty encoded string rather than
            // the original body.
            String key = CryptoKeyUtil.getKey(0);
            byte[] plainBytes = CipherUtil.gzipCompress(body.getBytes());
            byte[] cipherBytes = CipherUtil.aesEncrypt(key.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})), plainBytes);
            return new String(Base64Codec.getEncoder().encode(cipherBytes), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return body;
    }

    @Override
    public final void addHeaders(@NonNull Map<String, String> headers) {
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAppKey());
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final String getResponseData(String body) {
        try {
            // Decodes the Base64, decrypts with the same key index 0, then ungzips. A response
            // that fails any step lands in the catch and is returned as it came.
            byte[] plainBytes = CipherUtil.aesDecryptString(CryptoKeyUtil.getKey(0), Base64Codec.getDecoder().decode(body.getBytes()));
            byte[] uncompressedBytes = CipherUtil.gzipDecompress(plainBytes);
            return new String(uncompressedBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return body;
        }
    }
}
