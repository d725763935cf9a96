/*
 * Takes numbered requests through onEvent and sends each one to the SDK component that serves it.
 * Device facts come from DeviceInfo and NetStats, settings go to SharedPrefs, background work goes
 * to ExecutorManager, and most notifications end in PushInitializer.dispatch or
 * ActionSender.getDataSafely. checkAllowed runs before the switch and decides whether a request
 * reaches it at all. System intents arrive through IntentTask, which runs on the executor and
 * calls handleIntent to turn connectivity, power and toast intents into dispatches. setEnabled and
 * applyConfig write state that other code shares, such as PushState.enabled, JConstants intervals
 * and ReportBridge flags.
 */
package cn.jiguang.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.dispatch.ActionDispatch;
import cn.jiguang.dispatch.ActionRouter;
import cn.jiguang.analytics.page.PushSA;
import cn.jiguang.android.IDataShare;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.ReportCallBack;
import cn.jiguang.bridge.ComponentRouter;
import cn.jiguang.bridge.Dispatcher2;
import cn.jiguang.bridge.FeatureProbe;
import cn.jiguang.bridge.AppInfoManager;
import cn.jiguang.bridge.InfoCache;
import cn.jiguang.bridge.SdkSwitch;
import cn.jiguang.bridge.StateChecker;
import cn.jiguang.cache6.NetworkModeCache;
import cn.jiguang.cache7.ConfigCache;
import cn.jiguang.crash2.CrashHandler;
import cn.jiguang.deviceid.DeviceFlags;
import cn.jiguang.identity.DeviceIdStore;
import cn.jiguang.dispatch2.ActionDispatcher;
import cn.jiguang.dispatch2.ActionSender;
import cn.jiguang.dispatch2.ConnectionManager;
import cn.jiguang.download.DownloadCallback;
import cn.jiguang.reporting.EventReporter;
import cn.jiguang.executor.Callback2;
import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.feature.ComponentRegistry;
import cn.jiguang.feature.FeatureToggle;
import cn.jiguang.device5.DeviceInfo;
import cn.jiguang.device5.NetStats;
import cn.jiguang.startup.PushInitializer;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.internal.JCoreHelperAction;
import cn.jiguang.logging.Logger;
import cn.jiguang.report2.LogPrinter;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.config3.PushActions;
import cn.jiguang.report.ReportBridge;
import cn.jiguang.report.StatsHelper;
import cn.jiguang.scheduler.TaskScheduler;
import cn.jiguang.state.PushState;
import cn.jiguang.util3.ContextProps;
import cn.jiguang.util3.FileUtil;
import cn.jiguang.util3.PackageUtils;
import cn.jiguang.util3.StringUtils;
import cn.jpush.android.service.DataShare;

import com.didiglobal.booster.instrument.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Overrides the three JCoreHelperAction entry points. directHandle and onCommonMethod pass their
 * arguments straight through, while onEvent holds the request table. The enabled state lives in
 * one instance, and the IntentTask inner class reaches that same instance through
 * HelperActionHandler.this, so intents and state changes act on a shared object.
 */
public class HelperActionHandler extends JCoreHelperAction {
    /**
     * Set to true by setEnabled each time it disables. That is the only place in this class that
     * writes it.
     */
    public boolean pendingRestart;
    /**
     * Mirrors the last value passed to setEnabled, which also copies it into the static
     * PushState.enabled. queryEnabled does not read this field; it asks the component router or
     * the connection manager instead.
     */
    public boolean enabled;
    /**
     * Six strings built once in the static initializer. Case 11 of onEvent checks whether the
     * request value is one of them and, if so, runs the Runnable under a fixed task name instead
     * of the value itself.
     */
    public static final String[] blockedActions;

    /**
     * Wraps DownloadCallback.loadInfoMap as a Callable so that case 64 of onEvent can run it
     * inside a FutureTask and wait for it only a bounded time. Because the class is an inner
     * class, each instance also holds a reference to the enclosing handler.
     */
    public class MapCallable implements Callable<Map<String, String>> {
        public Context context;
        public Integer type;

        public MapCallable(Context context, Integer type) {
            this.context = context;
            this.type = type;
        }

        /**
         * type is unboxed with intValue, so a null type would throw inside call. Case 64 builds
         * this object only after checking that args[0] is an Integer.
         */
        public Map<String, String> getInfoMap() {
            return DownloadCallback.loadInfoMap(context, type.intValue());
        }

        @Override
        public Map<String, String> call() {
            return getInfoMap();
        }
    }

    static {
        // The static initializer runs once, when the class is loaded. The array is fully filled
        // before it is published through blockedActions, so case 11 never sees a partly built
        // list.
        String[] actions = new String[6];
        actions[0] = StringDecoder.decode(new byte[]{}, new byte[]{});
        actions[1] = StringDecoder.decode(new byte[]{}, new byte[]{});
        actions[2] = StringDecoder.decode(new byte[]{}, new byte[]{});
        actions[3] = StringDecoder.decode(new byte[]{}, new byte[]{});
        actions[4] = StringDecoder.decode(new byte[]{}, new byte[]{});
        actions[5] = StringDecoder.decode(new byte[]{}, new byte[]{});
        blockedActions = actions;
    }

    @Override
    public Bundle directHandle(Context context, String action, String method, Bundle bundle) {
        // No checkAllowed gate applies on this path, unlike onEvent. The ComponentRouter singleton
        // receives the action, method and bundle unchanged, and its Bundle is returned as is.
        return ComponentRouter.getInstance().dispatchEvent(context, action, method, bundle);
    }

    @Override
    public Object onCommonMethod(Context context, String str, Object obj) {
        // Also ungated: the key and the object go straight to ActionSender.getDataSafely, and its
        // result, including null, is handed back.
        return ActionSender.getDataSafely(context, str, obj);
    }

