/*
 * Describes one third-party app's login settings: credentials, host, version, channel, extras, the
 * login codes it offers and whether it is enabled.
 */
package app.auth.login.flow.handler;

import android.os.Bundle;

import app.main.module.codec.StringDecoder;

/**
 * 第三方应用的配置信息
 */
public interface AppConfig {
    /**
     * ID
     */
    String getAppId();

    /**
     * 秘钥
     */
    String getSecret();

    /**
     * Host
     */
    String getHost();

    /**
     * 版本
     */
    String getVersion();

    /**
     * 名称
     */
    String getName();

    Bundle getExtras();

    /**
     * 渠道ID
     */
    String getChannelId();

    /**
     * 登陆方式
     */
    int[] getCodes();

    /**
     * 是否启用此应用登录方式
     */
    boolean isEnabled();


    /**
     * An interface field is implicitly static and final, so init runs once, when the interface is
     * initialized, and this value is always true.
     */
    boolean initialized = init();

    static boolean init() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }
}
