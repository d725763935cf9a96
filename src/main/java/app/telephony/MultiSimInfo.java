/*
 * Counts SIM slots through the platform TelephonyManager, using getPhoneCount on API 23 and later.
 * Before that it uses the active subscription maximum from SubscriptionManager. When more than one
 * slot exists, it reads one device id per slot.
 */
package app.telephony;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

//双卡信息获取类
public final class MultiSimInfo {
    public final TelephonyManager telephonyManager;
    public final int phoneCount;

    @TargetApi(22)
    public MultiSimInfo(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (Build.VERSION.SDK_INT >= 23) {
            //获取设备多卡槽（物理多卡）
            phoneCount = telephonyManager.getPhoneCount();
        } else {
            // Only Errors are caught here, such as a missing API on older releases. That leaves
            // -1, so hasMultipleSims is false.
            int maxSubscriptions = -1;
            try {
                //获取当前最大的有效订阅数，即可能同时拥有的最大的 sim 卡卡槽数
                maxSubscriptions = SubscriptionManager.from(context).getActiveSubscriptionInfoCountMax();
            } catch (Error e) {
            }
            phoneCount = maxSubscriptions;
        }
    }

    //存在多卡
    public final boolean hasMultipleSims() {
        return phoneCount > 1;
    }

    //获取所有卡的设备id
    public final List<String> getDeviceIds() {
        if (phoneCount > 1) {
            ArrayList<String> list = new ArrayList<String>(phoneCount);
            // Before API 23, getDeviceId(int) is called by reflection. If a call fails, the ids
            // gathered so far are kept and the list may be shorter than phoneCount, even empty.
            if (Build.VERSION.SDK_INT >= 23) {
                //遍历多卡获取设备id
                for (int i = 0; i < phoneCount; i++) {
                    list.add(telephonyManager.getDeviceId(i));
                }
            } else {
                try {
                    Method method = TelephonyManager.class.getMethod("getDeviceId", int.class);
                    for (int i = 0; i < phoneCount; i++) {
                        list.add((String) method.invoke(telephonyManager, i));
                    }
                } catch (Exception e) {
                }
            }
            return list;
        }
        // One slot or an unknown count (-1) gives null rather than an empty list.
        return null;
    }
}
