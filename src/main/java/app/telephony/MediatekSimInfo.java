/*
 * Reads the two SIM slot numbers of MediaTek dual-SIM builds from the GEMINI_SIM_1 and
 * GEMINI_SIM_2 constants. It tries the Phone class first and then PhoneConstants. getDeviceIds
 * builds a TelephonyManagerEx with the context and asks it for the device id of each slot. Every
 * reflective failure is turned into -1 or null instead of an exception.
 */
package app.telephony;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/***
 * 联发科双卡处理类。
 * 利用反射机制获取联发科系统类提供的功能
 */
public final class MediatekSimInfo {
    public final Context context;
    public final int slot1;
    public final int slot2;

    public MediatekSimInfo(Context context) {
        this.context = context;
        int gemini1 = readIntField("com.android.internal.telephony.Phone", "GEMINI_SIM_1");
        String phoneClassName;
        // Both slots are read from whichever class supplied GEMINI_SIM_1. If neither class has it,
        // both slots stay -1, and gemini1 is reused below to carry the slot 2 value.
        if (gemini1 < 0) {
            gemini1 = readIntField(phoneClassName = "com.android.internal.telephony.PhoneConstants", "GEMINI_SIM_1");
            if (gemini1 < 0) {
                slot1 = -1;
                gemini1 = -1;
            } else {
                slot1 = gemini1;
                int gemini2 = readIntField(phoneClassName, "GEMINI_SIM_2");
                gemini1 = gemini2;
            }
        } else {
            slot1 = gemini1;
            phoneClassName = "com.android.internal.telephony.Phone";
            int gemini2 = readIntField(phoneClassName, "GEMINI_SIM_2");
            gemini1 = gemini2;
        }
        slot2 = gemini1;
    }

    /**
     * Any failure gives -1: a missing class or field, a non-Integer value (cast error), or a null
     * value (unboxing error).
     */
    public static int readIntField(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getField(fieldName);
            field.setAccessible(true);
            return (Integer) field.get(null);
        } catch (Exception e) {
            return -1;
        }
    }

    public final List<String> invokeDeviceIds(Class<?> cls, Object instance, String methodName) {
        try {
            Method method = cls.getMethod(methodName, int.class);
            // Slot 1 is queried before slot 2, and if either call fails the whole result is null.
            return Arrays.asList(new String[]{(String) method.invoke(instance, slot1),
                    (String) method.invoke(instance, slot2)});
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only slot1 is checked, so slot2 may still be -1 when this is true.
     */
    public final boolean isAvailable() {
        return slot1 >= 0;
    }

    /**
     * A new TelephonyManagerEx is built on each call through its Context constructor.
     */
    public final List<String> getDeviceIds() {
        try {
            Class<?> managerExClz = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
            //获取带参数的构造函数
            Constructor<?> constructor = managerExClz.getDeclaredConstructor(Context.class);
            //获取构造实例
            Object instance = constructor.newInstance(context);
            //调用getDeviceId
            return invokeDeviceIds(managerExClz, instance, "getDeviceId");
        } catch (Exception e) {
            return null;
        }
    }
}
