/*
 * A SessionContext for the encrypted branch that finishes its EncryptedRequest when it is
 * executed. execute writes a token and a signature from params into the session info. On the first
 * run it also fills address fields from NetworkAddresses, unless params flags turn them off. It
 * then marks the request encrypted and stores the request's JSON text in info.
 */
package com.cmic.gen.sdk.c.request;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.log.Logger2;
import com.cmic.gen.sdk.log.NetworkAddresses;
import com.cmic.gen.sdk.report.BaseRequest;
import com.cmic.gen.sdk.report.EncryptedRequest;

import app.main.module.codec.StringDecoder;

public class SignedRequest extends SessionContext{

    public final EncryptedRequest requestData;
    /**
     * Becomes true after the first execute, so later calls on the same object keep the address
     * fields already written.
     */
    public boolean headersReady = false;

    /**
     * 构造函数
     *
     * @param url     请求链接
     * @param data    要加密的数据
     */
    public SignedRequest(String url, EncryptedRequest data, String traceId, String sign) {
        super(url, data, traceId, sign);
        this.requestData = data;
    }

    @Override
    public void execute(KeyValueStore params) {


        BaseRequest sessionInfo = requestData.getSessionInfo();
        // The token is taken from params on every execute, unlike the address fields.
        sessionInfo.setToken(params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));

        // the address pair is looked up only once per request
        if (!headersReady) {
            String[] fallback = null;
            // Each address is looked up only if its own params flag is false; when both are
            // needed, a single lookup supplies index 0 and index 1.
            if (!params.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                fallback = NetworkAddresses.getIpAddresses(true);
                sessionInfo.setEncodedUrl(fallback[0]);
            }

            if (!params.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                if (fallback == null) {
                    fallback = NetworkAddresses.getIpAddresses(true);
                }
                sessionInfo.setEncodedPayload(fallback[1]);
            }
            headersReady = true;
        }

        String rawSignature = params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sessionInfo.setSignature(sessionInfo.encodeValue(rawSignature));

        requestData.setSessionInfo(sessionInfo);
        requestData.setEncrypted(true);
        // The text sent is the JSON of requestData, with encrypted now set to true.
        this.info = requestData.toJson().toString();
    }
}
