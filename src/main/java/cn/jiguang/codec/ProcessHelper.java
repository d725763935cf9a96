/*
 * Decides whether the code runs in the app's main process by comparing the current process name
 * with a main process name, caching both in static fields. The current name comes from
 * Application.getProcessName on API 28 and up, then from a static method called by reflection,
 * then from a file read byte by byte. The main name is the process of a service class. That class
 * is found first by resolving an intent action within the app's own package, then by scanning the
 * manifest components with findComponentInfo. If no service class is found, the package name is
 * the main name. isMainProcess ties these together and is the usual entry point.
 */
package cn.jiguang.codec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.lang.reflect.Method;

import cn.jiguang.log.Logger2;
import app.main.module.codec.StringDecoder;

/**
 * 进程相关工具方法
 */
public class ProcessHelper {

    // 主进程名字
    public static String mainProcessName;
    // 当前进程名称
    public static String currentProcessName;
    // Service全名
    public static String serviceClassName;

    /**
     * 查找满足条件的ComponentInfo
     *
     * @param context           上下文
     * @param packageName       包名
     * @param supportedInterface 组件类型
     * @return ComponentInfo
     */
    public static ComponentInfo findComponentInfo(Context context, String packageName, Class<?> supportedInterface) {
        // A null or empty argument is logged and gives null, with no package lookup.
        if (context == null || TextUtils.isEmpty(packageName) || supportedInterface == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + context + StringDecoder.decode(new byte[]{},new byte[]{}) + packageName + StringDecoder.decode(new byte[]{},new byte[]{}) + supportedInterface);
            return null;
        }

