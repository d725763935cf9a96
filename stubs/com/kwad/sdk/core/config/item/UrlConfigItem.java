package com.kwad.sdk.core.config.item;

// Stands in for the ad SDK's URL config item: a string item.
public class UrlConfigItem extends StringConfigItem {

    public UrlConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
