/*
 * Obtains a phone-number verification result from a server over the mobile data network and
 * reports every outcome to an AuthCallback. After init stores the context and app credentials,
 * verify either posts at once on an existing mobile connection or asks NetworkRequester for a
 * network and posts from networkCallback when one is available. requestVerify builds a signed body
 * around a fresh random AES key, which is RSA-encrypted for the server, and then parses the reply
 * with that same key. A 30002 reply fans out to alternative URLs on a thread pool, and those
 * results arrive through responseCallback. The key, callback and executor fields link these steps,
 * so init must run before verify.
 */
package cn.jiguang.verifysdk.network.verify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import cn.jiguang.verifysdk.crypto.AesCipherUtil;
import cn.jiguang.verifysdk.crypto.AuthCallback;
import cn.jiguang.verifysdk.crypto.NetworkCallback;
import cn.jiguang.verifysdk.crypto.NetworkRequester;
import cn.jiguang.verifysdk.crypto.RsaEncryptor;
import cn.jiguang.verifysdk.crypto.Sha1Digest;
import cn.jiguang.verifysdk.response.VerifyResponse;
import cn.jiguang.verifysdk.device.DeviceInfo;
import cn.jiguang.verifysdk.device.HttpClient;
import cn.jiguang.verifysdk.device.HttpRequest2;
import cn.jiguang.verifysdk.device.HttpResponse2;
import cn.jiguang.verifysdk.device.Logger2;

import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.main.module.codec.StringDecoder;

public class NetworkVerifier {

    /**
     * Holds the single instance that getInstance creates lazily.
     */
    public static NetworkVerifier instance;

    public Context context;
    public String appId;
    public String appKey;
    /**
     * Replaced on every requestVerify call; responseCallback reads it later to parse replies, so
     * it always holds the key from the most recent request.
     */
    public String key;

    /**
     * Runs the alternative-URL retries with at most five at a time; responseCallback shuts it down
     * after a success and requestVerify recreates it when needed.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(5);

    /**
     * Set by verify and shared by all later steps; each report is skipped when it is null.
     */
    public AuthCallback callback;

    public static NetworkVerifier getInstance() {
        if (instance == null) {
            synchronized (NetworkVerifier.class) {
                // The second check inside the lock means two threads that both saw null still
                // create only one instance.
                if (instance == null) {
                    instance = new NetworkVerifier();
                }
            }
        }

        return instance;
    }

    /**
     * Nothing is checked here; verify and both callbacks rely on these fields, so this must be
     * called first.
     */
    public void init(final Context context, final String appId, final String appKey) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    public void verify(final AuthCallback callback) {
        this.callback = callback;

        // With no mobile data, no request is made and -10001 is reported instead.
        if (DeviceInfo.isMobileDataAvailable(context, false)) {
            // On a mobile network the post uses a null network; otherwise NetworkRequester is
            // given the URL and answers through networkCallback.
            if (DeviceInfo.isMobileNetwork(context)) {
                String url = StringDecoder.decode(new byte[]{}, new byte[]{});
                requestVerify(null, url);
            } else {
                String url = StringDecoder.decode(new byte[]{}, new byte[]{});
                NetworkRequester.connect(context, url, networkCallback);
            }
        } else {
            if (callback != null) {
                callback.onFailure(-10001,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public NetworkCallback networkCallback = new NetworkCallback() {
        @Override
        public void onAvailable(final Network network, final String url, final ConnectivityManager.NetworkCallback connectivityCb) {
            requestVerify(network, url);

            // The ConnectivityManager callback is unregistered only after requestVerify returns,
            // so the network stays requested while the post runs; unregisterNetworkCallback exists
            // only from API 21.
            if (connectivityCb != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    cm.unregisterNetworkCallback(connectivityCb);
                }
            }
        }

        @Override
        public void onFailure(final int errCode, final String errMsg, final ConnectivityManager.NetworkCallback connectivityCb) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), errMsg);

            // The caller receives the requester's errCode, with fixed text placed before errMsg.
            if (callback != null) {
                callback.onFailure(errCode, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
            }

            if (connectivityCb != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    cm.unregisterNetworkCallback(connectivityCb);
                }
            }
        }
    };

