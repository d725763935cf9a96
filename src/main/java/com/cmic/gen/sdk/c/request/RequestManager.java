/*
 * Builds outgoing SDK requests from a KeyValueStore of parameters and runs each one through a
 * chain of three handlers: a network router, a request router and an HTTP executor. sendRequest,
 * sendJsonRequest and sendFlagRequest each fill a different body object and wrap it in a
 * SessionContext with a URL, the body, a decoded name and a value read from params. The encrypted
 * branch of sendRequest uses the SignedRequest subclass instead. doRequest then stamps a start
 * time, starts the chain and turns the outcome into a code, message and JSON for the caller's
 * ResponseCallback, writing the result code and the elapsed time back into params through
 * UniqueIdUtil.
 */
package com.cmic.gen.sdk.c.request;

import android.os.SystemClock;

import com.cmic.gen.sdk.Constants;
import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.auth.AuthUtils;
import com.cmic.gen.sdk.config.SdkConfig;
import com.cmic.gen.sdk.log.DateUtil;
import com.cmic.gen.sdk.log.DeviceInfo;
import com.cmic.gen.sdk.log.Logger2;
import com.cmic.gen.sdk.log.PrefsStore;
import com.cmic.gen.sdk.log.RsaCipher;
import com.cmic.gen.sdk.log.UniqueIdUtil;
import com.cmic.gen.sdk.net.http.HttpExecutor;
import com.cmic.gen.sdk.net.http.NetworkRouter;
import com.cmic.gen.sdk.net.http.RequestRouter;
import com.cmic.gen.sdk.report.EncryptedRequest;
import com.cmic.gen.sdk.report.ReportData;
import com.cmic.gen.sdk.report.RequestInfo;
import com.cmic.gen.sdk.report.WrapperRequest;
import com.cmic.gen.sdk.http.response.AuthResponse;
import com.cmic.gen.sdk.http.response.ResultCode;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class RequestManager {

    /**
     * Shared instance, created on the first getInstance call; it is public, so other code can also
     * read or assign it directly.
     */
    public static RequestManager instance;

    public static RequestManager getInstance() {

        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each building one.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }

        return instance;
    }


    /**
     * 处理请求，设置处理链（设置下个处理器），并启动处理链处理请求
     *
     * @param sessionContext 请求上下文
     * @param callback       结果回调
     * @param params         参数
     */
    private void doRequest(SessionContext sessionContext,
                           final ResponseCallback callback,
                           final KeyValueStore params)
    {
        // A fresh chain is built for every call, so no handler carries state from one request to
        // the next; the order is network router, then request router, then executor.
        NetworkRouter networkRouter = new NetworkRouter();
        RequestRouter httpRouter = new RequestRouter();
        HttpExecutor executor = new HttpExecutor();
        networkRouter.setNextHandler(httpRouter);
        httpRouter.setNext(executor);
        // elapsedRealtime is monotonic, so the elapsed time recorded when the result arrives is
        // not skewed if the wall clock changes mid-request.
        sessionContext.setTime(SystemClock.elapsedRealtime());
        networkRouter.execute(sessionContext, new com.cmic.gen.sdk.http.response.ResponseCallback() {

            // Appends the milliseconds since the stored start time to params, e.g. start 1000 and
            // now 1450 gives "450"; nothing is appended when the app id contains a decoded marker
            // string.
            private void recordElapsed() {
                if (!sessionContext.getAppId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    UniqueIdUtil.appendToCacheAltTwo(params, String.valueOf(SystemClock.elapsedRealtime() - sessionContext.getTime()));
                }
            }

            @Override
            public void onFailure(ResultCode resultCode) {
                // Timing and the callback happen only when isFallback() is true; when it is false
                // this failure produces no callback from this method.
                if (sessionContext.isFallback()) {
                    this.recordElapsed();
                    UniqueIdUtil.appendToCacheAlt(params, String.valueOf(resultCode.getCode()));
                    // The numeric code is passed as text together with its message and a JSON
                    // object built from both, so callers get the same three-part shape as on
                    // success.
                    JSONObject result = AuthUtils.buildResultJson(String.valueOf(resultCode.getCode()), resultCode.getMessage());
                    callback.onResponse(String.valueOf(resultCode.getCode()), resultCode.getMessage(), result);
                }
            }

            @Override
            public void onSuccess(AuthResponse authResponse) {
                if (sessionContext.isFallback()) {
                    try {
                        this.recordElapsed();
                        JSONObject json = new JSONObject(authResponse.getBody());
                        // The status field name starts as one decoded key and switches to another
                        // when the body has a third decoded key, so two response layouts can be
                        // read; getString throws if the chosen field is absent.
                        String code = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            code = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        String statusCode = json.getString(code);
                        UniqueIdUtil.appendToCacheAlt(params, statusCode);
                        callback.onResponse(statusCode, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), json);
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.onFailure(ResultCode.fromCode(102223));
                    }
                }
            }
        }, params);

    }

    /**
     * Fills a ReportData from params, device info and stored preferences, then builds either an
     * encrypted SignedRequest or a plain SessionContext according to params flags and hands it to
     * doRequest.
     */
    public void sendRequest(KeyValueStore params, final ResponseCallback callback) {
        //获取网络类型并记入会话信息
        int networkType = params.getIntDefault(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // networkType is read once and reused further down, where the value 3 enables the signed
        // request.
        ReportData sessionInfo = new ReportData();
        sessionInfo.setAppId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sessionInfo.setValueJ(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sessionInfo.setValueP(params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        sessionInfo.setEncodedExtra(params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Stored as text, e.g. network type 3 becomes "3".
        sessionInfo.networkType = "" + networkType;
        sessionInfo.deviceProduct = com.cmic.gen.sdk.log.DeviceInfo.getBrand();
        sessionInfo.setValueM(com.cmic.gen.sdk.log.DeviceInfo.getModel());
        sessionInfo.setValueQ(com.cmic.gen.sdk.log.DeviceInfo.getSystemVersion());
        sessionInfo.setChannel(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sessionInfo.setVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A new compact UUID is generated on every call, so each report carries its own nonce.
        sessionInfo.nonce = UniqueIdUtil.generateCompactUuid();
        sessionInfo.setTimestamp(DateUtil.getCurrentTime());
        sessionInfo.setValueN(params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        sessionInfo.setValueK(params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        sessionInfo.setPayload(PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

        String producerResponse = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The callback field gets a second decoded value when an int param equals 3 or a boolean
        // flag is set; otherwise it keeps the first value and the extra field is filled instead.
        if (params.getIntDefault(StringDecoder.decode(new byte[]{}, new byte[]{})) == 3 || params.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            producerResponse = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            sessionInfo.setExtraTwo(params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // This setExtraTwo replaces the value set just before, so the stored value depends
            // only on whether the int param equals 1.
            sessionInfo.setExtraTwo(params.getIntDefault(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sessionInfo.setCallback(producerResponse);

        // A decoded marker is written into params through UniqueIdUtil before either branch is
        // built.
        UniqueIdUtil.appendToCache(params, StringDecoder.decode(new byte[]{}, new byte[]{}));

        SdkConfig config = params.getConfig();
        SessionContext sessionContext = null;

        // The encrypted branch runs only when both boolean flags are false and the int param is
        // not 1; any other combination takes the plain branch.
        if (!params.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) && params.getIntDefault(StringDecoder.decode(new byte[]{}, new byte[]{})) != 1 && !params.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            //加密请求
            EncryptedRequest encryptedRequest = new EncryptedRequest();
            // Key and IV bytes come from params under Constants.Keys, and the same key bytes are
            // RSA-encrypted below and stored as the encrypted body.
            encryptedRequest.setCipherKey(params.getBytes(Constants.Keys.first));
            encryptedRequest.setIv(params.getBytes(Constants.Keys.second));
            encryptedRequest.setSessionInfo(sessionInfo);
            // Left unencrypted here; SignedRequest.execute switches it to true when it serialises
            // the body.
            encryptedRequest.setEncrypted(false);

            // Retry and secure settings are copied from SdkConfig into params, so from here on
            // they are read from params rather than from the config.
            params.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), config.isRetryEnabled());
            params.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), config.isSecure());

            String appKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAppKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
            String s;
            // When the decoded flag is set, an error is logged, a label is set and the backup RSA
            // key is used; otherwise the regular public key encrypts the key bytes.
            if (params.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                encryptedRequest.setLabel(StringDecoder.decode(new byte[]{}, new byte[]{}));
                s = RsaCipher.getInstance().encryptWithBackupKey(params.getBytes(Constants.Keys.first));
            } else {
                s = RsaCipher.getInstance().encryptWithPublicKey(params.getBytes(Constants.Keys.first));
            }
            encryptedRequest.setEncryptedBody(s);
            SignedRequest request = new SignedRequest(appKey, encryptedRequest, StringDecoder.decode(new byte[]{}, new byte[]{}), params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            request.putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both branches use the same request object; only network type 3 enables it and writes
            // true into a decoded params flag, and any other type writes false.
            if (networkType == 3) {
                sessionContext = request;
                request.setEnabled(true);
                params.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                sessionContext = request;
                request.setEnabled(false);
                params.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } else {
            //非加密请求
            sessionInfo.setExtraOne(params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The signature is the encoded form of a params value, and this plain branch builds
            // its URL around the app id instead of the app key.
            sessionInfo.setSignature(sessionInfo.encodeValue(params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}))));

            StringBuilder sb = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(config.getAppId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sessionContext = new SessionContext(sb.toString(), sessionInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            sessionContext.putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This parameter is added whichever branch built the context, just before it is sent.
        sessionContext.putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.doRequest(sessionContext, callback, params);

    }

    /**
     * Wraps the caller's JSON with session fields (a compact UUID, the current time and a stored
     * token) and sends it to a URL built around the config's service URL.
     */
    public void sendJsonRequest(JSONObject jsonData, KeyValueStore params, final ResponseCallback callback) {
        WrapperRequest wrapperRequest = new WrapperRequest();
        WrapperRequest.Params parameter = new WrapperRequest.Params();
        WrapperRequest.Session sessionInfo = new WrapperRequest.Session();
        sessionInfo.setImsi(UniqueIdUtil.generateCompactUuid());
        sessionInfo.setImei(DateUtil.getCurrentTime());
        sessionInfo.setDeviceId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If params holds no token, an empty string is used instead.
        sessionInfo.setSessionToken(params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        sessionInfo.setUserId(sessionInfo.encodeValue(""));
        parameter.setJson(jsonData);
        wrapperRequest.setParams(parameter);
        wrapperRequest.setHandler(sessionInfo);
        SdkConfig config = params.getConfig();
        StringBuilder sb = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(config.getServiceUrl()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SessionContext sessionContext = new SessionContext(sb.toString(), wrapperRequest, StringDecoder.decode(new byte[]{}, new byte[]{}), params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.doRequest(sessionContext, callback, params);

    }

    /**
     * The close argument only decides which decoded value goes into the timestamp field; every
     * other field is built the same way in both cases.
     */
    public void sendFlagRequest(boolean close, KeyValueStore params, ResponseCallback callback) {
        RequestInfo sessionInfo = new RequestInfo();
        sessionInfo.setToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sessionInfo.setBizId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sessionInfo.setVersion(PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        sessionInfo.setTimestamp(close ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        sessionInfo.setSessionId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sessionInfo.setChannel(params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        sessionInfo.setExtra(sessionInfo.encodeValue(StringDecoder.decode(new byte[]{}, new byte[]{})));
        SdkConfig config = params.getConfig();
        // The URL is built around the config's app secret value.
        StringBuilder sb = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(config.getAppSecret()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SessionContext sessionContext = new SessionContext(sb.toString(), sessionInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.doRequest(sessionContext, callback, params);
    }
}
