/*
 * Builds the follow-up requests of an authentication exchange from a server response. resolveAuth
 * reads response headers to fill the shared endpoint and clientIp fields, records the response
 * code and a marker chosen from a stored value in the KeyValueStore, and returns a new
 * SessionContext aimed at clientIp. retryAuth records the same kinds of data, wraps the response
 * body in a TokenRequest and sends it to the stored endpoint, then clears endpoint. Both copy the
 * network of the incoming context, so the new request travels the same route, and retryAuth relies
 * on endpoint having been set before it runs.
 */
package com.cmic.gen.sdk.network;

import android.text.TextUtils;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.http.response.AuthResponse;
import com.cmic.gen.sdk.c.request.SessionContext;
import com.cmic.gen.sdk.log.Logger2;
import com.cmic.gen.sdk.log.UniqueIdUtil;
import com.cmic.gen.sdk.report.BaseInfo;
import com.cmic.gen.sdk.report.DefaultRequestOptions;
import com.cmic.gen.sdk.report.TokenRequest;

import java.util.List;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public class AuthRequestBuilder {
    /**
     * Set by resolveAuth only while empty, then read and reset to null by retryAuth, so one value
     * serves exactly one retry.
     */
    public String endpoint;
    /**
     * Overwritten only when the header is present; otherwise the previous value stays and is still
     * used as the URL of the next request.
     */
    public String clientIp;

    /**
     * Packs the URL, body, request type and phone into one context; the extra parameter is added
     * only when the type matches the decoded constant.
     */
    private SessionContext buildRequest(String url, String phone, String requestType, BaseInfo body) {
        SessionContext request = new SessionContext(url, body, requestType, phone);
        if (requestType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            request.putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    public SessionContext resolveAuth(SessionContext ctx, AuthResponse resp, KeyValueStore kv) {
        Map<String, List<String>> headers = resp.getHeaders();
        
        List<String> locHeader;
        // The first header value wins: a later response cannot replace endpoint until retryAuth
        // clears it.
        if (TextUtils.isEmpty(this.endpoint)) {
            locHeader = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (locHeader != null && locHeader.size() > 0) {
                endpoint = locHeader.get(0);
            }
        }

        UniqueIdUtil.appendToCacheAlt(kv, String.valueOf(resp.getResponseCode()));

        locHeader = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Header names in the map may differ in case, so a lookup of the lowercased name is tried
        // when the exact name finds nothing.
        if (locHeader == null || locHeader.isEmpty()) {
            String lc = StringDecoder.decode(new byte[]{}, new byte[]{});
            locHeader = headers.get(lc.toLowerCase());
        }

        if (locHeader != null && locHeader.size() > 0) {
            clientIp = locHeader.get(0);
            if (!TextUtils.isEmpty(clientIp)) {
                // The stored value selects one of three markers; a missing or unmatched value
                // falls through to the last branch.
                String prov = kv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prov)) {
                    UniqueIdUtil.appendToCache(kv, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prov)) {
                    UniqueIdUtil.appendToCache(kv, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    UniqueIdUtil.appendToCache(kv, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), clientIp);

        // The new body carries only the signature from the incoming configuration.
        DefaultRequestOptions opts = new DefaultRequestOptions(ctx.getConfig().getSignature());
        SessionContext processCtx = this.buildRequest(clientIp, ctx.getPhone(), StringDecoder.decode(new byte[]{}, new byte[]{}), opts);
        processCtx.setNetwork(ctx.getNetwork());

        return processCtx;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public SessionContext retryAuth(SessionContext ctx, AuthResponse resp, KeyValueStore kv) {
        // Same three-way marker choice as in resolveAuth, made before the response code is
        // recorded here.
        String prov = kv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prov)) {
            UniqueIdUtil.appendToCache(kv, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prov)) {
            UniqueIdUtil.appendToCache(kv, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            UniqueIdUtil.appendToCache(kv, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        UniqueIdUtil.appendToCacheAlt(kv, String.valueOf(resp.getResponseCode()));

        TokenRequest re = new TokenRequest(ctx.getConfig().getSignature(), StringDecoder.decode(new byte[]{}, new byte[]{}), resp.getBody());
        re.setExtra(kv.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));

        // A value of 3 selects the first payload outright; any other value defers to a stored flag
        // that counts as false when absent.
        int vt = kv.getIntDefault(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (vt == 3) {
            re.setPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            boolean hasFlag = kv.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            if (hasFlag) {
                re.setPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                re.setPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        SessionContext newCtx = this.buildRequest(endpoint, ctx.getPhone(), StringDecoder.decode(new byte[]{}, new byte[]{}), re);
        newCtx.setNetwork(ctx.getNetwork());

        // Cleared after use so the next resolveAuth takes a fresh endpoint from its response
        // headers.
        endpoint = null;
        return newCtx;
    }
}
