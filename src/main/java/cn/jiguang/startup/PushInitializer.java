/*
 * Boots the push SDK inside an Android app and routes incoming actions to the right process.
 * dispatch picks the process and queues a PushStartTask on the executor. With runInit true the
 * task runs initializeCore and then forwards the action; with runInit false it runs initialize and
 * then dispatches it. initialize starts and binds the common service, and the connection callback
 * hands the binder to DataShare and then starts JCoreManager. Both initializers are synchronized
 * and cache their outcome in static fields, so later calls return that value. Both call
 * refreshConfig first, which reads stored flags that control reporting and full logging.
 */
package cn.jiguang.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import app.main.module.codec.StringDecoder;
import cn.jiguang.android.IDataShare;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.bridge.Dispatcher2;
import cn.jiguang.bridge.FeatureProbe;
import cn.jiguang.bridge.SdkConfig;
import cn.jiguang.bridge.StateChecker;
import cn.jiguang.cache6.NetworkStateListener;
import cn.jiguang.cache7.ErrorCodes;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.config3.PushActions;
import cn.jiguang.crash2.CrashHandler;
import cn.jiguang.device5.DeviceInfo;
import cn.jiguang.dispatch2.ActionDispatcher;
import cn.jiguang.dispatch2.ActionSender;
import cn.jiguang.dispatch2.SessionTracker;
import cn.jiguang.executor.Callback2;
import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.identity.ReceiverHelper;
import cn.jiguang.identity.ServiceFlag;
import cn.jiguang.internal.JConstants;
import cn.jiguang.internal.JCoreInternalHelper;
import cn.jiguang.report2.Logger2;
import cn.jiguang.report2.ReportClient;
import cn.jiguang.report2.ReportTask;
import cn.jiguang.reporting.EventReporter;
import cn.jiguang.util3.DateUtil;
import cn.jiguang.util3.PackageUtils;
import cn.jpush.android.service.DataShare;
import cn.jpush.android.service.JCommonService;
import cn.jpush.android.service.PushReceiver;

import java.util.Date;

public class PushInitializer {

    /**
     * Appended to the package name in registerReceivers to form the permission that broadcast
     * senders must hold.
     */
    public static String permissionSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String sdkVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static int versionCode = 410;

