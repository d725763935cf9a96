package apk.channel.reader.zip;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import app.main.module.codec.StringDecoder;
import app.cache.counter.CounterStore;
import hera.util.IoUtils;
import app.sdk.core.util.BuildFlags;
import app.device.util.DeviceIntegrityChecker;
import app.sdk.core.util.StringUtil;

public abstract class BaseAppInfo implements AppInfo {

    public static final String DEBUGGABLE_META_KEY = StringUtil.decode(new byte[]{});
    public static final String CHANNEL_META_KEY = StringUtil.decode(new byte[]{});
    public static final String APP_ID_META_KEY = StringUtil.decode(new byte[]{});

    public static void invokeStaticInit(Application application) {
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class)
                .invoke(null, application);
        } catch (Exception ignore) {
            // ignore
        }
    }

    public Application application;
    public int versionCode = 0;
    public String versionName;
    public String channelId;
    public boolean debuggable;
    public int labelRes;
    public int icon;

    /**
     * Used to cache current process state:
     * 0 -> not check
     * 1 -> in main process
     * 2 -> not in main process
     */
    public int processState = 0;

    public volatile boolean initialized = false;

    public String appId = null;

    @Override
    public String getAppId() {
        if (appId == null) {
            String regAppId;
            try {
                Context context = getContext();
                String packageName = context.getPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                if (packageInfo != null) {
                    Bundle bundle = packageInfo.applicationInfo.metaData;
                    if (bundle != null) {
                        regAppId = bundle.getString(APP_ID_META_KEY, "");
                    } else {
                        regAppId = "";
                    }
                } else {
                    regAppId = "";
                }
            } catch (PackageManager.NameNotFoundException e) {
                regAppId = "";
            }
            if (regAppId == null) {
                regAppId = "";
            }
            setAppId(regAppId);
        }
        return appId;
    }

    @Override
    public String getAppName() {
        String name = "";
        try {
            name = getContext().getString(labelRes);
        } catch (Exception ignore) {
            // ignore
        }
        return name;
    }

    @Override
    public Context getContext() {
        return application;
    }

    @Override
    public int getVersionCode() {
        if (versionCode <= 0) {
            versionCode = IoUtils.versionCode(application);
        }
        return versionCode;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public boolean isMainProcess() {
        if (processState == 0) {
            String currentProcessName = Application.getProcessName();
            if (!TextUtils.isEmpty(currentProcessName)) {
                if (currentProcessName.equals(channelId)) {
                    processState = 1;
                } else {
                    processState = 2;
                }
            }
        }

        return processState == 1;
    }

    @Override
    public boolean isDebuggable() {
        return debuggable;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    /**
     * Attach data to this AppInfo instance.
     * @param application Application
     * @param versionCode versionCode
     * @param versionName versionName
     * @param debuggable debuggable
     * @param channelId channelId
     * @param labelRes labelRes
     * @param icon icon
     */
    public final void init(Application application, int versionCode, String versionName,
                           boolean debuggable, String channelId, int labelRes, int icon) {
        if (!initialized) {
            this.application = application;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.channelId = channelId;
            this.debuggable = debuggable;
            this.labelRes = labelRes;
            this.icon = icon;
            initialized = true;
        }

        // 初始化计数器
        CounterStore.initCounters();
        ChannelConfig.init();

        // 开始一个线程去执行相对耗时的操作
        new Thread(
            new Runnable() {
                @Override
                public void run() {
                    // 后台线程优先级
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    // 先计算处理状态
                    isMainProcess();
                    // 动态获取 app id
                    getAppId();

                    DeviceIntegrityChecker.warmUp();
                }
            }
        ).start();

        if (!BuildFlags.isReleaseBuild()) {
            invokeStaticInit(application);
        }
    }

    public void loadPackageInfo(Context context) {
        if (!initialized) {
            try {
                Application application = (Application)context.getApplicationContext();
                if (application == null && context instanceof Application) {
                    application = (Application) context;
                }
                String packageName = application.getPackageName();
                PackageInfo packageInfo = application.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                if (packageInfo != null) {
                    int versionCode = packageInfo.versionCode;
                    String versionName = packageInfo.versionName;
                    Bundle bundle = packageInfo.applicationInfo.metaData;
                    int labelRes = packageInfo.applicationInfo.labelRes;
                    int icon = packageInfo.applicationInfo.icon;
                    boolean debuggable;
                    String channel;
                    if (bundle != null) {
                        debuggable = (bundle.containsKey(DEBUGGABLE_META_KEY) ? bundle.getBoolean(DEBUGGABLE_META_KEY, false) : false);
                        channel = (bundle.containsKey(CHANNEL_META_KEY) ? bundle.getString(CHANNEL_META_KEY, packageName) : packageName);
                    } else {
                        debuggable = false;
                        channel = packageName;
                    }
                    init(application, versionCode, versionName, debuggable, channel, labelRes, icon);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }
        }
    }

    public void setAppId(String appId) {
        synchronized (BaseAppInfo.class) {
            this.appId = appId;
        }
    }

    public void attach(Application application, int versionCode, String versionName,
                       boolean debuggable, String channelId,
                       int labelRes, int icon) {
        init(application, versionCode, versionName, debuggable, channelId, labelRes, icon);
    }
}
