/*
 * Reads IMEI-style device ids through the "phone_msim" system service and the MSimTelephonyManager
 * class, both reached by reflection. The constructor resolves the service, the class and the
 * multi-SIM flag once, and getDeviceIds then queries slots 0 and 1.
 */
package app.telephony;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/***
 * 一些双卡手机的系统服务中会提供
 * android.telephony.MSimTelephonyManager
 */
public final class MSimReflector {
    public final Object service;
    public final Class<?> msimClass;
    public final int enabledState;

    /**
     * enabledState is 1 or 0 from isMultiSimEnabled, or -1 when unknown. A missing class makes
     * getMethod on a null class throw, and that is caught to leave -1.
     */
    public MSimReflector(Context context) {
        //获取服务phone_msim
        service = context.getSystemService("phone_msim");
        if (service != null) {
            Class<?> cls = null;
            try {
                //获取类MSimTelephonyManager
                cls = Class.forName("android.telephony.MSimTelephonyManager");
            } catch (ClassNotFoundException e) {
            }
            msimClass = cls;
            int i = -1;
            try {
                //调用类方法isMultiSimEnabled
                boolean enabled = (Boolean) cls.getMethod("isMultiSimEnabled").invoke(service);
                i = enabled ? 1 : 0;
            } catch (Exception e) {
                //ignore
            }
            enabledState = i;
        } else {
            msimClass = null;
            enabledState = -1;
        }
    }

    public final boolean isAvailable() {
        return msimClass != null;
    }

    public final List<String> getDeviceIds() {
        // Only an explicit "disabled" answer stops the lookup; an unknown state of -1 still tries
        // both slots, and any reflective failure returns null rather than a partial list.
        if (msimClass == null || enabledState == 0) {
            return null;
        } else {
            try {
                Method method = msimClass.getMethod("getDeviceId", int.class);
                return Arrays.asList(new String[]{(String) method.invoke(service, 0), (String) method.invoke(service, 1)});
            } catch (Exception e) {
                return null;
            }
        }
    }
}
