/*
 * Tries to get a usable network for a URL and reports the outcome through an optional
 * NetworkCallback. connect sends API 21 and newer to connectApi21, which asks ConnectivityManager
 * for a cellular network with internet capability. When the system grants one, it hands over the
 * Network and the system callback. Older devices go to connectLegacy, which checks the state of
 * network type 5. If that is not connected, it calls a ConnectivityManager method by reflection
 * and maps the int it returns. On the legacy path onAvailable always receives a null Network and a
 * null system callback, so receivers must accept both.
 */
package cn.jiguang.verifysdk.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import cn.jiguang.verifysdk.device.Logger2;

import java.lang.reflect.Method;

import app.main.module.codec.StringDecoder;

public class NetworkRequester {

    public static void connect(Context context, String urlString, NetworkCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectApi21(context, urlString, callback);
        } else {
            connectLegacy(context, urlString, callback);
        }
    }

    public static void connectLegacy(Context context, String url, NetworkCallback callback) {
        // A null manager ends the attempt with onFailure(-1) before any network query.
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }
            return;
        }
        final NetworkInfo networkInfo = cm.getNetworkInfo(5);
        // A null NetworkInfo is treated as UNKNOWN so the comparison below cannot throw.
        final NetworkInfo.State netState = networkInfo == null ? NetworkInfo.State.UNKNOWN : networkInfo.getState();
        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + netState);
        // Already connected: report success at once, without a Network object.
        if (netState.compareTo(NetworkInfo.State.CONNECTED) == 0) {
            if (callback != null) {
                callback.onAvailable(null, url, null);
            }
            return;
        }

        // Because res starts at 0, any reflection failure (missing method, invoke error) is
        // silently treated as the success case below.
        int res = 0;        // 0: 有网
        try {
            Method method = cm.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, String.class);
            // Called with 0 and a StringDecoder string; the boxed Integer result is unboxed by the
            // cast.
            res = (int) method.invoke(cm, 0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception ignored) {

        }
        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + res);
        // -1 means failure and 0 means success; every other value falls through to the failure at
        // the end.
        if (-1 == res) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }
            return;
        }
        if (res == 0) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onAvailable(null, url, null);
            }
            return;
        }
        // In this final case the log is only written when a callback exists.
        if (callback != null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        }
    }

    @TargetApi(21)
    public static void connectApi21(Context context, String urlString, NetworkCallback callback) {
        // If cm is null, no request is made and the callback is never called, so the caller gets
        // no result at all.
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkRequest.Builder builder = new NetworkRequest.Builder();

        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        NetworkRequest request = builder.build();

        if (cm != null) {
            // requestNetwork keeps this system callback registered, and no timeout is set here, so
            // onAvailable may never arrive.
            cm.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        if (callback != null) {
                            // Passing this lets the receiver bind to the network and later
                            // unregister. If the receiver throws, the error is reported back to it
                            // through onFailure.
                            callback.onAvailable(network, urlString, this);
                        }
                    } catch (Throwable e) {
                        if (callback != null) {
                            callback.onFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), this);
                        }
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    // Losing the network is only logged; the NetworkCallback is not told.
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }
}
