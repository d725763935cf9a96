/*
 * Runs one phone-number verification on a background thread. VerifyThread.run checks the number's
 * format, network access and a cooldown per number and SIM type, then calls requestVerify.
 * requestVerify builds and encrypts the JSON request, records the request time and hands the
 * request to performRequest for the HTTP POST. performRequest turns the HTTP status and JSON reply
 * into a ResponseInfo code of 2000, 2013 or 3004, and dispatchResult turns that into one onSuccess
 * or onFailure call. The shared CacheRequestTime singleton links these steps: requestVerify writes
 * the time, run reads it to reject repeats, and a failed result removes it so a retry is allowed.
 */
package cn.jiguang.verifysdk.verify;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.PublicKey;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.request.VerifyRequestManager;
import cn.jiguang.verifysdk.request.callback.ResultListener2;
import cn.jiguang.verifysdk.request.model.ResponseInfo;
import cn.jiguang.verifysdk.request.payload.JsonPayload;
import cn.jiguang.verifysdk.deviceinfo.CipherUtil;
import cn.jiguang.verifysdk.core.support.CacheRequestTime;
import cn.jiguang.verifysdk.deviceinfo.DeviceInfo;
import cn.jiguang.verifysdk.test.TestReporter;
import cn.jiguang.verifysdk.device.HashUtils;
import cn.jiguang.verifysdk.device.HttpClient;
import cn.jiguang.verifysdk.device.HttpRequest2;
import cn.jiguang.verifysdk.device.HttpResponse2;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.device.RandomStringUtil;
import cn.jiguang.verifysdk.device.RsaUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class VerifyHelper {
    /**
     * Starts as an empty array and is public and mutable; requestVerify decodes and parses
     * whatever it holds at request time as the RSA public key. If that parse throws, the error is
     * caught there and reported as code 3004.
     */
    public static byte[] cachedBytes = {};

    public static byte[] publicKey() {
        // Returns the shared array itself, not a copy, so changes made by a caller are seen by
        // every later request.
        return cachedBytes;
    }

    public static class VerifyThread extends Thread {
        /**
         * This static, public and mutable value is read through getBaseUrl on every request, so a
         * change takes effect on the next verification.
         */
        public static String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        public Context context;
        public String phoneNumber;
        public String nonce;
        public String sessionId;
        public int simType;
        public int flag;
        public ResultListener2 callback;

        public static String getBaseUrl() {
            return baseUrl;
        }

        public VerifyThread(Context context, String phoneNumber, String sessionId, String nonce, int simType, int flag, ResultListener2 callback) {
            // Keeps the application context so that this thread, which may outlive its caller,
            // does not hold on to a shorter-lived context.
            this.context = context.getApplicationContext();
            this.callback = callback;
            this.phoneNumber = phoneNumber;
            this.nonce = nonce;
            this.sessionId = sessionId;
            this.simType = simType;
            this.flag = flag;
        }

        @Override
        public void run() {
            // Each early return below reports exactly one failure and logs it, without touching
            // the request-time cache, so the cooldown does not start.
            if (!HashUtils.matchesPattern(phoneNumber)) {
                callback.onFailure(3002, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (!cn.jiguang.verifysdk.device.DeviceInfo.isNetworkAvailable(context)) {
                callback.onFailure(2013, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // 同一号码与类型在间隔时间内不重复请求
            final Long cachedTime = CacheRequestTime.getInstance().get(phoneNumber, simType);
            // A missing entry counts as time zero, so a number and SIM type that were never
            // requested pass the cooldown check.
            final long lastRequestTime = cachedTime != null ? cachedTime.longValue() : 0L;
            // Example: if timeout is 60000 ms and the last request was 20000 ms ago, 20000 < 60000
            // rejects this call with 3003, and the message embeds 60 (timeout in whole seconds).
            if (System.currentTimeMillis() - lastRequestTime < VerifyRequestManager.timeout) {
                callback.onFailure(3003, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + VerifyRequestManager.timeout / 1000L
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + VerifyRequestManager.timeout / 1000L
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // 请求认证
            final ResponseInfo res = requestVerify(phoneNumber, sessionId, nonce, simType, flag);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + res);
            // requestVerify has already recorded the request time, and dispatchResult clears it
            // again on failure so the user can retry at once.
            dispatchResult(context, res, callback);
        }

        public static void setRequestHeaders(HttpRequest2 httpRequest, String encryptedCipher, String body) {
            // Request header
            httpRequest.putHeader(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The header value is the app key joined to the given cipher (from requestVerify this
            // is the RSA-wrapped session key). It is Base64-encoded URL-safe, using '-' and '_',
            // with NO_WRAP, so no line breaks end up inside the header.
            final String originalAuth = JCoreInterface.getAppKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + encryptedCipher;

            httpRequest.putHeader(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            Base64.encodeToString(originalAuth.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
            // The length is the byte count of body in the platform default charset, not its
            // character count; the two differ for non-ASCII text.
            httpRequest.putHeader(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(body.getBytes().length));
        }

        public static void dispatchResult(Context context, ResponseInfo res, ResultListener2 callback) {
            TestReporter.report(0, StringDecoder.decode(new byte[]{}, new byte[]{}), res);

            // Code 2000 is set only when performRequest finds a non-empty login token.
            if (res.getCode() == 2000) {
                // 没有 uid 时把 token 连同时间戳保存到本地
                if (res.getUid() <= 0L) {
                    JsonPayload payload = new JsonPayload(System.currentTimeMillis() / 1000L);
                    payload.setValue(res.getToken());
                    payload.reportIfNeeded(context);
                }

                callback.onSuccess(res.getToken());
            } else {
                // Removing the cooldown entry for the phone and SIM type that requestVerify stored
                // lets a failed attempt be retried without waiting out the timeout.
                if (res.getPhone() != null
                        && CacheRequestTime.getInstance().contains(res.getPhone(), res.getType())) {
                    CacheRequestTime.getInstance().remove(res.getPhone(), res.getType());
                }

                callback.onFailure(res.getCode(), res.getMessage());
            }
        }

        public static ResponseInfo performRequest(ResponseInfo res, String url, String encryptedCipher, String body) {
            try {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                final HttpRequest2 httpRequest = new HttpRequest2(url);
                // This limit covers only connecting; no read timeout is set here.
                final int timeoutMillis = 15000;
                httpRequest.setConnectTimeout(timeoutMillis);
                // Request header
                setRequestHeaders(httpRequest, encryptedCipher, body);

                // for test
                TestReporter.report(8002, StringDecoder.decode(new byte[]{}, new byte[]{}), body);
                TestReporter.report(8003, StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedCipher);
                TestReporter.report(8004, StringDecoder.decode(new byte[]{}, new byte[]{}), url);

                // Post
                final HttpResponse2 response = HttpClient.post(httpRequest, body, null);
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                TestReporter.report(8005, StringDecoder.decode(new byte[]{}, new byte[]{}), response);
                final int code = response.getCode();
                // A 401 reply is parsed like 200, so an error body from the server still yields
                // its own code and message instead of a generic HTTP failure.
                if (code == 200 || code == 401) {
                    final String responseBody = response.getBody();
                    // 200 和 401 的响应体都按 json 解析
                    final JSONObject jobj = new JSONObject(responseBody);
                    final String loginToken = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A non-empty token wins over any error fields in the same reply.
                    if (!TextUtils.isEmpty(loginToken)) {
                        res.setCode(2000);
                        res.setToken(loginToken);
                        return res;
                    } else {
                        final JSONObject rspData = jobj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (rspData != null) {
                            // The result code is always 3004 here. The server's nested code,
                            // defaulting to 3004 when absent, appears only inside the message
                            // text, e.g. "1001" plus separator plus the nested message.
                            final int subCode = rspData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 3004);
                            final String subMsg = rspData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            res.setCode(3004);
                            res.setMessage(subCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + subMsg);
                        } else {
                            final int codeTmp = jobj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 3004);
                            final String msg = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            res.setMessage(codeTmp + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                            res.setCode(3004);
                        }
                    }
                } else {
                    String raw = response.getBody();
                    // These status values are mapped to 2013 and keep the raw body as the message.
                    // Any other status becomes 3004, with the status prefixed to the body.
                    if (code == 2998 || code == 3001 || code == 3003 || code == 3004) {
                        res.setCode(2013);
                    } else {
                        res.setCode(3004);
                        raw = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + raw;
                    }
                    res.setMessage(raw);
                }
            } catch (JSONException e) {
                e.printStackTrace();

                res.setCode(3004);
                res.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }

            return res;
        }

        public static ResponseInfo requestVerify(String phoneNumber, String sessionId, String nonce, int simType, int flag) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + phoneNumber
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + nonce
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + simType
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag);

            // Phone and SIM type are stored first, so dispatchResult can clear the right cooldown
            // entry even when a later step fails.
            final ResponseInfo res = new ResponseInfo();
            res.setPhone(phoneNumber);
            res.setType(simType);

            try {
                // 随机密钥加密请求体，密钥本身经公钥处理后放入请求头
                final String fist = RsaUtil.decodeBase64String(publicKey());

                // A fresh 16-character key per request encrypts the body. Only its RSA-encrypted
                // form, keyString, travels in the Authorization header.
                final String secretKey = RandomStringUtil.randomString(16);
                final java.security.interfaces.RSAPublicKey publicKey = RsaUtil.parsePublicKey(fist);
                final String keyString = RsaUtil.encrypt(secretKey, publicKey);

                // Post body
                final JSONObject jobj = new JSONObject();
                jobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), phoneNumber);

                final JSONObject deviceInfo = DeviceInfo.getInstance().toJson();

                // uid
                final long uid = JCoreInterface.getUid();
                res.setUid(uid);
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + uid);
                // A uid of zero is left out of the device info, and the same value on res lets
                // dispatchResult decide whether to save the token.
                if (uid != 0L) {
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
                }

                jobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo);

                // Request address
                String baseUrl = getBaseUrl();
                String url = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{});
                // SIM type 0 sends nonce and session ID to the default path. Type 1 switches to
                // another path and sends flag. Any other type is only logged and falls back to the
                // default path with neither extra field.
                if (simType == 0) {
                    jobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce);
                    jobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                } else if (simType == 1) {
                    url = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{});
                    jobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
                } else {
                    Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + simType);
                }
                // 32 进制时间戳前缀 + 请求体
                final Long timeNow = System.currentTimeMillis();
                // The timestamp is written in base 32 before the JSON, e.g. 1024 ms becomes "100",
                // so each ciphertext differs even for identical bodies.
                final String originalCipher = Long.toString(timeNow, 32) + jobj.toString();
                final String encryptedCipher = CipherUtil.encrypt(originalCipher, secretKey);
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + originalCipher);
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + encryptedCipher);

                // for test
                TestReporter.report(8001, StringDecoder.decode(new byte[]{}, new byte[]{}), originalCipher);

                //记录本次请求的时间
                CacheRequestTime.getInstance().put(phoneNumber, simType, Long.valueOf(System.currentTimeMillis()));

                // The argument order is deliberate: keyString goes to the header parameter and the
                // encrypted payload becomes the POST body.
                return performRequest(res, url, keyString, encryptedCipher);
            } catch (Throwable e) {
                e.printStackTrace();

                res.setCode(3004);
                // The catch covers every Throwable from key parsing through the HTTP call, so the
                // caller always gets a ResponseInfo back, here with code 3004 and the exception
                // text.
                res.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }

            return res;
        }
    }
}