    public static String processName = "";
    /**
     * Stays null until initialize reaches a decision; true or false is then returned by every
     * later call. A null context returns false without caching, so a later call that passes a
     * context still runs the setup.
     */
    public static Boolean initialized = null;
    /**
     * Stays null until initializeCore caches a result: 0 on success, or -1 when runtime validation
     * fails. Config validation failures and a null context are returned but not cached, so the
     * next call retries them.
     */
    public static Integer initResult = null;
    /**
     * Set by refreshConfig when the stored disabled flag is 1 and its expiry time has not yet
     * passed; reporting is then not started.
     */
    public static boolean throttled = false;
    public final static Date startDate = DateUtil.getCurrentDate();
    public final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Passed to bindService by bindDataService. On connect it wraps the binder as IDataShare,
     * gives it to DataShare with the package name, and then starts JCoreManager. Any throwable is
     * logged and swallowed inside the callback.
     */
    public static ServiceConnection dataShareConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + className);
            Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                DataShare.init(IDataShare.Stub.asInterface(iBinder), Dispatcher2.getPackageName(JConstants.getAppContext(null)));
                // JCoreManager.init is skipped while neither initializer has stored the
                // application context yet.
                if (JConstants.mApplicationContext != null) {
                    JCoreManager.init(JConstants.mApplicationContext);
                }
            } catch (Throwable t) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only logs; DataShare's binding flag is left as it was.
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + arg0);
        }
    };

    /**
     * Chooses where an action runs. If the probe reports bit 1, 2 or 16 and no dispatch service is
     * declared, the action is dropped. With no service, only the main process (its name equals the
     * package name) runs it with runInit true. With a service, the main process runs it with
     * runInit false, the service's own process runs it with runInit true, and any other process
     * drops it.
     */
    public static void dispatch(Context context, String action, Bundle extras) {
        try {
            String dispatchService = Dispatcher2.getServiceName(context);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dispatchService);
            if ((FeatureProbe.getInstance().getAvailableBit1() || FeatureProbe.getInstance().getAvailableBit2() || FeatureProbe.getInstance().getAvailableBit16()) && TextUtils.isEmpty(dispatchService)) {
                Logger2.severe(StringDecoder.decode(new byte[]{-74, 1, -109, 48, -103, 5, -109, 32, -99, 46}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JCommonService.class.getCanonicalName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            String currentProcessName = PackageUtils.getProcessName(context);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentProcessName);
            // Example: with no service, a process named after the package posts the action, and a
            // process named with a suffix drops it silently.
            if (TextUtils.isEmpty(dispatchService)) {
                if (context.getPackageName().equals(currentProcessName)) {
                    postAction(context, action, extras);
                }
            } else {
                // Class.forName throws if the declared service class is missing; the catch below
                // logs it as a warning.
                String serviceProcessName = PackageUtils.getServiceProcessName(context, Class.forName(dispatchService));
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentProcessName + StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceProcessName);
                // When the service is declared to run in the main process, this branch wins, so
                // that process takes the runInit false path.
                if (!TextUtils.isEmpty(dispatchService) && context.getPackageName().equals(currentProcessName)) {
                    ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), new PushStartTask(context, false, action, extras));
                } else if (!TextUtils.isEmpty(currentProcessName) && currentProcessName.equals(serviceProcessName)) {
                    postAction(context, action, extras);
                }
            }
        } catch (Throwable t) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
    }

    /**
     * Packs the flag and the long value into a fresh Bundle and routes them through dispatch, so
     * the same process selection applies.
     */
    public static void dispatchTimed(Context context, boolean isTimed, long binder) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isTimed);
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), binder);
            dispatch(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
        } catch (Throwable t) {
            Logger2.warnAlways(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
        }
    }

    /**
     * Returns true whether or not the class resolves, so initializeCore always reaches its onEvent
     * call.
     */
    public static boolean checkClassAvailable() {
        // Probes for an optional class; the result of the lookup is ignored
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable throwable) {
        }
        return true;
    }

    /**
     * Process-level setup. It returns the cached result when one exists, and rejects a null
     * context without caching. Otherwise it refreshes stored settings, stores the application
     * context, registers crash handling, starts and binds the common service, and triggers pending
     * actions. Being synchronized, concurrent PushStartTasks run this setup once.
     */
    public synchronized static boolean initialize(Context context) {
        if (initialized != null) {
            return initialized;
        } else if (context == null) {
            Logger2.errorAlways(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else {
            refreshConfig(context);

            JConstants.mApplicationContext = context.getApplicationContext();
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkVersion + StringDecoder.decode(new byte[]{}, new byte[]{}) + "212" + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Context appContext = context.getApplicationContext();
            FeatureProbe.getInstance();
            String serviceName = Dispatcher2.getServiceName(appContext);
            boolean supportService = FeatureProbe.getInstance().getAvailableBit1() || FeatureProbe.getInstance().getAvailableBit2() || FeatureProbe.getInstance().getAvailableBit16();
            // Same condition as in dispatch. The false result is cached here, so later calls in
            // this process fail without rechecking.
            if (supportService && TextUtils.isEmpty(serviceName)) {
                initialized = false;
                Logger2.severe(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JCommonService.class.getCanonicalName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return initialized;
            }

            CrashHandler.getInstance().register();
            CrashHandler.getInstance().initialize(appContext);
            // Both calls return early when no service is declared. In that case DataShare is never
            // bound, and the connection callback never starts JCoreManager.
            startCommonService(appContext);
            bindDataService(appContext);
            PushActions.triggerActionAndUnregister(appContext);

            initialized = true;
            return initialized;
        }
    }

    /**
     * Core setup with integer result codes. A null context returns 1000. A nonzero validateConfig
     * code is returned uncached. A nonzero validateRuntime code is returned once and then cached
     * as -1. Success caches 0. PushStartTask reports only positive codes, so repeat calls after a
     * runtime failure stay silent.
     */
    public synchronized static int initializeCore(Context context) {
        if (initResult != null) {
            return initResult;
        } else if (context == null) {
            Logger2.errorAlways(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 1000;
        } else {
            refreshConfig(context);

            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkVersion + StringDecoder.decode(new byte[]{}, new byte[]{}) + "212" + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            JConstants.mApplicationContext = context.getApplicationContext();

            Context appContext = context.getApplicationContext();
            int ret = SdkConfig.validateConfig(appContext);
            if (ret != 0) {
                return ret;
            }

            ret = SdkConfig.validateRuntime(appContext);
            if (ret != 0) {
                // Example: validateRuntime returns 5. This call returns 5, and every later call
                // returns the cached -1 without validating again.
                initResult = -1;
                return ret;
            }

            if (checkClassAvailable()) {
                try {
                    JCoreInternalHelper.getInstance().onEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 0x41, true, "", null, 1);
                } catch (Throwable t) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            FeatureProbe.getInstance();
            try {
                // Failure to set the flag is ignored so the rest of setup still runs.
                JConstants.isCallInit.set(true);
            } catch (Throwable t) {
            }

            // registerReceivers catches its own errors, so a failed registration does not stop
            // setup.
            registerReceivers(appContext);

            // Cached before the crash, upload and listener steps. If one of them throws, the
            // exception leaves this method, but later calls still return 0.
            initResult = 0;

            CrashHandler.getInstance().initialize(appContext);
            CrashHandler.getInstance().resendStoredReports(appContext);

            ActionSender.getDataSafely(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), null);

            // registerReceivers adds its third action only below API 28, while this listener
            // registers only from 28, so each API level takes one of the two paths.
            if (Build.VERSION.SDK_INT >= 28) {
                NetworkStateListener.getInstance().register(appContext);
            }

            // The cached report upload is skipped whenever this stored boolean reads true; cached
            // events are uploaded either way.
            if (!SharedPrefs.get(appContext, Setting.createEnabledFalseBoolean())) {
                ReportClient.uploadCache(appContext);
            }
            EventReporter.getInstance().uploadCachedEvents(appContext);

            return initResult;
        }
    }

    /**
     * Queues the initializeCore path (runInit true) on the executor rather than running it on the
     * caller's thread.
     */
    public static void postAction(Context context, String action, Bundle extras) {
        ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), new PushStartTask(context, true, action, extras));
    }

    /**
     * Reads two stored int flags that share one expiry time. For the first flag, 1 with the expiry
     * passed clears it and starts reporting. 1 with the expiry not yet passed sets throttled and
     * skips reporting. Any other value starts reporting. For the second flag, 1 with the expiry
     * passed clears it and turns full logging off, and 1 before expiry forces it on. Any other
     * value leaves the logging flag as it was.
     */
    public static void refreshConfig(Context appContext) {
        if (appContext == null) {
            return;
        }

        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            int disabled = SharedPrefs.get(appContext, Setting.createEnabledIntZero());
            if (disabled == 1) {
                long now = System.currentTimeMillis();
                long disabledTime = SharedPrefs.get(appContext, Setting.createEnabledLongZero());
                // Strict comparison: with expiry 1000, now 1000 is still inside the window, while
                // now 1001 clears the flag.
                if (now > disabledTime) {
                    // The write is asynchronous; the decision for this call is already made from
                    // the value read above.
                    SharedPrefs.putAsync(appContext, Setting.createEnabledIntZero().setValue(0));
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), new Callback2() {
                        @Override
                        public void run() {
                            ReportTask.start();
                        }
                    });
                } else {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throttled = true;
                }
            } else {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), new Callback2() {
                    @Override
                    public void run() {
                        ReportTask.start();
                    }
                });
            }

            int logSetting = SharedPrefs.get(appContext, Setting.createEnabledIntZeroAlt());
            if (logSetting == 1) {
                long now = System.currentTimeMillis();
                long disabledTime = SharedPrefs.get(appContext, Setting.createEnabledLongZero());
                if (now > disabledTime) {
                    SharedPrefs.putAsync(appContext, Setting.createEnabledIntZeroAlt().setValue(0));
                    JConstants.CMD_TO_PRINT_ALL_LOG = false;
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    JConstants.CMD_TO_PRINT_ALL_LOG = true;
                }
            }
        } catch (Throwable t) {}
    }

    /**
     * Does nothing when no service is declared. Errors such as a missing class, or the platform
     * refusing startService, are swallowed after the log call.
     */
    public static void startCommonService(Context context) {
        String serviceName = Dispatcher2.getServiceName(context);
        if (TextUtils.isEmpty(serviceName)) {
            Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            Intent serviceIntent = new Intent(context.getApplicationContext(), Class.forName(serviceName));
            context.startService(serviceIntent);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable t) {}
    }

    /**
     * Registers one PushReceiver twice, with both registrations guarded by the package-derived
     * permission. An IntentFilter with a data scheme rejects intents that carry no data, so
     * scheme-based actions need their own filter. The first filter therefore lists only actions.
     */
    public static void registerReceivers(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            PushReceiver receiver = new PushReceiver();

            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (Build.VERSION.SDK_INT < 28) {
                filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String permission = context.getPackageName() + permissionSuffix;
            ReceiverHelper.register(context, receiver, filter, permission, null);

            // A new filter object, so the scheme added below does not restrict the actions already
            // registered.
            filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ReceiverHelper.register(context, receiver, filter, permission, null);
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
        }
    }

    /**
     * Binds the common service with BIND_AUTO_CREATE, which creates it when needed. It skips the
     * bind when no service is declared or when DataShare already reports a binding. Only a
     * successful bind sets that flag, so a refused bind is tried again on the next call.
     */
    public static void bindDataService(Context appContext) {
        String serviceName = Dispatcher2.getServiceName(appContext);
        if (TextUtils.isEmpty(serviceName)) {
            Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (DataShare.isBinding()) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setClass(appContext, Class.forName(serviceName));

            boolean binding = appContext.bindService(intent, dataShareConnection, Context.BIND_AUTO_CREATE);
            if (binding) {
                Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                DataShare.setBinding();
            } else {
                Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (SecurityException ex) {
            Logger2.warnAlways(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable t) {
            Logger2.warnAlways(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
        }
    }

    /**
     * Executor task that carries one action. runInit selects the path: true means initializeCore
     * and then forward, false means initialize and then dispatch. run may replace both action and
     * extras before handing them on.
     */
    public static class PushStartTask extends Callback2 {
        public Context appContext;
        public String action;
        public Bundle extras;
        public boolean runInit;

        public PushStartTask(Context context, boolean shouldRunInit, String aAction, Bundle aExtras) {
            this.appContext = context;
            this.runInit = shouldRunInit;
            this.action = aAction;
            this.extras = aExtras;
            taskName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        /**
         * Only acts when the key is present. getBoolean falls back to true if the stored value is
         * not a boolean, and that value becomes the process-wide ServiceFlag.
         */
        private void applyServiceFlag(Bundle kpgBundle) {
            if (kpgBundle != null && kpgBundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                boolean result = kpgBundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                ServiceFlag.setEnabled(result);
            }
        }

        /**
         * Makes sure dispatch always receives extras carrying the current ServiceFlag. A non-null
         * bundle is modified in place rather than copied.
         */
        private Bundle attachFlag(Bundle extras) {
            Bundle result = extras;
            if (result == null) {
                result = new Bundle();
            }
            result.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceFlag.isEnabled());
            return result;
        }

        @Override
        public void run() {
            try {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + runInit);

                applyServiceFlag(extras);

                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ServiceFlag.isEnabled());
                // A flag cleared by this task's extras or an earlier one stops every action here,
                // whichever path it would take.
                if (!ServiceFlag.isEnabled()) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                if (runInit) {
                    // First action case: records event 2001 with code 1 and stores a true setting.
                    // It then requires an app key in extras: an empty key reports 10003 and stops.
                    // A key that differs from a non-empty configured key reports 10002 and stops.
                    // If no key is configured, any key is accepted.
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        ActionDispatcher.getInstance().dispatchEvent(appContext, 2001, 1, "");
                        SharedPrefs.putAsync(appContext, Setting.createTrueBooleanOther().setValue(true));
                        // If extras is null this call throws, and the catch at the end logs the
                        // error and ends the task.
                        String appKey = extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (TextUtils.isEmpty(appKey)) {
                            ActionDispatcher.getInstance().dispatchEvent(appContext, 0, 10003, ErrorCodes.getErrorMessage(10003));
                            return;
                        } else {
                            String originKey = SdkConfig.getAppKey(appContext);
                            if (!TextUtils.isEmpty(originKey) && !originKey.equals(appKey)) {
                                ActionDispatcher.getInstance().dispatchEvent(appContext, 0, 10002, ErrorCodes.getErrorMessage(10002));
                                return;
                            }
                        }

                        // Only a valid key gets this far, so notifications are cancelled and
                        // APP_KEY is replaced only after the key checks pass.
                        PackageUtils.cancelNotification(appContext);

                        JConstants.APP_KEY = appKey;
                        // Picks the action to forward. If a changed device id was saved, the first
                        // replacement is used. Otherwise collected device info, when non-empty, is
                        // reported as event 2001 with code 0, and the second replacement is used.
                        if (SessionTracker.saveDeviceIdIfChanged(appContext)) {
                            action = StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            String deviceStr = DeviceInfo.collect(appContext);
                            if (!TextUtils.isEmpty(deviceStr)) {
                                ActionDispatcher.getInstance().dispatchEvent(appContext, 2001, 0, deviceStr);
                            }
                            action = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // Second action case: emits event 2000 with code 0 before core setup.
                        ActionDispatcher.getInstance().dispatchEvent(appContext, 2000, 0, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                        StateChecker.check(appContext);

                    // Runs for every action, including ones that match none of the branches above.
                    // A result of 0 forwards the possibly rewritten action. Positive codes are
                    // reported as event 2002 with their message. Negative results are dropped
                    // silently.
                    int initResult = initializeCore(appContext);
                    if (initResult == 0) {
                        Dispatcher2.getInstance().forward(appContext, action, extras);
                    } else if (initResult > 0) {
                        ActionDispatcher.getInstance().dispatchEvent(appContext, 2002, initResult, ErrorCodes.getErrorMessage(initResult));
                    }
                } else {
                    // Dispatch happens only when process setup succeeds; a cached false drops
                    // every later runInit false action in this process.
                    if (PushInitializer.initialize(appContext)) {
                        extras = attachFlag(extras);
                        Dispatcher2.getInstance().dispatch(appContext, action, extras);
                    }
                }
            } catch (Throwable t) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
            }
        }
    }
}
