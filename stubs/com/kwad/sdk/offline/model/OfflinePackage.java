package com.kwad.sdk.offline.model;

// Stands in for the ad SDK's offline web package: its id and the URL it was fetched from.
public class OfflinePackage {

    public String packageId;
    public String packageUrl;

    public OfflinePackage(String packageId, String packageUrl) {
        this.packageId = packageId;
        this.packageUrl = packageUrl;
    }
}
