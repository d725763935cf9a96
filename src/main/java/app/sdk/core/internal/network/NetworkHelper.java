package app.sdk.core.internal.network;

import android.content.Context;
import android.net.NetworkInfo;

import app.cache4.LogRequest;
import app.net.cache.network.internal.DeviceInfoCollector;

/** The connection a payment SDK call goes out on, for its report: the network's type and subtype names; empty when there is none. */
public final class NetworkHelper {

    private NetworkHelper() {
    }

    public static String getConnInfo(LogRequest request, Context context) {
        NetworkInfo info = DeviceInfoCollector.getNetworkInfo(request, context);
        if (info == null) {
            return "";
        }
        return info.getTypeName() + "|" + info.getSubtypeName();
    }
}
