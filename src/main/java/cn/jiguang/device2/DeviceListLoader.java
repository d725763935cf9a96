/*
 * Supplies the loaded identity list that DeviceIdResolver.getEntryList prefers; a null result
 * sends that method down its fallback built from DeviceIds. The Android Q check runs first and
 * returns null when it holds.
 */
package cn.jiguang.device2;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.deviceinfo.model.DeviceIdentity;

import app.main.module.codec.StringDecoder;

import java.util.ArrayList;

@SuppressLint({"MissingPermission"})
public class DeviceListLoader {
    public static int count;
    public static final byte[] EMPTY_BYTES = {};

    public static ArrayList<DeviceIdentity> loadDeviceList(Context context) {
        if (JCoreHelper.checkAndroidQ(context, false, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return null;
        }
        JCoreHelper.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }
}