    @Override
    public Object onEvent(Context context, String name, int i, String value, Bundle bundle, Object... args) {
        Bundle bundle2;
        try {
            // Only a false result lets the event through; true or null is handed back as is.
            Boolean checkAllowed = checkAllowed(i);
            // For example, when StateChecker.isBlocked() is true, id 82 gets Boolean.TRUE back and
            // id 4 gets null, and neither reaches the switch. Ids 13, 18 and 52 reach the switch
            // whatever the state.
            if (checkAllowed == null || checkAllowed.booleanValue()) {
                return checkAllowed;
            }
            // Every case below uses appContext rather than the context passed in, so callers may
            // hand over any Context.
            Context appContext = JConstants.getAppContext(context);
            String str3;
            switch (i) {
                case 0:
                    sendStringEvent(appContext, name);
                    return null;
                case 1:
                    sendStringMessage(appContext, name);
                    return null;
                case 2:
                    forwardEvent(appContext, value, bundle);
                    return null;
                case 3:
                    sendTaggedEvent(appContext, name, value, bundle);
                    return null;
                case 4:
                    return DeviceInfo.getAndroidId(appContext);
                case 5:
                    return DeviceInfo.getMacAddress(appContext);
                case 6:
                    return DeviceInfo.getOsVersion(appContext);
                case 7:
                    return DeviceInfo.getCarrier(appContext);
                case 8:
                    return DeviceInfo.getLanguage(appContext);
                case 9:
                    saveInfo(appContext, value);
                    return null;
                case 10:
                    sendEvent(appContext, value, bundle);
                    ComponentRegistry.register(appContext);
                    return null;
                case 11:
                    // The task name is chosen in three steps. If name, lower-cased, equals a fixed
                    // string, one fixed task name is used. Otherwise, if value is listed in
                    // blockedActions, another fixed name is used. Otherwise value itself becomes
                    // the task name. If args[0] is not a Runnable, nothing runs and null is
                    // returned.
                    if (args != null && args.length > 0 && (args[0] instanceof Runnable)) {
                        String taskName;
                        if (!TextUtils.isEmpty(name) && name.toLowerCase().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            taskName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (Arrays.asList(blockedActions).contains(value)) {
                            taskName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            taskName = value;
                        }
                        ExecutorManager.execute(taskName, (Runnable) args[0]);
                    }
                    return null;
                case 12:
                    if (args != null && args.length > 0 && (args[0] instanceof Runnable)) {
                        // Same name test as case 11, but there is no blockedActions check. Unless
                        // name matches, the Runnable always runs under the default name built
                        // here.
                        String defaultName = StringDecoder.decode(new byte[]{-78, 87, -82, 85, -67, 84, -93, 76, -67, 75, -73}, new byte[]{});
                        Runnable runnable = (Runnable) args[0];
                        String taskName = defaultName;
                        if (!TextUtils.isEmpty(name) && name.toLowerCase().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            taskName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        ExecutorManager.execute(taskName, runnable);
                    }
                    return null;
                case 14: {
                    // Reporting still happens when args is missing or empty; in that case null is
                    // passed as the value.
                    Object obj = (args != null && args.length > 0) ? args[0] : null;
                    ReportBridge.reportValue(appContext, name, obj);
                    return null;
                }
                case 15:
                    // Only args[1] is type-checked. args[0] is cast to JSONObject, so any other
                    // type throws ClassCastException, the outer catch logs it, and the request
                    // returns null. A null args[0] passes the cast.
                    if (args != null && args.length > 1 && (args[1] instanceof ReportCallBack)) {
                        ReportBridge.reportJson(appContext, (JSONObject) args[0], (ReportCallBack) args[1]);
                    }
                    return null;
                case 16:
                    str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    sendNamedEvent(appContext, name, bundle, str3);
                    return null;
                case 17:
                    str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    sendNamedEvent(appContext, name, bundle, str3);
                    return null;
                case 18:
                    // Expected argument layout: args[0] is an Integer level, args[1] a Boolean
                    // flag, args[2] a String extra, and args[3] an optional Throwable. With
                    // exactly three arguments the throwable is null. Wrong types end in the outer
                    // catch.
                    if (args != null && args.length > 2) {
                        Throwable throwable = args.length > 3 && args[3] instanceof Throwable ? (Throwable) args[3] : null;
                        logMessage(name, value, ((Boolean) args[1]).booleanValue(), ((Integer) args[0]).intValue(), (String) args[2], throwable);
                    }
                    return null;
                case 19:
                    // A Long first argument selects getAdjustedSeconds with that value. No
                    // argument, or any other type, selects getCurrentSeconds. For example, args
                    // {5} with an Integer 5 falls to getCurrentSeconds because it is not a Long.
                    return (args == null || args.length <= 0 || !(args[0] instanceof Long)) ? NetStats.getCurrentSeconds(appContext) : NetStats.getAdjustedSeconds(appContext, ((Long) args[0]).longValue());
                case 20:
                    return DeviceInfo.getRegion(appContext);
                case 21:
                    return NetStats.isDataAvailable(appContext);
                case 22:
                    // The country is written through SharedPrefs.putAsync. Case 23, by contrast,
                    // sets JConstants.testCountry in memory and sends a tagged event.
                    SharedPrefs.putAsync(appContext, new Setting[]{Setting.country().setValue(value)});
                    return null;
                case 23:
                    // The field is set before the try, so it stays set even if building or sending
                    // the event throws. Such a failure is discarded here without a log.
                    JConstants.testCountry = value;
                    try {
                        Bundle countryBundle = new Bundle();
                        countryBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                        sendTaggedEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), countryBundle);
                    } catch (Throwable ignored) {
                    }
                    return null;
                case 24:
                    if (args != null && args.length > 0 && (args[0] instanceof Integer)) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ((Integer) args[0]).intValue());
                        sendTaggedEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), bundle3);
                    }
                    return null;
                case 25:
                    return PushInitializer.versionCode;
                case 26:
                    // args[1] may be null or a String; both are passed on to addCommonFields.
                    if (args != null && args.length > 1 && (args[0] instanceof JSONObject) && (args[1] == null || (args[1] instanceof String))) {
                        return DeviceInfo.addCommonFields(appContext, (JSONObject) args[0], (String) args[1]);
                    }
                    // falls through
                case 27:
                    // This code is also reached from case 26 when its check fails. For example, id
                    // 26 with args {Boolean.TRUE} sends this case's tagged event carrying true.
                    if (args == null || args.length <= 0 || !(args[0] instanceof Boolean)) {
                        return null;
                    }
                    bundle2 = new Bundle();
                    bundle2.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), ((Boolean) args[0]).booleanValue());
                    sendTaggedEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), bundle2);
                    return null;
                case 28:
                    if (args != null && args.length > 0 && (args[0] instanceof Long)) {
                        bundle2 = new Bundle();
                        bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), ((Long) args[0]).longValue());
                        sendTaggedEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), bundle2);
                    }
                    return null;
                case 29:
                    if (args != null && args.length > 0 && (args[0] instanceof Integer)) {
                        bundle2 = new Bundle();
                        bundle2.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ((Integer) args[0]).intValue());
                        sendTaggedEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), bundle2);
                    }
                    return null;
                case 30:
                    if (args != null && args.length > 0 && (args[0] instanceof Integer)) {
                        // dispatchCommand returns an empty Bundle for commands 4096 and 4098 and
                        // null for every other command, so the caller can tell those two apart
                        // from the rest.
                        return dispatchCommand(appContext, ((Integer) args[0]).intValue(), bundle);
                    }
                    return null;
                case 31:
                    if (args != null && args.length > 0 && (args[0] instanceof Intent)) {
                        // The intent is handled off the calling thread by IntentTask. name becomes
                        // the action that IntentTask hands to ActionManager.handleMessage.
                        ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), new IntentTask(appContext, (Intent) args[0], name));
                    }
                    return null;
                case 34:
                    return DeviceInfo.getNetworkType(appContext);
                case 35:
                    if (args != null && args.length > 2 && (args[0] instanceof Long) && (args[1] instanceof String) && (args[2] instanceof String)) {
                        // All four settings go in one putAll call. The stored time is
                        // System.currentTimeMillis at the moment this request is handled.
                        SharedPrefs.putAll(appContext, Setting.recordId().setValue((Long) args[0]), Setting.recordKey().setValue((String) args[1]), Setting.recordValue().setValue((String) args[2]), Setting.recordTime().setValue(Long.valueOf(System.currentTimeMillis())));
                    }
                    return null;
                case 36:
                    if (args != null && args.length > 0 && (args[0] instanceof String)) {
                        DeviceIdStore.saveDeviceId(appContext, (String) args[0]);
                    }
                    return null;
                case 37:
                    if (args != null && args.length > 0 && (args[0] instanceof Long)) {
                        NetStats.saveTime(appContext, ((Long) args[0]).longValue());
                    }
                    return null;
                case 38:
                    SharedPrefs.clearPrefs(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                case 39:
                    // args[0] is passed when present and null otherwise, so an empty call still
                    // reaches reportObject.
                    ReportBridge.reportObject(appContext, (args == null || args.length <= 0) ? null : args[0]);
                    return null;
                case 40:
                    if (args != null && args.length > 1 && (args[0] instanceof Boolean) && (args[1] instanceof Long)) {
                        PushInitializer.dispatchTimed(appContext, ((Boolean) args[0]).booleanValue(), ((Long) args[1]).longValue());
                    }
                    return null;
                case 41:
                    // Returns null unless args[0] is a String and args[1] a JSONObject. Otherwise
                    // the result of reportWithJson is returned.
                    return (args == null || args.length <= 1 || !(args[0] instanceof String) || !(args[1] instanceof JSONObject)) ? null : ReportBridge.reportWithJson(appContext, (String) args[0], (JSONObject) args[1]);
                case 42:
                    return (args == null || args.length <= 0 || !(args[0] instanceof String)) ? null : DeviceInfo.readCachedJson(appContext, (String) args[0]);
                case 43:
                    return DeviceInfo.getActionMap();
                case 44:
                    if (args != null && args.length > 1 && (args[0] instanceof String) && (args[1] instanceof Long)) {
                        SharedPrefs.putAsync(appContext, new Setting[]{Setting.pairKey().setValue((String) args[0]), Setting.pairTime().setValue(Long.valueOf(((Long) args[1]).longValue()))});
                    }
                    return null;
                case 45:
                    return DeviceInfo.getScreenInfo(appContext);
                case 46:
                    return DeviceInfo.getDeviceModel(appContext);
                case 47:
                    return DeviceInfo.getBuildInfo(appContext);
                case 48:
                    StatsHelper.start(appContext);
                    return null;
                case 49:
                    return Boolean.valueOf(true);
                case 50:
                    str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    sendNamedEvent(appContext, name, bundle, str3);
                    return null;
                case 51:
                    // Exactly one argument is required. A call with two arguments is ignored even
                    // when the first is an Integer.
                    if (args != null && args.length == 1 && (args[0] instanceof Integer)) {
                        SharedPrefs.putAsync(appContext, new Setting[]{Setting.optionValue().setValue(Integer.valueOf(((Integer) args[0]).intValue()))});
                    }
                    return null;
                case 52:
                    handleEmpty(bundle);
                    return null;
                case 53:
                    return FeatureProbe.getInstance().isAnyAvailable(appContext);
                case 54:
                    // The three arguments are cast without checks: args[0] to String, args[1] and
                    // args[2] to Integer. They are packed into a bundle under three keys and sent
                    // through getDataSafely under a fixed key.
                    if (args != null && args.length > 2) {
                        String str4 = (String) args[0];
                        int intValue = ((Integer) args[1]).intValue();
                        int intValue2 = ((Integer) args[2]).intValue();
                        Bundle bundle4 = new Bundle();
                        bundle4.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str4);
                        bundle4.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), intValue);
                        bundle4.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), intValue2);
                        ActionSender.getDataSafely(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle4);
                    }
                    return null;
                case 55:
                    applyConfig(appContext, bundle);
                    return null;
                case 56:
                    // value selects one of seven PushSA calls. Resume and pause are forwarded only
                    // while JConstants.isInstrumentationHookFailed is true. The four calls that
                    // need an argument require its exact type. A value that matches none of the
                    // branches does nothing, and the case returns null.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                        if (JConstants.isInstrumentationHookFailed) {
                            PushSA.getInstance().onResume(appContext);
                        }
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                        if (JConstants.isInstrumentationHookFailed) {
                            PushSA.getInstance().onPause(appContext);
                        }
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                        PushSA.getInstance().onKillProcess(appContext);
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                        if (!(args == null || args.length <= 0 || !(args[0] instanceof Boolean))) {
                            PushSA.getInstance().setStatEnable(((Boolean) args[0]).booleanValue());
                        }
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                        if (!(args == null || args.length <= 0 || !(args[0] instanceof Long))) {
                            PushSA.getInstance().setInterval(((Long) args[0]).longValue());
                        }
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                        if (!(args == null || args.length <= 0 || !(args[0] instanceof String))) {
                            PushSA.getInstance().onFragmentResume(appContext, (String) args[0]);
                        }
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                        if (!(args == null || args.length <= 0 || !(args[0] instanceof String))) {
                            PushSA.getInstance().onFragmentPause(appContext, (String) args[0]);
                        }
                    }
                    return null;
                case 57:
                    if (args != null && args.length > 0 && (args[0] instanceof Integer)) {
                        // The new level is logged before it is saved through SharedPrefs.putAsync.
                        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + args[0]);
                        SharedPrefs.putAsync(appContext, new Setting[]{Setting.configLevel().setValue(Integer.valueOf(((Integer) args[0]).intValue()))});
                    }
                    return null;
                case 58:
                    return DeviceInfo.getDisplayInfo(appContext);
                case 59:
                    str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    sendNamedEvent(appContext, name, bundle, str3);
                    return null;
                case 60: {
                    String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Each argument is checked on its own. args[0] falls back to false and args[1]
                    // to the fixed default string. For example, args {true} gives
                    // isAndroidQ(appContext, true, defaultValue).
                    return JConstants.isAndroidQ(appContext, (args == null || args.length <= 0 || !(args[0] instanceof Boolean)) ? false : ((Boolean) args[0]).booleanValue(), (args == null || args.length <= 1 || !(args[1] instanceof String)) ? defaultValue : (String) args[1]);
                }
                case 61:
                    // At least eight arguments are needed, and all of them are cast without checks
                    // in this order: Integer, JSONObject, byte[], Integer, File, Set,
                    // ReportCallBack and String. Any mismatch ends in the outer catch, which
                    // returns null.
                    if (args != null && args.length > 7) {
                        ReportBridge.reportRecordFull(appContext, ((Integer) args[0]).intValue(), (JSONObject) args[1], (byte[]) args[2], ((Integer) args[3]).intValue(), (File) args[4], (Set) args[5], (ReportCallBack) args[6], (String) args[7]);
                    }
                    return null;
                case 62:
                    if (args != null && args.length > 0) {
                        // args[0] is cast to String, so a null is passed on but any other type
                        // ends in the outer catch.
                        str3 = (String) args[0];
                        ComponentRouter.getInstance().sendAction(appContext, str3, value, bundle);
                    }
                    return null;
                case 63:
                    if (args == null || args.length <= 1) {
                        return null;
                    }
                    // Needs at least two arguments: args[0] as the first string and args[1] as the
                    // target package for callRemote. The remote Bundle is returned directly.
                    str3 = (String) args[0];
                    String packageName = (String) args[1];
                    return ComponentRouter.getInstance().callRemote(appContext, str3, value, bundle, packageName);
                case 64:
                    if (args == null || args.length != 1 || !(args[0] instanceof Integer)) {
                        return null;
                    }
                    // The FutureTask runs on the executor while this thread waits up to 2 seconds.
                    // On timeout it logs and returns null, and the task is not cancelled, so it
                    // may still finish later. An ExecutionException or InterruptedException from
                    // get goes to the outer catch, which also returns null.
                    FutureTask<Map<String, String>> futureTask = new FutureTask<>(new MapCallable(appContext, (Integer) args[0]));
                    try {
                        ExecutorManager.execute(StringDecoder.decode(new byte[]{-66, 61, -84, 61, -86, 45, -89, 60, -71, 59, -77}, new byte[]{}), futureTask);
                        return futureTask.get(2L, TimeUnit.SECONDS);
                    } catch (TimeoutException e) {
                        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return null;
                    }
                case 65:
                    if (args != null && args.length == 1 && (args[0] instanceof Integer)) {
                        DownloadCallback.getInstance().start(appContext, ((Integer) args[0]).intValue(), "");
                    }
                    return null;
                case 66:
                    if (args != null && args.length > 0) {
                        boolean booleanValue;
                        // SDK_VERSION_INT decides the argument type. Below 250, args[0] must be a
                        // Boolean, and setEnabled receives -1. From 250 up, args[0] must be an
                        // Integer, and any nonzero value enables. For example, at version 260,
                        // args {0} calls setEnabled(false, 0), while args {true} only logs and
                        // returns null.
                        if (JConstants.SDK_VERSION_INT < 250 && (args[0] instanceof Boolean)) {
                            booleanValue = ((Boolean) args[0]).booleanValue();
                            Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + booleanValue);
                            setEnabled(appContext, booleanValue, -1);
                        } else {
                            if (JConstants.SDK_VERSION_INT < 250 || !(args[0] instanceof Integer)) {
                                Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return null;
                            }
                            int intValue = ((Integer) args[0]).intValue();
                            Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + intValue);
                            booleanValue = intValue != 0;
                            setEnabled(appContext, booleanValue, intValue);
                        }
                        // Enabling calls dispatchTimed(false, 0) and sends a tagged event carrying
                        // the int 1. Disabling instead calls reportObject and reportValue with
                        // null.
                        if (booleanValue) {
                            PushInitializer.dispatchTimed(appContext, false, 0L);
                            Bundle bundle5 = new Bundle();
                            bundle5.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                            sendTaggedEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), bundle5);
                            return null;
                        }
                        ReportBridge.reportObject(appContext, null);
                        ReportBridge.reportValue(appContext, name, null);
                    }
                    return null;
                case 67:
                    // The answer comes from queryEnabled, not from the enabled field.
                    return Boolean.valueOf(queryEnabled(appContext));
                case 68:
                    return ActionSender.getDataSafely(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                case 69:
                    if (args != null && args.length == 1 && (args[0] instanceof Integer)) {
                        DownloadCallback.getInstance().stop(appContext, ((Integer) args[0]).intValue());
                    }
                    return null;
                case 70:
                    FeatureToggle.getInstance().enable(appContext);
                    return null;
                case 71:
                    FeatureToggle.getInstance().disable(appContext);
                    return null;
                case 72:
                    // Exactly four arguments are required. The first three are type-checked, but
                    // args[3] is cast to Integer without a check, so a wrong type there ends in
                    // the outer catch.
                    if (args != null && args.length == 4 && (args[0] instanceof String) && (args[1] instanceof Integer) && (args[2] instanceof Integer)) {
                        sendIntegers(appContext, (String) args[0], ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue());
                    }
                    return null;
                case 73:
                    // After the Boolean event is sent, execution continues into case 74, so a
                    // non-null bundle is also forwarded under that case's key.
                    if (args != null && args.length > 0 && (args[0] instanceof Boolean)) {
                        bundle2 = new Bundle();
                        bundle2.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), ((Boolean) args[0]).booleanValue());
                        sendTaggedEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), bundle2);
                    }
                    // falls through
                case 74:
                    if (bundle != null) {
                        ActionSender.getDataSafely(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
                    }
                    return null;
                case 75:
                    // Cases 75 to 78 each run the Runnable under their own fixed task name. A
                    // missing or non-Runnable args[0] is ignored.
                    if (args != null && args.length > 0 && (args[0] instanceof Runnable)) {
                        ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), (Runnable) args[0]);
                    }
                    return null;
                case 76:
                    if (args != null && args.length > 0 && (args[0] instanceof Runnable)) {
                        ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), (Runnable) args[0]);
                    }
                    return null;
                case 77:
                    if (args != null && args.length > 0 && (args[0] instanceof Runnable)) {
                        ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), (Runnable) args[0]);
                    }
                    return null;
                case 78:
                    if (args != null && args.length > 0 && (args[0] instanceof Runnable)) {
                        ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), (Runnable) args[0]);
                    }
                    return null;
                case 79:
                    if (args != null && args.length > 1 && (args[0] instanceof String) && (args[1] instanceof String)) {
                        return FileUtil.appendToAppFile(appContext, (String) args[0], (String) args[1]);
                    }
                    return null;
                case 80:
                    dispatchNetworkMessage(appContext, name, bundle);
                    return null;
                case 81:
                    dispatchByFlag(appContext, name, bundle);
                    return null;
                case 82:
                    return Boolean.valueOf(false);
                case 83:
                    if (args != null && args.length > 1 && (args[0] instanceof Runnable) && (args[1] instanceof Integer)) {
                        // args[1] is the delay handed to executeDelayed. Both arguments must have
                        // the right types, or nothing is scheduled.
                        ExecutorManager.executeDelayed(StringDecoder.decode(new byte[]{-57, 5, -49, 1, -38, 31, -41, 1, -48, 11}, new byte[]{}), (Runnable) args[0], ((Integer) args[1]).intValue());
                    }
                    return null;
                case 84:
                    return "";
                case 85:
                    return "";
                case 86:
                    return InfoCache.buildInfo(appContext);
                case 88:
                    // Runs only when SDK_VERSION_INT is above 284. args[0] is cast to String
                    // without a check.
                    if (args != null && args.length > 0 && JConstants.SDK_VERSION_INT > 284) {
                        ActionDispatcher.getInstance().dispatchEvent(appContext, 20002, 0, (String) args[0]);
                    }
                    return null;
                case 89:
                case 90:
                    // Ids 89 and 90 share one handler, and the id itself is not passed on, so both
                    // give the same result for the same value and bundle.
                    return PushActions.dispatch(appContext, value, bundle);
                case 91:
                    // Cases 91 and 94 both read data from this process or from another one through
                    // DataShare. A RemoteException from the cross-process call propagates to the
                    // outer catch, which returns null.
                    return queryBundle(appContext, name, i);
                case 92:
                    return PushInitializer.sdkVersion;
                case 93:
                    // Both a Thread and a Throwable are needed. Any extra arguments are ignored.
                    if (args != null && args.length >= 2 && (args[0] instanceof Thread) && (args[1] instanceof Throwable)) {
                        CrashHandler.getInstance().reportException((Thread) args[0], (Throwable) args[1]);
                    }
                    return null;
                case 94:
                    return queryDataShare(appContext, name, i);
                case 95:
                    return PackageUtils.getBridgeBoolean(appContext);
                case 96:
                    if (args != null && args.length > 0 && (args[0] instanceof Boolean)) {
                        boolean booleanValue = ((Boolean) args[0]).booleanValue();
                        Logger.w(StringDecoder.decode(new byte[]{101, -69, 64, -118, 74, -80, 74, -108, 95, -99, 93}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + booleanValue);
                        // DeviceFlags is updated before sendFlag runs, and sendFlag catches its
                        // own errors, so case 98 reads the new value even if the notification
                        // fails.
                        DeviceFlags.set(booleanValue);
                        sendFlag(appContext, booleanValue);
                    }
                    return null;
                case 97:
                    ArrayList arrayList = new ArrayList();
                    // The same list is passed in and returned, so the caller sees whatever
                    // getDataSafely added to it, or an empty list if it added nothing.
                    ActionSender.getDataSafely(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), arrayList);
                    return arrayList;
                case 98:
                    return DeviceFlags.get();
                case 99:
                    return getPackageInfo(appContext, args);
                case 100:
                    return ActionRouter.dispatch(appContext, value, bundle, args);
                case 101:
                    return ActionDispatch.getData(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
                case 102:
                    return DeviceIdStore.idSource;
                case 103:
                    // args[0] is optional and becomes null when absent.
                    return ActionDispatch.getData(appContext, value, bundle, (args == null || args.length <= 0) ? null : args[0]);
                case 105:
                    sendTaggedEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
                    return null;
                case 106:
                    EventReporter.getInstance().reportEvent(appContext, bundle);
                    return null;
                case 107:
                    return ConfigCache.load(appContext);
                default:
                    return null;
            }
        } catch (Throwable throwable) {
            Logger.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable);
            return null;
        }
    }

    /**
     * Has an empty body, so case 52 and command 36864 have no effect beyond reaching this call.
     */
    public static void handleEmpty(Bundle bundle) {
    }

    // Returns false when the event may be handled; true or null is returned to the caller.
    private Boolean checkAllowed(int i) {
        // Ids 18, 13 and 52 skip both checks and always get false. For other ids, a blocked state
        // gives true for 82 and null for the rest. When not blocked, SdkSwitch.isEnabled()
        // returning true also gives null. Only when it returns false does the id get false and go
        // on.
        if (i != 18 && i != 13 && i != 52) {
            if (StateChecker.isBlocked()) {
                return i == 82 ? Boolean.valueOf(true) : null;
            }
            if (SdkSwitch.isEnabled()) {
                return null;
            }
        }
        return Boolean.valueOf(false);
    }

    /**
     * A null or empty bundle changes nothing. Each setting is read on its own. Heartbeat and alarm
     * delay have their own try blocks, so a bad value there does not stop the later settings, and
     * the outer try discards failures from the rest.
     */
    public static void applyConfig(Context context, Bundle bundle) {
        if (bundle != null && !bundle.isEmpty()) {
            try {
                Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    int i = bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), JConstants.DEFAULT_HEARTBEAT_INTERVAL);
                    // The heartbeat is clamped to the range 30 to 86400. For example, 10 becomes
                    // 30, 100000 becomes 86400, and 600 stays 600. An absent key yields the
                    // current value, which is clamped again.
                    if (i < 30) {
                        i = 30;
                    } else if (i > 86400) {
                        i = 86400;
                    }
                    JConstants.DEFAULT_HEARTBEAT_INTERVAL = i;
                    Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                } catch (Throwable ignored) {
                }
                try {
                    // This runs after the heartbeat so that its floor uses the new heartbeat. The
                    // cap is applied first and the floor second. For example, with a heartbeat of
                    // 30, a requested 20 becomes 35, while with a heartbeat of 86400 the delay
                    // ends at 86405.
                    int i = bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), JConstants.DEFAULT_ALARM_DELAY);
                    if (i > 86400) {
                        i = 86400;
                    }
                    if (i < JConstants.DEFAULT_HEARTBEAT_INTERVAL + 5) {
                        i = JConstants.DEFAULT_HEARTBEAT_INTERVAL + 5;
                    }
                    JConstants.DEFAULT_ALARM_DELAY = i;
                    Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                } catch (Throwable ignored) {
                }
                // The default -1 marks an absent key. Because of the cast to byte, 5 is applied,
                // 200 becomes -56 and is ignored, and 256 becomes 0 and is applied.
                byte b = (byte) bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                if (b >= 0) {
                    JConstants.tcpAlgorithm = b;
                    Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (int) b);
                }
                // statsEnabled changes only when the key is present; otherwise the previous value
                // is kept.
                if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ReportBridge.statsEnabled = bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean flag = bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Both flags are stored in private-mode preferences through apply, which
                    // writes asynchronously, so a read right after may come from the in-memory
                    // copy.
                    context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).edit().putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag).apply();
                }
                if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean flag = bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).edit().putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag).apply();
                }
                // An absent key gives -1, which is still passed to NetworkModeCache.setMode. Modes
                // 2 and 3 turn syncEnabled off, modes 0 and 1 turn it on, and any other mode, -1
                // included, leaves it unchanged.
                int mode = bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                NetworkModeCache.setMode(mode);
                if (mode == 2 || mode == 3) {
                    ReportBridge.syncEnabled = false;
                } else if (mode == 0 || mode == 1) {
                    ReportBridge.syncEnabled = true;
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Steps run in order. The field and PushState.enabled are updated first, then a bundle holding
     * the flag and i is dispatched, and last an action is triggered. Enabling triggers with the
     * int 3. Disabling sets pendingRestart and calls triggerAction. Callers on SDK versions below
     * 250 pass -1 for i.
     */
    public void setEnabled(Context context, boolean enabled, int i) {
        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
        this.enabled = enabled;
        PushState.enabled = enabled;
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
        PushInitializer.dispatch(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
        if (this.enabled) {
            PushActions.triggerActionWithInt(context, 3);
        } else {
            this.pendingRestart = true;
            PushActions.triggerAction(context);
        }
    }

    public void forwardEvent(Context context, String str, Bundle bundle) {
        // Case 2 of onEvent reaches this. value and bundle are passed to postAction unchanged.
        PushInitializer.postAction(context, str, bundle);
    }

    /**
     * The component router is asked first, for this app's own package. If its reply holds the
     * expected key, that boolean is the answer. Otherwise ConnectionManager.isRunning decides. Any
     * Throwable along the way leaves the result false.
     */
    public boolean queryEnabled(Context context) {
        boolean running = false;
        try {
            String packageName = Dispatcher2.getPackageName(context);
            Bundle callRemote = ComponentRouter.getInstance().callRemote(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, packageName);
            if (callRemote != null && callRemote.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return callRemote.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            running = ConnectionManager.getInstance().isRunning();
        } catch (Throwable ignored) {
        }
        return running;
    }

    public static Object queryData(Context context) {
        // Returns whatever getDataSafely gives for a fixed key with no argument. Case 68 of
        // onEvent makes the same call inline.
        return ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * There are two paths, chosen by Dispatcher2.isCurrentPackage. On the local path a JSONObject
     * result is stored as its string, and any other result leaves a bundle that holds only the
     * flag. On the remote path i and, if present, str are sent through IDataShare.execute, and its
     * reply, which may be null, replaces the bundle. Without a DataShare instance the bundle holds
     * only the flag, set to false.
     */
    private Object queryDataShare(Context context, String str, int i) throws RemoteException {
        boolean isCurrent = Dispatcher2.isCurrentPackage(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isCurrent);
        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isCurrent);
        if (isCurrent) {
            Object data = ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
            if (data instanceof JSONObject) {
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), data.toString());
            }
        } else {
            IDataShare instance = DataShare.getInstance(Dispatcher2.getPackageName(context));
            if (instance != null) {
                Bundle request = new Bundle();
                request.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
                if (str != null) {
                    request.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                }
                bundle = instance.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), request);
            }
        }
        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bundle);
        return bundle;
    }

    /**
     * The whole intent goes to getDataSafely before its action is inspected, so intents with a
     * null action still reach that call. After that, only the first matching branch runs.
     */
    private void handleIntent(Context context, Intent intent) {
        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + intent.getAction());
        ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), intent);
        String action = intent.getAction();
        if (action == null) {
            Logger.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The two power actions are held locally because each is compared twice: once to keep them
        // out of the toast branch, and once to choose which method to call.
        String primaryPowerAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondaryPowerAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger.v(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The first action restarts timed dispatch with true and also sends a tagged event
            // with no extras. The second action only calls dispatchTimed with false.
            PushInitializer.dispatchTimed(context, true, 0L);
            sendTaggedEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PushInitializer.dispatchTimed(context, false, 0L);
        } else if (action.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (networkInfo == null) {
                Logger.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + networkInfo.toString());
            // Types 2 and 3 match ConnectivityManager.TYPE_MOBILE_MMS and TYPE_MOBILE_SUPL.
            // Changes on those networks are dropped without any dispatch.
            if (2 == networkInfo.getType() || 3 == networkInfo.getType()) {
                Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            boolean booleanExtra = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            // A true boolean extra forces false into the extras whatever the reported state.
            if (booleanExtra) {
                Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                extras.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            } else {
                try {
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        extras.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    } else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        extras.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    } else {
                        // Other states, such as CONNECTING, add nothing, so the extras are
                        // dispatched without a connected value from this branch.
                        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + networkInfo.getState() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } catch (Throwable throwable) {
                    // If reading the state throws, PackageUtils.isNetworkAvailable supplies the
                    // value instead.
                    boolean isNetworkAvailable = PackageUtils.isNetworkAvailable(context);
                    extras.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isNetworkAvailable);
                }
            }
            PushInitializer.dispatch(context, StringDecoder.decode(new byte[]{}, new byte[]{}), extras);
        } else if (!action.equals(primaryPowerAction) && !action.equals(secondaryPowerAction)) {
            // A toast is shown only when the action matches, its boolean extra is true and the
            // text is not empty. Duration 0 is Toast.LENGTH_SHORT. The view changes, which set a
            // text size of 13, are inside a try, so if they fail the toast is still shown with its
            // default look.
            if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                String text = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(text)) {
                    Toast makeText = Toast.makeText(context, text, 0);
                    try {
                        View view = makeText.getView();
                        if (view instanceof LinearLayout) {
                            View childAt = ((LinearLayout) view).getChildAt(0);
                            if (childAt instanceof TextView) {
                                TextView textView = (TextView) childAt;
                                if (!StringUtils.isBlank(text)) {
                                    textView.setText(text);
                                }
                                textView.setTextSize(13.0f);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    ShadowToast.show(makeText);
                }
            }
        } else {
            // A PowerManager is obtained, a class is loaded by name, and a no-argument method
            // chosen by the action is called on the manager. A false result calls
            // dispatchTimed(true, 0); a true result does nothing. Reflection failures are logged
            // at error level.
            PowerManager powerManager = (PowerManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (powerManager != null) {
                try {
                    Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (cls != null) {
                        boolean state;
                        if (action.equals(primaryPowerAction)) {
                            Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (declaredMethod == null) {
                                state = true;
                            } else {
                                state = ((Boolean) declaredMethod.invoke(powerManager)).booleanValue();
                            }
                        } else if (!action.equals(secondaryPowerAction)) {
                            state = true;
                        } else {
                            Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (declaredMethod == null) {
                                state = true;
                            } else {
                                state = ((Boolean) declaredMethod.invoke(powerManager)).booleanValue();
                            }
                        }
                        if (!state) {
                            Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            PushInitializer.dispatchTimed(context, true, 0L);
                        }
                    }
                } catch (Throwable throwable) {
                    Logger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable);
                }
            }
        }
    }

    /**
     * The steps run in order: the ContextProps property is reset, an intent is built with the
     * active NetworkInfo attached when there is one, ActionManager.handleMessage receives it with
     * str, and then the original bundle is dispatched, even when it is null. Any Throwable is
     * logged at info level.
     */
    public static void dispatchNetworkMessage(Context context, String str, Bundle bundle) {
        try {
            if (bundle != null) {
                Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            ContextProps.resetProperty();
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activeNetworkInfo);
                        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activeNetworkInfo.isAvailable() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeNetworkInfo.getType());
                    }
                }
            }
            ActionManager.getInstance().handleMessage(context, str, intent);
            PushInitializer.dispatch(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
        } catch (Throwable throwable) {
            Logger.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable.getMessage());
        }
    }

    public static void saveInfo(Context context, String str) {
        // Case 9 of onEvent and command 4096 reach this. The string is stored through
        // AppInfoManager.setChannel.
        AppInfoManager.setChannel(context, str);
    }

    /**
     * The return value tells commands apart. Commands 4096 and 4098 give an empty Bundle, and 4096
     * with a null bundle saves nothing but still returns one. Every other command gives null,
     * including 36864 and 36865, which are handled. 36865 calls testAndroidQ only when
     * JCoreManager.isInternal is true. Errors are logged and give null.
     */
    public static Bundle dispatchCommand(Context context, int i, Bundle bundle) {
        try {
            Bundle result = new Bundle();
            switch (i) {
                case 4096:
                    if (bundle != null) {
                        saveInfo(context, AppInfoManager.readMetaString(bundle, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return result;
                case 4098:
                    JCoreManager.init(context);
                    return result;
                case 36864:
                    handleEmpty(bundle);
                    break;
                case 36865:
                    if (JCoreManager.isInternal()) {
                        JConstants.testAndroidQ();
                    }
                    break;
            }
            return null;
        } catch (Throwable throwable) {
            Logger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable);
            return null;
        }
    }

    /**
     * Works like queryDataShare, except that the local result must be a Bundle. When it is, the
     * flag bundle built above is discarded, and the returned bundle is the callee's own object,
     * changed by one added boolean set to true. Any other local result leaves the bundle holding
     * only the flag.
     */
    private Object queryBundle(Context context, String str, int i) throws RemoteException {
        boolean isCurrent = Dispatcher2.isCurrentPackage(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isCurrent);
        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isCurrent);
        if (isCurrent) {
            Object data = ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (data instanceof Bundle) {
                bundle = (Bundle) data;
                bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        } else {
            IDataShare instance = DataShare.getInstance(Dispatcher2.getPackageName(context));
            if (instance != null) {
                Bundle request = new Bundle();
                request.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
                if (str != null) {
                    request.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                }
                bundle = instance.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), request);
            }
        }
        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bundle);
        return bundle;
    }

    public static Pair<String, Long> getPairInfo(Context context) {
        // Returns AppInfoManager.loadVersion unchanged. Nothing else in this class calls it.
        return AppInfoManager.loadVersion(context);
    }

    public static void sendStringEvent(Context context, String str) {
        // Cases 0 of onEvent and the true branch of dispatchByFlag reach this. One string under a
        // fixed key is dispatched under a fixed action.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        PushInitializer.dispatch(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
    }

    public static void sendStringMessage(Context context, String str) {
        // Same shape as sendStringEvent but with a different key and action. Case 1 of onEvent and
        // the false branch of dispatchByFlag use it.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        PushInitializer.dispatch(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
    }

    public static void sendEvent(Context context, String str, Bundle bundle) {
        // Passes its arguments straight to dispatch. In case 10 of onEvent,
        // ComponentRegistry.register runs only after this returns.
        PushInitializer.dispatch(context, str, bundle);
    }

    public static void sendNamedEvent(Context context, String str, Bundle bundle, String action) {
        // A null bundle means nothing is dispatched. Otherwise str is written into the caller's
        // own bundle before dispatch, so the caller sees the added key afterwards.
        if (bundle != null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            PushInitializer.dispatch(context, action, bundle);
        }
    }

    public static void sendFlag(Context context, boolean flag) {
        // Errors are logged at trace level and discarded, so case 96 of onEvent cannot fail after
        // DeviceFlags has been set.
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            sendEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
        } catch (Throwable throwable) {
            Logger.trace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable);
        }
    }

    public static void sendTaggedEvent(Context context, String category, String action, Bundle bundle) {
        // A null bundle is replaced by a new one. Otherwise category and action are written into
        // the caller's bundle, replacing any values under those keys. Every tagged event shares
        // one dispatch action and is told apart only by these two strings.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Logger.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
        PushInitializer.dispatch(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
    }

    public static void logMessage(String tag, String msg, boolean flag, int level, String extra, Throwable throwable) {
        // The six arguments are passed to LogPrinter.print in the same order. Case 18 of onEvent
        // rearranges its args into this order.
        LogPrinter.print(tag, msg, flag, level, extra, throwable);
    }

    public static void handleIntentFor(HelperActionHandler helperActionHandler, Context context, Intent intent) {
        // A static bridge that lets IntentTask call the private handleIntent on the given handler.
        helperActionHandler.handleIntent(context, intent);
    }

    /**
     * A single String argument sets the name, and a single Integer sets the int. Two arguments
     * must be String then Integer; any other pair keeps the defaults "" and 0. A non-empty name
     * looks the package up by name, otherwise getPackageInfo2 is used. For example, args {5} calls
     * getPackageInfo2(context, 5).
     */
    public static PackageInfo getPackageInfo(Context context, Object... args) {
        if (context == null || args == null) {
            return null;
        }
        String str = "";
        int i = 0;
        if (args.length == 1) {
            if (args[0] instanceof String) {
                str = (String) args[0];
            } else if (args[0] instanceof Integer) {
                i = (Integer) args[0];
            }
        } else if (args.length > 1 && (args[0] instanceof String) && (args[1] instanceof Integer)) {
            str = (String) args[0];
            i = (Integer) args[1];
        }
        return !TextUtils.isEmpty(str) ? PackageUtils.getPackageInfoByName(context, str, i) : PackageUtils.getPackageInfo2(context, i);
    }

    /**
     * Case 31 of onEvent builds this and hands it to ExecutorManager. The fields are set in the
     * constructor and read when the task runs, and the task name is fixed.
     */
    public class IntentTask extends Callback2 {
        public Context context;
        public String action;
        public Intent intent;

        public IntentTask(Context context, Intent intent, String action) {
            this.context = context;
            this.action = action;
            this.intent = intent;
            this.taskName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public void runTask() {
            // ActionManager handles the message first, then handleIntent runs on the enclosing
            // handler. Any Throwable from either call is logged at error level so that it does not
            // escape this task.
            try {
                ActionManager.getInstance().handleMessage(context, action, intent);
                HelperActionHandler.handleIntentFor(HelperActionHandler.this, context, intent);
            } catch (Throwable throwable) {
                Logger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable.getMessage());
            }
        }
    }

    public static void sendIntegers(Context context, String str, int first, int second, int third) {
        // Case 72 of onEvent reaches this. A string and three ints are placed under four keys and
        // sent through getDataSafely rather than PushInitializer.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
        ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
    }

    public static void dispatchByFlag(Context context, String str, Bundle bundle) {
        // A null bundle does nothing. A missing key reads as false through Bundle.getBoolean. True
        // sends the string event and schedules work with 8000. False sends the string message
        // instead. Errors are logged at info level.
        if (bundle != null) {
            try {
                boolean flag = bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flag);
                if (flag) {
                    sendStringEvent(context, str);
                    TaskScheduler.getInstance().schedule(8000);
                    return;
                }
                sendStringMessage(context, str);
            } catch (Throwable throwable) {
                Logger.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable.getMessage());
            }
        }
    }
}
