package com.kwad.components.core.webview.b.b;

import com.kwad.sdk.core.response.json.JsonParseable;

// Stands in for the ad SDK's JS bridge state model of the same (short) name; read and written by
// its converter com.kwad.sdk.core.b.a.bn.
public class f extends JsonParseable {
    public int Xa;
}
