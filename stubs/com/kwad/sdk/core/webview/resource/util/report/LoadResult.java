package com.kwad.sdk.core.webview.resource.util.report;

// Stands in for the ad SDK's offline-load outcome: why a resource could not be served.
public class LoadResult {

    public String msg;
}
