/*
 * Reaches MultiSimTelephonyManager by reflection and keeps its getDefault(int) object for slots 0
 * and 1. Device ids are then read from each object that exists.
 */
package app.telephony;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class MultiSimHelper {
    public final Class<?> helperClass;
    public final Object[] devices = new Object[2];

    public MultiSimHelper() {
        Class<?> helper = null;
        try {
            Class<?> cls = Class.forName("android.telephony.MultiSimTelephonyManager");
            // A missing getDefault or a failing invoke escapes to the outer catch before helper is
            // set, so helperClass stays null. Only an index error keeps the class and any devices
            // already filled.
            try {
                Method method = cls.getMethod("getDefault", int.class);
                method.setAccessible(true);
                //遍历处理双卡
                for (int i = 0; i < devices.length; i++) {
                    //调用getDefault获取对应卡的业务处理对象
                    devices[i] = method.invoke(null, i);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }
            helper = cls;
        } catch (Exception e) {
        }
        helperClass = helper;
    }

    public final boolean hasDevice() {
        return helperClass != null && (devices[0] != null || devices[1] != null);
    }

    /**
     * Non-null devices are asked through the no-argument getDeviceId. The list may be empty, and
     * any failure returns null.
     */
    public final List<String> getDeviceIds() {
        if (helperClass == null) {
            return null;
        } else {
            try {
                Method method = helperClass.getMethod("getDeviceId");
                ArrayList<String> list = new ArrayList<String>();
                //遍历处理双卡
                for (Object device : devices) {
                    if (device != null) {
                        //调用getDeviceId获取设备id
                        list.add((String) method.invoke(device));
                    }
                }
                return list;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
