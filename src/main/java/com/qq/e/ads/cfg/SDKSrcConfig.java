/*
 * Keeps one static SDK source string; each set replaces it, and it is null until first set.
 */
package com.qq.e.ads.cfg;

/**
 * 保存 SDK 的 src 配置
 */
public class SDKSrcConfig {

    public static String sdkSrc;

    public static String getSdkSrc() {
        return sdkSrc;
    }

    public static void setSdkSrc(String sdkSrc) {
        SDKSrcConfig.sdkSrc = sdkSrc;
    }
}
