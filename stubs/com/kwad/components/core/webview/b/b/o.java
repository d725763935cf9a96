package com.kwad.components.core.webview.b.b;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.JsonParseable;

// Stands in for the ad SDK's JS bridge model of the same (short) name; read and written field by
// field as a @KsJson model.
@KsJson
public class o extends JsonParseable {
}
