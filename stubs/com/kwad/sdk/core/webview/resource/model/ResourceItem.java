package com.kwad.sdk.core.webview.resource.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.JsonParseable;

// Stands in for the ad SDK's offline-package entry: one file of a web package, its type, the
// HTTP status and headers to answer with, where it lies and the host it serves.
@KsJson
public class ResourceItem extends JsonParseable {

    public String mimeType;
    public int status = 200;
    public Headers headers = new Headers();
    public String filePath;
    public String host;

    @KsJson
    public static class Headers extends JsonParseable {
        public String firstHeaderValue;
        public String thirdHeaderValue;
        public String fifthHeaderValue;
    }
}
