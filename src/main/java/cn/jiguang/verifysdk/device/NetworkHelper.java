/*
 * Determines and caches an operator-type string, refreshing it when the cache is stale or the
 * cellular link has changed. registerNetworkCallback sets the shared static flag when the link
 * properties of a cellular, internet-capable network change. resolveNetworkId reads that flag to
 * choose between the cached value and refreshNetworkId, and clears it after each refresh.
 * refreshNetworkId derives the value from SDK info through parseOperatorType, falls back to
 * DeviceInfo, and stores a timestamp with the value only for three accepted results.
 * getCachedNetworkId honours that stored value for three minutes.
 */
package cn.jiguang.verifysdk.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import cn.jiguang.verifysdk.authpage.BaseVerifier;
import cn.jiguang.verifysdk.config.PrefsStore;
import cn.jiguang.verifysdk.test.TestReporter;

public class NetworkHelper {
    /**
     * Written from the network callback and from resolveNetworkId. True means a link change has
     * been seen since the last refresh.
     */
    public static Boolean networkCallbackFired = false;
    /**
     * Returns its argument so the call can be used as an expression.
     */
    public static Boolean setNetworkCallbackFired(Boolean callbackFired) {
        networkCallbackFired = callbackFired;
        return callbackFired;
    }

    public static void registerNetworkCallback(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
            NetworkRequest.Builder builder = null;
            // Below API 21 the builder and request stay null and no callback is registered, so
            // this class never sets the flag to true.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                builder = new NetworkRequest.Builder();
            }
            // A missing ConnectivityManager is only logged. Nothing is registered and the flag
            // keeps its value.
            if (cm == null) {
                Logger2.debug2(
                        StringDecoder.decode(new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(new byte[] {},
                                new byte[] {}) + cm
                                + StringDecoder.decode(new byte[] {},
                                        new byte[] {}) + context);
                return;
            }
            NetworkRequest request = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    request = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .build();
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Each call registers a new callback, and none is removed here.
                cm.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                        super.onLinkPropertiesChanged(network, linkProperties);
                        Logger2.debug2(
                                StringDecoder.decode(new byte[] {}, new byte[] {}),
                                StringDecoder.decode(new byte[] {},
                                        new byte[] {}) + network);
                        setNetworkCallbackFired(true);
                    }
                });
            }
        } catch (Throwable e) {
            Logger2.error2(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}) + e);
        }
    }

    public static String getCachedNetworkId(Context context) {
        String result = StringDecoder.decode(new byte[] {}, new byte[] {});
        // The saved value is used only within 180000 ms (three minutes) of the saved timestamp.
        // For example, a value saved 179 s ago is returned, while one saved 181 s ago is replaced
        // by the decoded default.
        if (System.currentTimeMillis() - PrefsStore.getInstance().getTimestamp(context) < 180000L) {
            result = PrefsStore.getInstance().getSavedToken(context);
        }
        return result;
    }

    public static String refreshNetworkId(Context context) {
        String networkId = StringDecoder.decode(new byte[] {}, new byte[] {});
        try {
            networkId = parseOperatorType(context);
            Logger2.warn(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}) + networkId);
            // When parseOperatorType gives one particular decoded value,
            // DeviceInfo.getNormalizedOperator supplies the result instead. A Throwable keeps
            // whatever value was assigned last.
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(networkId)) {
                networkId = DeviceInfo.getNormalizedOperator(context);
            }
        } catch (Throwable e) {
            Logger2.error2(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}) + e);
        }
        // Reports the result under code 7007 whether or not it gets cached.
        TestReporter.report(7007, StringDecoder.decode(new byte[] {}, new byte[] {}), networkId);
        // Only a non-empty value equal to one of three decoded strings is stored together with the
        // current time. Other results are still returned, but they leave the cache and its
        // timestamp unchanged.
        if (!TextUtils.isEmpty(networkId)
                && (networkId.equals(StringDecoder.decode(new byte[] {},
                new byte[] {}))
                        || networkId.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        || networkId.equals(StringDecoder.decode(new byte[] {},
                                new byte[] {})))) {
            long now = System.currentTimeMillis();
            PrefsStore.getInstance().saveTimestamp(context, now);
            PrefsStore.getInstance().saveSessionId(context, networkId);
        }
        return networkId;
    }

    /**
     * Stores an empty string as the value and leaves the timestamp as it was.
     */
    public static void clearNetworkCache(Context context) {
        PrefsStore.getInstance().saveSessionId(context, "");
    }

    public static String resolveNetworkId(Context context) {
        String defaultValue = StringDecoder.decode(new byte[] {}, new byte[] {});

        String savedToken = getCachedNetworkId(context);
        // The cached value is kept unless the network changed or it is not one of the known values
        if (!networkCallbackFired
                && (savedToken.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    || savedToken.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    || savedToken.equals(StringDecoder.decode(new byte[] {}, new byte[] {})))) {
            Logger2.warn(
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}) + savedToken);
        } else {
            // A refresh clears the flag. If the refreshed value is not one of the accepted ones it
            // is not cached, so the next call refreshes again.
            savedToken = refreshNetworkId(context);
            setNetworkCallbackFired(false);
            Logger2.warn(
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}) + savedToken);
        }
        return savedToken;
    }

    /**
     * Returns one of three decoded strings chosen by an operator field in the SDK info, or a
     * decoded default for any other field value. A separate decoded fallback is returned when no
     * verifier or info is available or anything throws.
     */
    public static String parseOperatorType(Context context) {
        try {
            BaseVerifier provider = BaseVerifier.obtainInstance(context);
            if (provider != null) {
                JSONObject sdkInfo = provider.getSdkInfo(context);
                if (sdkInfo != null) {
                    String operator = sdkInfo.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    int index = -1;
                    // The switch on hashCode only narrows the candidates, and equals confirms the
                    // match, so a different string with the same hash still leaves index -1. A
                    // missing field reads as the empty string from optString, whose hash 0 also
                    // goes to the default branch.
                    switch (operator.hashCode()) {
                        case 49:
                            if (operator.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                                index = 0;
                            }
                            break;
                        case 50:
                            if (operator.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                                index = 1;
                            }
                            break;
                        case 51:
                            if (operator.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                                index = 2;
                            }
                            break;
                        default:
                            break;
                    }
                    switch (index) {
                        case 0:
                            return StringDecoder.decode(new byte[] {},
                                    new byte[] {});
                        case 1:
                            return StringDecoder.decode(new byte[] {},
                                    new byte[] {});
                        case 2:
                            return StringDecoder.decode(new byte[] {},
                                    new byte[] {});
                        default:
                            return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.error2(
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}) + e);
        }
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
