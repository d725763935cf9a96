/*
 * Builds a signature source from the URL path, the sorted query pieces and the body, joined by
 * decoded separators. That source is signed with KWEGIDDFP.doSign, and the result is stored in the
 * request map under a decoded key. Sorting makes the signature independent of the order in which
 * query parameters appear.
 */
package com.kwad.sdk.core.crypto;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.yxcorp.kuaishou.addfp.KWEGIDDFP;

import java.util.Arrays;
import java.util.Map;

import app.main.module.codec.StringDecoder;

/**
 * 请求签名
 */
public final class UrlSigner {
    public static String buildSignSource(String api, String body) {
        // 取请求 url 中 path + 排序后的 querystring + body
        final Uri uri = Uri.parse(api);
        StringBuilder source = new StringBuilder();
        source.append(uri.getPath()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(sortQuery(uri.getQuery())).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(body);
        return source.toString();
    }

    public static void putSignature(String api, Map<String, String> requestMap, String body) {
        String content = buildSignSource(api, body);
        String signature = signContent(content);
        requestMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
    }

    /**
     * Splits on a decoded separator, sorts the pieces lexicographically and rejoins them with a
     * decoded separator, and a null or empty query gives an empty string. For example, pieces
     * "b=2" and "a=1" come out in the order "a=1", "b=2".
     */
    public static String sortQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            return emptyIfNull(query);
        }
        String[] queryItems = query.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Arrays.sort(queryItems);
        return TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), queryItems);
    }

    public static String signContent(String content) {
        Context context = ServiceProvider.get(ContextService.class).getContext();
        // With no context, or when doSign returns null, the signature is the empty string, and
        // putSignature still stores it.
        if (context == null) {
            return "";
        }
        String result = KWEGIDDFP.doSign(context, content);
        return result != null ? result : "";
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }
}
