/*
 * Watches connectivity for cellular and Wi-Fi networks and forwards each change to
 * JCoreManager.onEvent as event 80. The bundle carries a boolean: true when a network becomes
 * available, false when one is lost. One shared instance builds its NetworkRequest once. No
 * callback arrives until register has been called with a context, and register does nothing if the
 * request could not be built. Every step is wrapped in try/catch, so failures are only logged.
 */
package cn.jiguang.cache6;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.report2.Logger2;
import cn.jiguang.internal.JConstants;

import app.main.module.codec.StringDecoder;

@TargetApi(21)
public class NetworkStateListener extends ConnectivityManager.NetworkCallback {
    /**
     * Volatile so that the unlocked check in getInstance sees a fully constructed listener.
     */
    public static volatile NetworkStateListener instance;
    public NetworkRequest request;

    public NetworkStateListener() {
        try {
            // When several transport types are added, a network matches if it has any of them, so
            // both cellular and Wi-Fi changes are reported. If building fails, request stays null.
            this.request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
        } catch (Throwable th) {
            Logger2.error(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }

    public static NetworkStateListener getInstance() {
        if (instance == null) {
            synchronized (NetworkStateListener.class) {
                if (instance == null) {
                    instance = new NetworkStateListener();
                }
            }
        }
        return instance;
    }

    /**
     * Registers this object as the callback with the connectivity service. A null context or
     * request skips registration, and any exception the system raises is caught and logged.
     */
    public void register(Context context) {
        if (context != null && this.request != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    connectivityManager.registerNetworkCallback(this.request, this);
                    Logger2.debug(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable th) {
                Logger2.error(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            }
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onAvailable(Network network) {
        try {
            String network2 = network != null ? network.toString() : "";
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + network2);
            // Without an application context there is nowhere to send the event, so the change is
            // dropped after logging.
            Context appContext = JConstants.getAppContext(null);
            if (appContext == null) {
                Logger2.debug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    true);
            // Event 80 is used for both gained and lost connectivity, so the receiver tells the
            // two apart only by the boolean in the bundle.
            JCoreManager.onEvent(appContext, "", 80, null, bundle);
        } catch (Throwable th) {
            Logger2.error(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onLost(Network network) {
        try {
            String network2 = network != null ? network.toString() : "";
            Logger2.warn(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + network2);
            Context appContext = JConstants.getAppContext(null);
            if (appContext == null) {
                Logger2.debug(
                        StringDecoder.decode(new byte[]{97, 56, 76, 57, 71, 52, 86, 62, 77, 57, 113, 35, 67, 35, 71, 26, 77, 57, 75, 35, 77, 37}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    false);
            // Same event code and bundle key as onAvailable, with the value false.
            JCoreManager.onEvent(appContext, "", 80, null, bundle);
        } catch (Throwable th) {
            Logger2.error(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }
}
