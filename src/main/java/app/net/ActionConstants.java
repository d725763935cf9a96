/*
 * Adds each entry of the identifier map from DeviceIdHelper.getIds to an OkHttp request builder as
 * a header, using the entry key as the header name.
 */
package app.net;

import android.content.Context;

import java.util.Map;

import okhttp3.Request;

import apk.channel.reader.DeviceIdHelper;

public class ActionConstants {

    /**
     * Uses addHeader rather than header, so an existing header with the same name is kept and the
     * new value is appended.
     */
    public static void addHeaders(Context context, Request.Builder requestBuilder) {
        Map<String, String> headers = DeviceIdHelper.getIds(context);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
    }
}
