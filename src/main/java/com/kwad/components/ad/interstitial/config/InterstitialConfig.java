/*
 * Holds the interstitial settings as static config items, each built from a key returned by
 * StringDecoder.decode and a default value.
 */
package com.kwad.components.ad.interstitial.config;

import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.ConfigManager;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;

import app.main.module.codec.StringDecoder;

/**
 * 插屏配置
 */
public final class InterstitialConfig {
    /**
     * The method has no body, but calling it still triggers class initialization, which creates
     * every config item below when ConfigManager's initConfigList invokes it.
     */
    @InvokeBy(invokerClass = ConfigManager.class, methodId = "initConfigList")
    public static void init() {
    }

    /**
     * The second constructor argument is the default: 0 for each count item, 1 and 3 for the two
     * default items, false for enabledConfig and 999 for maxCountConfig.
     */
    public static IntConfigItem firstCountConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    public static IntConfigItem oneDefaultConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
    public static BooleanConfigItem enabledConfig = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    public static IntConfigItem secondCountConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    public static IntConfigItem thirdCountConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    public static IntConfigItem fourthCountConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    public static IntConfigItem fifthCountConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    public static IntConfigItem maxCountConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 999);
    public static IntConfigItem threeDefaultConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
}
