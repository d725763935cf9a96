package com.kwad.sdk.core.config;

import com.kwad.sdk.core.config.item.BooleanConfigItem;

// Stands in for the ad SDK's config switches under their short name: xM() is whether a reward
// page's reward click is handed to the reward context after a pause. The switch's key is the
// SDK's own and not here, so it keeps its default (off).
public final class d {

    private static final BooleanConfigItem DELAYED_REWARD_CLICK = new BooleanConfigItem(null, false);

    public static boolean xM() {
        return DELAYED_REWARD_CLICK.getValue();
    }
}
