package com.kwad.sdk.core.config.item;

// Stands in for the ad SDK's config item of the same name: a JSON-object item (see JsonConfigItem).
public class TipsConfigItem extends JsonConfigItem {
}
