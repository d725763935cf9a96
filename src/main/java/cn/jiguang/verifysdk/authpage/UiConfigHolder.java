/*
 * Holds the primary and secondary JVerifyUIConfig and picks one by UI type, falling back to the
 * other and then to a newly built default config. setConfigs stamps both configs with the current
 * elapsed-realtime clock. clearIfExpired drops both only when the given time is at or past both
 * stamps.
 */
package cn.jiguang.verifysdk.authpage;

import android.os.SystemClock;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.device.Logger2;

import app.main.module.codec.StringDecoder;

public class UiConfigHolder {
    /**
     * 主页面配置
     */
    public JVerifyUIConfig primaryConfig;
    /**
     * 第二页面配置
     */
    public JVerifyUIConfig secondaryConfig;

    /**
     * Type 1 prefers the primary config and type 2 the secondary. Any other type, or both configs
     * null, yields a new default config from the builder, which is never stored.
     */
    public JVerifyUIConfig getConfig(int uiType) {
        if (uiType == 1) {
            if (primaryConfig != null) {
                return primaryConfig;
            } else if (secondaryConfig != null) {
                return secondaryConfig;
            }
        } else if (uiType == 2) {
            if (secondaryConfig != null) {
                return secondaryConfig;
            } else if (primaryConfig != null) {
                return primaryConfig;
            }
        }
        return new JVerifyUIConfig.Builder().build();
    }

    public void clearIfExpired(long now) {
        long primaryTime = primaryConfig == null ? 0 : primaryConfig.getCreateTime();
        long secondaryTime = secondaryConfig == null ? 0 : secondaryConfig.getCreateTime();
        // A null config counts as time 0, so it never blocks clearing. For example, now=5000 with
        // primary at 4000 and secondary null clears both; with secondary at 6000 instead, nothing
        // is cleared and a debug line is logged.
        if (now >= primaryTime && now >= secondaryTime) {
            primaryConfig = null;
            secondaryConfig = null;
        } else {
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setConfigs(JVerifyUIConfig primaryConfig, JVerifyUIConfig secondaryConfig) {
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
        // Both configs get the same stamp. The now passed to clearIfExpired must come from
        // elapsedRealtime too for the comparison to hold.
        long now = SystemClock.elapsedRealtime();
        if (primaryConfig != null) {
            primaryConfig.setCreateTime(now);
        }
        if (secondaryConfig != null) {
            secondaryConfig.setCreateTime(now);
        }
    }


}
