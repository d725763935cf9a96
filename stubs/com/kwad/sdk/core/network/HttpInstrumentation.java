package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

// Stands in for the ad SDK's network monitoring hook: it watches nothing and hands the
// connection back as it is.
public final class HttpInstrumentation {

    public static HttpURLConnection wrapHttpURLConnection(HttpURLConnection connection) {
        return connection;
    }
}