    /**
     * Runs synchronously on the calling thread and reports only through callback; it may call
     * itself again through the retry tasks.
     */
    private void requestVerify(final Network network, final String url) {
        // Stored in the field because the reply parse below and responseCallback both need the
        // same key.
        key = AesCipherUtil.randomKey(null);
        final String timestamp = String.valueOf(System.currentTimeMillis());
        // The timestamp inside the plaintext makes sign differ on every call even for the same
        // key.
        final String sign = AesCipherUtil.encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp
                + StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        String newKey;
        try {
            RSAPublicKey publicKey = (RSAPublicKey) RsaEncryptor.parsePublicKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
            newKey = RsaEncryptor.encryptToHex(key, publicKey);
        } catch (Throwable e) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            newKey = "";
        }
        // The digest covers appId, newKey and sign together with appKey, so a change to any of
        // them changes newSign.
        String newSign = Sha1Digest.toHexString(Sha1Digest.hmac(appId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newKey + sign
                + StringDecoder.decode(new byte[]{}, new byte[]{}), appKey));

        // The body joins fixed parts with appId, newKey, sign and newSign in that order.
        String content = StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sign
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newSign;

        HttpRequest2 request = new HttpRequest2(url);
        request.setNetwork(network);
        // 20000 ms for both connect and read, so a stalled server can delay the result by about 40
        // seconds.
        request.setConnectTimeout(20000);
        request.setReadTimeout(20000);
        request.putHeader(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        HttpResponse2 response = HttpClient.post(request, content, null);
        int code = response.getCode();
        String body = response.getBody();

        // Only HTTP 200 is parsed; any other status goes to onFailure with the raw body.
        if (code == 200) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
            VerifyResponse verifyResponse = new VerifyResponse();
            verifyResponse.parse(body, key);

            // Code 0 means success, 30002 means the server supplied alternative addresses, and any
            // other code is forwarded as a failure.
            if (verifyResponse.getCode() == 0) {
                if (callback != null) {
                    callback.onSuccess(verifyResponse.getCode(),
                            verifyResponse.getNumber(),
                            verifyResponse.getMessage(),
                            verifyResponse.getToken());
                }
            } else if (verifyResponse.getCode() == 30002) {
                // Try each alternative address returned by the server
                ArrayList<String> urls = verifyResponse.getItems();
                // A pool that an earlier success shut down cannot accept tasks, so a new one is
                // made first.
                if (executor.isShutdown()) {
                    executor = Executors.newFixedThreadPool(5);
                }
                // Each URL gets its own task, and each task reports to callback on its own. On a
                // mobile network a task calls requestVerify directly, which can fan out again on
                // another 30002 reply.
                for (int i = 0; i < urls.size(); i++) {
                    final String item = urls.get(i);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (DeviceInfo.isMobileNetwork(context)) {
                                    requestVerify(null, item);
                                } else {
                                    NetworkRequester.connect(context, item, responseCallback);
                                }
                            } catch (Throwable e) {
                                // Any throwable in a task is reported as 30002, with fixed text
                                // placed before the exception message.
                                if (callback != null) {
                                    callback.onFailure(30002, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                                }
                            }
                        }
                    });
                }
            } else {
                if (callback != null) {
                    callback.onFailure(verifyResponse.getCode(), verifyResponse.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure(code, body);
            }
        }
    }

    /**
     * Handles networks brought up for alternative URLs: it sends a GET with default timeouts and
     * parses the reply with the current key.
     */
    public NetworkCallback responseCallback = new NetworkCallback() {
        @Override
        public void onAvailable(final Network network, final String url, final ConnectivityManager.NetworkCallback connectivityCb) {
            HttpRequest2 request = new HttpRequest2(url);
            request.setNetwork(network);
            HttpResponse2 response = HttpClient.get(request);
            int code = response.getCode();
            String body = response.getBody();

            if (code == 200) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
                VerifyResponse verifyResponse = new VerifyResponse();
                verifyResponse.parse(body, key);
                // Only a parsed code 0 reaches the caller. Non-200 responses and other codes are
                // dropped, and only the network is released.
                if (verifyResponse.getCode() == 0) {
                    if (callback != null) {
                        callback.onSuccess(verifyResponse.getCode(),
                                verifyResponse.getNumber(),
                                verifyResponse.getMessage(),
                                verifyResponse.getToken());
                    }
                    // shutdown stops new retry tasks from being accepted, but tasks already
                    // running still finish.
                    if (!executor.isShutdown()) {
                        executor.shutdown();
                    }
                }
            }

            if (connectivityCb != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    cm.unregisterNetworkCallback(connectivityCb);
                }
            }
        }

        @Override
        public void onFailure(final int errCode, final String errMsg, final ConnectivityManager.NetworkCallback connectivityCb) {
            // Only logs and releases the network; the caller is not told about this failure.
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);

            if (connectivityCb != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    cm.unregisterNetworkCallback(connectivityCb);
                }
            }
        }
    };
}