        try {
            // 根据组件类型确定查询标志
            int componentFlag;
            // The first matching base type picks both the PackageManager flag and, below, which
            // PackageInfo array is read. A type that extends none of the four gets flag 0, which
            // reaches the default branch and returns null.
            if (Service.class.isAssignableFrom(supportedInterface)) {
                componentFlag = PackageManager.GET_SERVICES;
            } else if (BroadcastReceiver.class.isAssignableFrom(supportedInterface)) {
                componentFlag = PackageManager.GET_RECEIVERS;
            } else if (Activity.class.isAssignableFrom(supportedInterface)) {
                componentFlag = PackageManager.GET_ACTIVITIES;
            } else if (ContentProvider.class.isAssignableFrom(supportedInterface)) {
                componentFlag = PackageManager.GET_PROVIDERS;
            } else {
                componentFlag = 0;
            }
            PackageInfo packageInfo = ReflectBridge.getPackageInfo(context, packageName, componentFlag);
            if (packageInfo == null) {
                return null;
            }
            ComponentInfo[] components;
            switch (componentFlag) {
                case PackageManager.GET_ACTIVITIES:
                    components = packageInfo.activities;
                    break;
                case PackageManager.GET_RECEIVERS:
                    components = packageInfo.receivers;
                    break;
                case PackageManager.GET_SERVICES:
                    components = packageInfo.services;
                    break;
                case PackageManager.GET_PROVIDERS:
                    components = packageInfo.providers;
                    break;
                default:
                    components = null;
                    break;
            }
            if (components == null) {
                return null;
            }
            // 返回第一个实现了指定类型的组件
            for (ComponentInfo componentInfo : components) {
                try {
                    if (supportedInterface.isAssignableFrom(Class.forName(componentInfo.name))) {
                        return componentInfo;
                    }
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable e) {
            Logger2.warnToFile(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + e);
        }
        return null;
    }

    /**
     * android 9.0后获取进程名字方法已公开，版本适配上处理
     *
     * @return 当前进程名字
     */
    public static String getProcessNameReflect() {
        // The class is loaded without running its static initializer, through Application's class
        // loader. invoke(null) means the target must be a static no-argument method. A result that
        // is not a String leaves processName null, and any reflection error is logged and also
        // gives null.
        String processName = null;
        try {
            @SuppressLint("PrivateApi")
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}),
                    false, Application.class.getClassLoader());
            Method declaredMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + e.getMessage());
        }
        return processName;
    }

    /**
     * 获取当前进程名字
     *
     * @param context 上下文
     * @return 当前进程名字
     */
    public static String getCurrentProcessName(Context context) {
        // Only a non-empty name counts as cached. An empty or null result from all three sources
        // leaves the next call to retry the whole chain.
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }
        try {
            //1)通过Application的API获取 28 及以上才能用
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 28) {//android.os.Build.VERSION_CODES.P
                currentProcessName = Application.getProcessName();
                if (!TextUtils.isEmpty(currentProcessName)) {
                    return currentProcessName;
                }
            }
            //2)通过反射获取
            currentProcessName = getProcessNameReflect();
            if (!TextUtils.isEmpty(currentProcessName)) {
                return currentProcessName;
            }
            //3)读取文件获取
            currentProcessName = readProcessNameFromFile();
        } catch (Throwable e) {
            Logger2.warnToFile(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + e.getMessage());
        }
        return currentProcessName;
    }

    /**
     * @return 服务类名
     */
    public static String getServiceClassName(Context context) {
        // Stays null if Class.forName below throws. findComponentInfo then returns null for the
        // null type, so no manifest scan takes place and the name ends up "".
        Class<?> supportedInterface = null;
        try {
            // 如果获取过了直接返回
            if (serviceClassName != null) {
                return serviceClassName;
            }

            supportedInterface = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}));
            // 根据action获取
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            intent.setPackage(context.getPackageName());
            String className = ProcessHelper.resolveServiceName(context, intent, "");
            // An intent match is accepted only when its class can be loaded here and is a subtype
            // of supportedInterface. Otherwise the manifest scan below is tried.
            if (!TextUtils.isEmpty(className) && supportedInterface.isAssignableFrom(Class.forName(className))) {
                serviceClassName = className;
                Logger2.infoToFile(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + serviceClassName + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        } catch (Throwable e) {
            Logger2.debug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + e);
        }

        // Reached on the first lookup only, because a found name or the "" set below is non-null
        // and returns early on later calls.
        if (TextUtils.isEmpty(serviceClassName)) {
            ComponentInfo componentInfo = ProcessHelper.findComponentInfo(context, context.getPackageName(), supportedInterface);
            if (componentInfo != null) {
                serviceClassName = componentInfo.name;
                Logger2.infoToFile(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + serviceClassName + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        // 未找到时置为空字符串，避免重复查找
        if (TextUtils.isEmpty(serviceClassName)) {
            serviceClassName = "";
        }
        return serviceClassName;
    }

    /**
     * 解析服务名字
     *
     * @param context          上下文
     * @param intent           intent
     * @param requiredPermission 权限
     * @return 服务名字
     */
    public static String resolveServiceName(Context context, Intent intent, String requiredPermission) {
        // Resolves the intent with flags 0. A null resolveInfo or any PackageManager error ends in
        // the catch and gives "".
        try {
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo resolveInfo = packageManager.resolveService(intent, 0);
            PackageManager pm = context.getPackageManager();
            if (resolveInfo.serviceInfo != null) {
                String name = resolveInfo.serviceInfo.name;
                if (!TextUtils.isEmpty(name)) {
                    // An empty requiredPermission skips the check, as in the call from
                    // getServiceClassName. Otherwise the package that declares the service must
                    // hold the permission.
                    boolean hasPermission = TextUtils.isEmpty(requiredPermission) || pm.checkPermission(requiredPermission, resolveInfo.serviceInfo.packageName) == PackageManager.PERMISSION_GRANTED;
                    if (hasPermission) {
                        return name;
                    }
                }
            }
        } catch (Throwable e) {
            //  此处异常信息不做处理
        }
        return "";
    }

    /**
     * 获得服务进程名字
     *
     * @param context 上下文
     * @return 服务进程名字
     */
    public static String getServiceProcessName(Context context, String serviceName) {
        try {
            // The service is looked up in the caller's own package. The returned processName is
            // the service's android:process, or the application's process name when the manifest
            // gives none.
            ServiceInfo serviceInfo = context.getPackageManager().getServiceInfo(new ComponentName(context.getPackageName(), serviceName), PackageManager.GET_META_DATA);
            return serviceInfo.processName;
        } catch (Throwable e) {
            //  此处异常信息不做处理
        }
        // "" is returned when the service is not found or the lookup throws.
        return "";
    }

    /**
     * 读取文件获取进程名字
     *
     * @return 当前进程名字
     */
    public static String readProcessNameFromFile() {
        FileInputStream fis = null;
        try {
            // The path and the charset below are both produced by StringDecoder.decode.
            String path = StringDecoder.decode(new byte[]{},new byte[]{});
            int ch;
            int i = 0;
            fis = new FileInputStream(path);
            byte[] bys = new byte[256];
            // Reading stops at end of file (-1), at the first zero byte, or after 256 stored
            // bytes. For example, five bytes followed by a zero byte leave i at 5, and those five
            // bytes become the name.
            while ((ch = fis.read()) > 0 && i < 256) {
                bys[i++] = (byte) ch;
            }
            // An empty file, or one that starts with a zero byte, leaves i at 0 and yields "".
            if (i > 0) {
                return new String(bys, 0, i, StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        } catch (Throwable e) {
            //  此处异常信息不做处理
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Throwable ignored) {
            }
        }
        return "";
    }

    /**
     * 是否主进程
     *
     * @param context 上下文
     * @return 是否主进程
     */
    public static boolean isMainProcess(Context context) {
        // A null context or an unresolved current name gives false instead of throwing.
        if (context != null) {
            String currentProcessName = getCurrentProcessName(context);
            if (!TextUtils.isEmpty(currentProcessName)) {
                return currentProcessName.equals(getMainProcessName(context));
            }
        }
        return false;
    }

    /**
     * 获取主进程名字，服务类名为空时返回应用包名
     *
     * @param context 上下文
     * @return 当前主进程的名字
     */
    public static String getMainProcessName(Context context) {
        // Any non-null value is cached, including "" from a failed getServiceProcessName. Once
        // that happens, isMainProcess returns false for the rest of the process.
        if (mainProcessName != null) {
            return mainProcessName;
        }
        String className = getServiceClassName(context);
        // getServiceClassName returns "" when no service class was found, and the package name is
        // then taken as the main process name.
        if (TextUtils.isEmpty(className)) {
            mainProcessName = context.getPackageName();
            Logger2.debug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + mainProcessName);
            return mainProcessName;
        }

        mainProcessName = getServiceProcessName(context, className);
        Logger2.debug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + mainProcessName);
        return mainProcessName;
    }
}
