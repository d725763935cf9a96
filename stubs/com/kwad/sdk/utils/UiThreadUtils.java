package com.kwad.sdk.utils;

// Stands in for the ad SDK's second name for its thread helper: the same methods as ThreadUtils.
public class UiThreadUtils extends ThreadUtils {
}
