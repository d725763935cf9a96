package com.kwad.components.core.webview.handler.model;

import com.kwad.sdk.core.response.json.JsonParseable;

// Stands in for the ad SDK's JS bridge model of the same name. The SDK names no converter for
// it and its callers read none of its fields, so it parses and writes nothing.
public class SubmitModel extends JsonParseable {
}
