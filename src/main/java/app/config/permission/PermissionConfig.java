/*
 * Decides whether device permissions are requested automatically. In the app's main process,
 * requestPermission turns that on in DeviceIds one second later. The flag starts from a static
 * default that a boolean manifest metadata entry can override the first time it is queried.
 */
package app.config.permission;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import apk.channel.reader.AppContext;
import app.device.util.ProcessNameUtil;
import app.device.ids.DeviceIds;

import bolts.Continuation;
import bolts.Task;

public class PermissionConfig {
    /**
     * 是否自动请求权限
     */
    public static boolean autoRequestPermission = true;
    //是否加载Manifest中配置
    public static boolean metaDataLoaded = false;
    /**
     * 请求权限
     */
    public static void requestPermission(String appToken) {
        // Only the process whose name equals the package name, ignoring case, goes on; other
        // processes do nothing.
        if (ProcessNameUtil.getProcessName().equalsIgnoreCase(AppContext.getContext().getPackageName())) {
            if (PermissionConfig.isAutoRequestPermission()) {
                // The flag is set on a background thread after a 1000 ms delay, so this call
                // returns at once.
                Task.delay(1000).continueWith(new Continuation<Void, Object>() {
                    @Override
                    public Object then(Task<Void> task) {
                        DeviceIds.setAutoRequestPermission(true);
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);
            }
        }
    }

    public static void setAutoRequestPermission(boolean autoRequestPermission) {
        PermissionConfig.autoRequestPermission = autoRequestPermission;
    }

    /**
     * 请求权限
     */
    public static void requestPermission(boolean debug, boolean autoRequestPermission, String appToken) {
        // Delegates to the single-argument form with a null token.
        requestPermission(null);
    }

    public static final boolean isAutoRequestPermission() {
        // The manifest is read once, and metaDataLoaded is set only when the lookup does not
        // throw, so a NameNotFoundException means it is retried on the next call. A value set
        // before the first read is only a default the manifest entry can replace: with the field
        // true and the entry false, this returns false. A value set after the read is kept.
        if (!metaDataLoaded) {
            try {
                Context context = AppContext.getContext();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if(null != packageInfo){
                    Bundle metaDataBundle = packageInfo.applicationInfo.metaData;
                    if(null != metaDataBundle){
                        // A missing entry falls back to the current field value, leaving it
                        // unchanged.
                        boolean permission = metaDataBundle.getBoolean("Adjust.AutoRequestPermission", autoRequestPermission);
                        if(permission != autoRequestPermission){
                            autoRequestPermission = permission;
                        }
                    }
                }
                metaDataLoaded = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return autoRequestPermission;
    }
}
