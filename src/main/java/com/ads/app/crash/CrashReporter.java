package com.ads.app.crash;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import apk.channel.reader.AppContext;

import app.main.module.codec.StringDecoder;

import lib.crash.hera.HeraCrashReporter;

import org.zalronor.crash.HeraCrashConfig;

public final class CrashReporter {

    public static final CrashController INSTANCE = new CrashController();

    public static final class CrashController {

        public CrashController() {}

        public final void init(Application application, String appId) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
            strategy.setAppChannel(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppContext.getChannel());
            strategy.setAppVersion(AppContext.getVersion());
            strategy.setUploadProcess(AppContext.getProcessName());
            CrashReport.putUserData(application, StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getUserId());
            CrashReport.initCrashReport(application, appId, false, strategy);
            if (isDebugEnabled()) {
                HeraCrashReporter.onBuglyInit();
            }
        }

        public final boolean check(String filter) {
            return HeraCrashReporter.check(filter);
        }

        public final void initDebug(Application application, final String appId) {
            CrashReporter.setDebugEnabled(true);
            HeraCrashReporter.start(application, new HeraCrashConfig() {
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
