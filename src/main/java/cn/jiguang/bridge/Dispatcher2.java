/*
 * Locates the app's push service class and the process it runs in, and routes action bundles
 * either to that service or to other handlers. getServiceName first resolves the service through
 * an intent query, then falls back to scanning the manifest for a JCommonService subclass.
 * getPackageName and dispatch both build on that result. Both lookups are stored in static fields,
 * so later calls skip the lookup once a value is stored. The routing methods catch, log and
 * swallow any Throwable.
 */
package cn.jiguang.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.internal.JConstants;
import cn.jiguang.startup.PushInitializer;
import cn.jiguang.report3.EventDispatcher;
import cn.jiguang.report2.Logger2;
import cn.jiguang.util3.PackageUtils;
import cn.jpush.android.service.JCommonService;

import app.main.module.codec.StringDecoder;

/**
 * 分发器
 *
 */
public class Dispatcher2 {
    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully constructed object to other threads.
     */
    public static volatile Dispatcher2 instance;
    public static final Object instanceLock = new Object();
    /**
     * Name of the process hosting the service, cached by getPackageName and null until first
     * computed.
     */
    public static String packageName;
    /**
     * Cached service class name; set to an empty string when none is found, and because the cache
     * check only tests for null, that empty result is reused on later calls without searching
     * again.
     */
    public static String serviceName;

    public static Dispatcher2 getInstance() {
        if (null == instance) {
            synchronized (instanceLock) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (null == instance) {
                    instance = new Dispatcher2();
                }
            }
        }
        return instance;
    }

    /**
     * 获取服务所在进程名
     */
    public static String getPackageName(Context context) {
        if (null != packageName) {
            return packageName;
        }
        // With no service class, the app's own package name is used, which is Android's default
        // main process name; otherwise the process declared for that service is looked up.
        String sName = getServiceName(context);
        if (TextUtils.isEmpty(sName)) {
            packageName = context.getPackageName();
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        } else {
            packageName = PackageUtils.getServiceProcessNameByClassName(context, sName);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        }

        return packageName;
    }

    /**
     * 是否位于服务所在进程
     */
    public static boolean isCurrentPackage(Context context) {
        // True only when the running process is the one that hosts the service, so a call from any
        // other process of the app returns false.
        String serPackage = getPackageName(context);
        String curPackage = PackageUtils.getProcessName(context);
        return curPackage.equals(serPackage);
    }

    /**
     * 获取服务类名
     */
    public static String getServiceName(Context context) {
        try {
            if (null != serviceName) {
                return serviceName;
            }
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Setting the package limits intent resolution to services declared by this app.
            intent.setPackage(context.getPackageName());
            String name = PackageUtils.resolveServiceName(context, intent, "");
            // A resolved name is kept only if the class loads and extends JCommonService; if
            // Class.forName fails, the Throwable is caught below and the manifest fallback still
            // runs.
            if (!TextUtils.isEmpty(name) && JCommonService.class.isAssignableFrom(Class.forName(name))) {
                serviceName = name;
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        if (TextUtils.isEmpty(serviceName)) {
            // find in the manifest by service type
            ComponentInfo component = PackageUtils.findComponent(context, context.getPackageName(), JCommonService.class);
            // The manifest fallback runs only when the intent query gave no usable class.
            if (null != component) {
                serviceName = component.name;
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (TextUtils.isEmpty(serviceName)) {
            // Turns a missing service into an empty string so callers can test it with
            // TextUtils.isEmpty and the null check at the top caches the miss.
            serviceName = "";
        }
        return serviceName;
    }

    public void dispatch(Context context, String action, Bundle data) {
        try {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(action).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(data == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : data.toString()).toString());

            String serName = Dispatcher2.getServiceName(context);
            //如果没有服务存在，启动服务接口
            if (TextUtils.isEmpty(serName)) {
                PushInitializer.postAction(context, action, data);
                return;
            }

            // A resolved service name goes to ComponentRouter along with the action and bundle; a
            // failure there is logged at warn level, not rethrown.
            ComponentRouter.getInstance().sendAction(context, serName, action, data);
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * Unlike dispatch, skips the service lookup and hands the action straight to EventDispatcher
     * with the context JConstants.getAppContext returns.
     */
    public void forward(Context context, String action, Bundle data) {
        try {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(action).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(data == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : data.toString()).toString());

            context = JConstants.getAppContext(context);
            EventDispatcher.dispatch(context, action, data);
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }
}
