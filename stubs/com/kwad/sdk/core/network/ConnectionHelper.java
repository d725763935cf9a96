package com.kwad.sdk.core.network;

// Stands in for the ad SDK's connection helper: the user agent its requests would send.
public final class ConnectionHelper {

    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
