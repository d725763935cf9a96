package com.kwad.sdk.core.network;

import android.text.TextUtils;

import java.net.HttpURLConnection;

// Stands in for the ad SDK's connection helper: the user agent its requests send.
public final class ConnectionHelper {

    public static void configure(HttpURLConnection connection) {
        String agent = getDefaultUserAgent();
        if (connection != null && !TextUtils.isEmpty(agent)) {
            connection.setRequestProperty("User-Agent", agent);
        }
    }

    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
