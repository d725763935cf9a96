/*
 * Holds the reward ad's tunable settings as static config items, each built from a decoded key and
 * a default value of int, float, boolean or string type. The items are created when the class is
 * first initialized. init() exists so that the config initializer can call it and force that
 * initialization. Two further methods report a frequency limit as fixed constants rather than as
 * items.
 */
package com.kwad.components.ad.reward.config;

import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.ConfigInitializer;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.FloatConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;

import app.main.module.codec.StringDecoder;

public final class RewardConfig {
    /**
     * The body is empty because the call alone is enough: the first call to a static method
     * initializes the class, which runs the static block below and the countdownSeconds
     * initializer, creating every item.
     */
    @InvokeBy(
            invokerClass = ConfigInitializer.class,
            methodId = "initConfigList"
    )
    public static void init() {
    }

    public static IntConfigItem playCount;
    public static IntConfigItem skipDelay;
    public static IntConfigItem closeDelay;
    public static IntConfigItem closeButtonDelay;
    public static IntConfigItem endCardDelay;
    public static IntConfigItem maxPlayTime;
    public static IntConfigItem loadTimeout;
    public static FloatConfigItem volumeRatio;
    public static BooleanConfigItem enableLandingPage;
    public static BooleanConfigItem enableAutoReplay;

    public static IntConfigItem rewardInterval;
    public static IntConfigItem maxRewardTimes;
    public static StringConfigItem rewardTipText;
    public static BooleanConfigItem showRewardTip;
    public static StringConfigItem rewardTitle;

    static {
        // Each item pairs a decoded key with the default passed after it. Defaults are zero, false
        // or an empty string, except maxRewardTimes at 15, loadTimeout at 3000 and playCount at 1.
        skipDelay = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        maxRewardTimes = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 15);
        closeDelay = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        enableLandingPage = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        rewardTipText = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        rewardTitle = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        closeButtonDelay = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        endCardDelay = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        maxPlayTime = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        loadTimeout = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 3000);
        playCount = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        volumeRatio = new FloatConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f);
        enableAutoReplay = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        rewardInterval = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        showRewardTip = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Java runs static initializers in source order, so this item is created after the static
     * block. It is the only item built outside that block.
     */
    public static IntConfigItem countdownSeconds = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    // The server's limit on how often a reward ad may send the user on to its app or store: no
    // server config is had here, so the limit is off and every jump counts as limited.
    public static boolean isFrequencyLimitEnabled() {
        return false;
    }

    /**
     * Returns the constant 0 regardless of any server setting. It pairs with
     * isFrequencyLimitEnabled, which is just as fixed.
     */
    public static int getFrequencyLimit() {
        return 0;
    }
}
