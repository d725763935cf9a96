/*
 * Keeps one shared helper that holds the system connectivity service and asks it for a cellular
 * network with internet capability. getInstance builds the helper lazily under a class lock.
 * requestNetwork reports either the granted network or null to the caller's listener, along with
 * the callback. The caller later passes that callback to unregisterCallback to release the
 * request.
 */
package com.cmic.gen.sdk.log;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import app.main.module.codec.StringDecoder;

public class ConnectivityHelper {

    public ConnectivityManager connectivityManager;

    public ConnectivityHelper(Context context) {
        try {
            // The service name is decoded at run time. An exception is only printed, so
            // connectivityManager stays null and both request and unregister take their null
            // paths.
            connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ConnectivityHelper instance;

    public static ConnectivityManager getConnectivityManager(ConnectivityHelper helper) {
        return helper.connectivityManager;
    }

    /**
     * Only the first call's context is used, and later callers get the existing instance. The null
     * check is repeated inside the lock, so threads racing past the first check still build one
     * helper.
     */
    public static ConnectivityHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ConnectivityHelper.class) {
                if (instance == null) {
                    instance = new ConnectivityHelper(context);
                }
            }
        }
        return instance;
    }

    /***
     * 网络请求结果回调
     */
    public interface NetworkCallbackListener {
        /**
         * network is null when no cellular network was obtained. callback is null only when the
         * connectivity service was missing.
         */
        void onNetworkReady(Network network, ConnectivityManager.NetworkCallback callback);
    }

    /***
     * 取消已注册的结果回调
     */
    public void unregisterCallback(ConnectivityManager.NetworkCallback callback) {
        if (connectivityManager == null) {
            return;
        }
        try {
            // Network callbacks exist only from Lollipop on, so on older releases this does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (callback == null) {
                    return;
                }
                Logger2.logDebug(StringDecoder.decodeString(new byte[]{}, new byte[]{}), StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                connectivityManager.unregisterNetworkCallback(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public synchronized void requestNetwork(final NetworkCallbackListener listener) {
        if (connectivityManager == null) {
            Logger2.logError(StringDecoder.decodeString(new byte[]{}, new byte[]{}), StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            // The listener is answered at once with neither network nor callback.
            listener.onNetworkReady(null, null);
            return;
        }

        NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();

        final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                try {
                    // A null capabilities result throws here and, like any exception, is reported
                    // as a null network.
                    if (ConnectivityHelper.getConnectivityManager(ConnectivityHelper.this).getNetworkCapabilities(network)
                            .hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        listener.onNetworkReady(network, this);
                    } else {
                        Logger2.logError(StringDecoder.decodeString(new byte[]{}, new byte[]{}), StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                        listener.onNetworkReady(null, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onNetworkReady(null, this);
                }
            }
        };
        try {
            connectivityManager.requestNetwork(request, callback);
        } catch (Exception e) {
            e.printStackTrace();
            // The listener still receives the callback even though registration failed.
            listener.onNetworkReady(null, callback);
        }
    }
}
