/*
 * Fetches a login QR code on a background thread, parses the JSON reply into an AuthResult, and on
 * success gives the image to the OAuthListener and starts an AuthStatusPoller with the returned
 * uuid. doInBackground builds the request URL from the constructor fields, fetches it with a
 * 60-second timeout and parses the reply. onPostExecute then runs on the main thread and either
 * starts polling or reports the error through onAuthFinish. The poller field links the two stages:
 * cancelPolling cancels this task until the poller exists, and the poller after that.
 */
package com.tencent.mm.opensdk.diffdev.poll;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import com.tencent.mm.opensdk.channel.messaging.MessageUtil;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.utils.Log;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 网络任务：请求二维码，成功后开始轮询授权状态。
 */
public class QrCodeFetchTask extends AsyncTask<Void, Void, QrCodeFetchTask.AuthResult> {

    /**
     * Null until a successful onPostExecute creates it; cancelPolling uses that null check to
     * decide which task to cancel.
     */
    public AuthStatusPoller poller;

    public String appId;
    public String scope;
    public String signature;
    public String packageName;
    public String state;

    /**
     * Receives onAuthGotQrcode and onAuthFinish from onPostExecute, and is handed to the poller
     * for the later status callbacks.
     */
    public OAuthListener listener;

    public QrCodeFetchTask(String appId, String scope, String signature, String packageName, String state, OAuthListener listener) {
        this.appId = appId;
        this.scope = scope;
        this.signature = signature;
        this.packageName = packageName;
        this.state = state;

        this.listener = listener;
    }

    public boolean cancelPolling()
    {
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Once the poller exists this task has already finished, so cancelling the poller is what
        // stops the flow; before that, cancel(true) may interrupt the running fetch.
        if (poller == null) return this.cancel(true);
        return poller.cancel(true);
    }

    @Override
    public AuthResult doInBackground(Void... params) {
        Thread.currentThread().setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Log.i(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The format arguments go in the order appId, signature, packageName, scope, state, so the
        // pattern's placeholders must follow that order.
        String url = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),appId,signature,packageName,scope,state);

        long start = System.currentTimeMillis();
        // Blocking call with a 60 * 1000 = 60000 ms timeout; a null or empty result is turned into
        // a network error by parse.
        byte[] data = MessageUtil.fetchUrl(url, 60 * 1000);
        // The fetch's elapsed time in milliseconds goes into the debug log together with the URL.
        String perfStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),url,(System.currentTimeMillis()-start));
        String scopes = StringDecoder.decode(new byte[]{}, new byte[]{});
        Log.d(scopes, perfStr);

        AuthResult result = AuthResult.parse(data);
        return result;
    }

    @Override
    public void onPostExecute(AuthResult result) {
        // result is never null here, because every path through parse returns an object with
        // errCode set.
        if (result.errCode == OAuthErrCode.WechatAuth_Err_OK) {
            String scopes1 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String logInfo = scopes1 + result.qrcodeImage.length;
            String scopes = StringDecoder.decode(new byte[]{}, new byte[]{});
            Log.d(scopes, logInfo);

            listener.onAuthGotQrcode(result.qrcodeUrl, result.qrcodeImage);
            // The uuid from the reply identifies this QR code to the poller.
            poller = new AuthStatusPoller(result.uuid, listener);       // 从这里开始轮询

            // executeOnExecutor puts the poller on the shared thread pool rather than the default
            // serial queue, so other queued AsyncTasks do not hold it up; older versions use plain
            // execute().
            if (Build.VERSION.SDK_INT >= 11/*Build.VERSION_CODES.HONEYCOMB*/) {     // run parallel
                // executeOnExecutor 需要 API Level 11 or higher (3.0)
                poller.executeOnExecutor(THREAD_POOL_EXECUTOR, new Void[0]);
            }else {
                poller.execute();
            }
        }else {
            String level = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String infoStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),result.errCode);
            Log.e(level, infoStr);
            // On failure the listener gets only the error code from parse, with null as the second
            // argument.
            listener.onAuthFinish(result.errCode, null);
        }
    }

    /**
     * Holds the parsed reply; parse always sets errCode, while qrcodeImage, uuid and ticket are
     * filled only on the success path.
     */
    public static class AuthResult {
        public OAuthErrCode errCode;
        public String uuid;
        public String qrcodeUrl;
        public byte[] qrcodeImage;
        public String ticket;

        public static AuthResult parse(byte[] data) {
            AuthResult result = new AuthResult();

            // An empty or missing response is reported as WechatAuth_Err_NetworkErr before any
            // JSON parsing is tried.
            if (data == null || data.length == 0) {
                String sdkInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                String level = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                Log.e(sdkInfo, level);
                result.errCode = OAuthErrCode.WechatAuth_Err_NetworkErr;
                return result;
            }

            try {
                String scopes = StringDecoder.decode(new byte[]{}, new byte[]{});
                // new String with a charset name throws UnsupportedEncodingException for an
                // unknown name, which the catch below turns into NormalErr.
                String jsonStr = new String(data, scopes);
                JSONObject json = new JSONObject(jsonStr);

                String errcode = StringDecoder.decode(new byte[]{}, new byte[]{});
                // getInt throws JSONException if the key is missing or not numeric, which also
                // lands in the catch.
                int ret = json.getInt(errcode);
                if (ret == 0) {
                    errcode = StringDecoder.decode(new byte[]{}, new byte[]{});
                    JSONObject qrcodeJson = json.getJSONObject(errcode);
                    errcode = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String base64 = qrcodeJson.getString(errcode);

                    // org.json getString throws instead of returning null for a missing key, so in
                    // practice this check catches an empty string.
                    if (base64 == null || base64.length() == 0) {
                        String sdkInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String level = StringDecoder.decode(new byte[]{}, new byte[]{});
                        Log.e(sdkInfo, level);
                        result.errCode = OAuthErrCode.WechatAuth_Err_JsonDecodeErr;
                        return result;
                    }

                    // Base64.decode throws IllegalArgumentException on bad input, handled by the
                    // catch; the length check covers input that decodes to zero bytes.
                    byte[] image = Base64.decode(base64, Base64.DEFAULT);
                    if (image == null || image.length == 0) {
                        String scopes1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String info = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        Log.e(scopes1, info);
                        result.errCode = OAuthErrCode.WechatAuth_Err_JsonDecodeErr;
                        return result;
                    }

                    // errCode is set to OK before uuid and ticket are read; if either getString
                    // throws, the catch overwrites errCode with NormalErr on the same object, so a
                    // partial result is never returned as OK.
                    result.errCode = OAuthErrCode.WechatAuth_Err_OK;
                    result.qrcodeImage = image;

                    errcode = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    result.uuid = json.getString(errcode);

                    errcode = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    result.ticket = json.getString(errcode);

                    String scopes1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String info = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Log.d(scopes1, String.format(info, result.uuid, result.ticket, result.qrcodeImage.length));
                    return result;
                }

                String scopes1 = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String info = StringDecoder.decode(new byte[]{}, new byte[]{});
                Log.e(scopes1, String.format(info, ret));
                // Any nonzero status, such as ret = 1, becomes WechatAuth_Err_NormalErr, so the
                // specific value survives only in the log.
                result.errCode = OAuthErrCode.WechatAuth_Err_NormalErr;
                json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;

            } catch (Exception e) {
                String scopes1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                String infoStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),e.getMessage());
                Log.e(scopes1, infoStr);
                // JSON, charset and Base64 failures all end here with the same code; only the
                // exception message is logged.
                result.errCode = OAuthErrCode.WechatAuth_Err_NormalErr;
                return result;
            }
        }
    }
}
