package com.kwad.sdk.utils;

// Stands in for the ad SDK's second name for its JSON helper: the same methods as JsonUtils.
public class JsonHelper extends JsonUtils {
}
