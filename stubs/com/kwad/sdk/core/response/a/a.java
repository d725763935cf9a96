package com.kwad.sdk.core.response.a;

import com.kwad.sdk.core.response.json.JsonParseable;

// Stands in for the ad SDK's model base class under its short name: the same as JsonParseable.
public abstract class a extends JsonParseable {
}
