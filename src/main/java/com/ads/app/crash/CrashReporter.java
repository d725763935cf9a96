package com.ads.app.crash;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import apk.channel.reader.AppContext;

import app.main.module.codec.StringDecoder;

import org.zalronor.crash.HeraCrashConfig;

public final class CrashReporter {

    public static final CrashController INSTANCE = new CrashController();

    public static final class CrashController {

        public CrashController() {}

        public final void init(Application application, String appId) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
            strategy.setAppChannel(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppContext.getChannelId());
            strategy.setAppVersion(AppContext.getVersionName());
            strategy.setUploadProcess(application.getPackageName().equals(AppContext.getProcessName()));
            CrashReport.putUserData(application, StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getUserId());
            CrashReport.initCrashReport(application, appId, false, strategy);
            if (isDebugEnabled()) {
                crash.hera.CrashReporter.init();
            }
        }

        public final boolean check(String filter) {
            return crash.hera.CrashReporter.isFiltered(filter);
        }

        public final void initDebug(Application application, final String appId) {
            CrashReporter.setDebugEnabled(true);
            crash.hera.CrashReporter.init(application, new HeraCrashConfig() {
                @Override
                public String getUrl() {
                    return StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            });
        }
    }

    public static boolean debugEnabled;

    /**
     * 设置调试模式开关
     */
    public static final void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * 获取调试模式状态
     */
    public static final boolean isDebugEnabled() {
        return debugEnabled;
    }
}
