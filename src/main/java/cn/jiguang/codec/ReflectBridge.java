/*
 * Reaches code in another class only through reflection, with class, method and field names
 * decoded at run time, and turns each result into a typed value with a fallback. invokeBridge is
 * the shared entry point: getLongValue, getPackageInfo and getStringValue each call it with a
 * different integer selector and check the returned type. The other getters read a static field or
 * chain two method calls directly, catching every Throwable and logging it. getBooleanField and
 * getCachedString keep what they read in static fields so that later calls skip the reflection.
 */
package cn.jiguang.codec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import app.main.module.codec.StringDecoder;
import cn.jiguang.log.Logger2;

public class ReflectBridge {
    /**
     * Filled by getCachedString; only a non-empty value stops later lookups.
     */
    public static String cachedString;
    /**
     * Filled by getBooleanField; null means not yet read.
     */
    public static Boolean cachedFlag;

    /**
     * Uses selector 20; returns 0 when the bridge returns null or anything other than a Long.
     */
    public static long getLongValue(Context context) {
        Object long2 = invokeBridge(context, null, 20, null, null);
        long long3 = 0l;
        if(long2 instanceof Long){
            long3 = (long) long2;
        }
        return long3;
    }


    /**
     * Uses selector 98 and forwards objArr as the bridge's varargs; returns null unless the result
     * is a PackageInfo.
     */
    public static PackageInfo getPackageInfo(Context context, Object... objArr) {
        PackageInfo object = null;
        Object pkgInfo = invokeBridge(context, null, 98, null, null,objArr);
        if(pkgInfo instanceof PackageInfo){
            object = (PackageInfo)pkgInfo;
        }
        return object;
    }



    // Calls a static method of another class by reflection; null on any failure
    public static Object invokeBridge(Context context, String str, int i, String str2, Bundle bundle, Object... objArr){
        Object object = null ;
        try{
            Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The target must be a static method whose parameters match (Context, String, int,
            // String, Bundle, Object[]) exactly, since invoke passes null as the receiver.
            Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),Context.class, String.class, int.class, String.class, Bundle.class, Object[].class);
              object = declaredMethod.invoke(null, context, str, i, str2, bundle, objArr);
       } catch (Throwable th) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + th.getMessage());
        }
        return object;
    }


    public static Map<Integer, Bundle> getBundleMap() {
        Map<Integer, Bundle> integerBundleMap = null;
        try{
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method m1 = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method m2 = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // m1 is called statically and its result becomes the receiver of m2. If m1 returns
            // null, invoke throws and the method returns null.
            Object obj2 = m2.invoke(m1.invoke(null));
            if (obj2 instanceof Map) {
                integerBundleMap = (Map) obj2;
            }
        }catch (Throwable th) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }

        return integerBundleMap;
    }


    public static int getIntField() {
        int aInt = 0;
        try{
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Field declaredField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible lets the read succeed on a private field, and get(null) requires the
            // field to be static.
            declaredField.setAccessible(true);
            Object obj = declaredField.get(null);
            // Any non-Integer value, including null, leaves the default 0.
            if (obj instanceof Integer) {
                aInt = (int) obj;
            }
        }catch (Throwable th){
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + th.getMessage());
        }
        return aInt;
    }


    public static String getStringValue(Context context){
        // Uses selector 6; returns null when the bridge fails or returns a non-String.
        Object obj = invokeBridge(context, null, 6, null, null);
        String Str = null;
        if (obj instanceof String) {
            Str = (String) obj;
        }
        return Str;
    }


    public static String getStringField(){
        // Defaults to the empty string, whereas getStringValue defaults to null.
        String str = "";
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}));
            Field declaredField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            declaredField.setAccessible(true);
            Object obj = declaredField.get(null);
            if (obj instanceof String) {
                str = (String) obj;
            }
        } catch (Throwable th) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + th.getMessage());
        }
        return str;
    }


    public static boolean getBooleanField() {
        Field field;
        boolean z = false;
        try{
            if (cachedFlag != null) {return cachedFlag;}
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getField finds only public fields, including inherited ones, unlike the
            // getDeclaredField calls elsewhere.
            field = clazz.getField(StringDecoder.decode(new byte[]{},new byte[]{}));
            field.setAccessible(true);
            Object obj = field.get(null);
            if (obj instanceof Boolean) {
                cachedFlag = ((Boolean) obj);
            }
            // If the field was not a Boolean, cachedFlag is still null and unboxing it throws, so
            // the catch below makes the method return false.
            return cachedFlag;
        }catch (Throwable th){
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + th.getMessage());
        }
        return z;
    }


    public static String getCachedString() {
        String str;
        try{
            // An empty cache counts as unread, so an empty field value is fetched again on every
            // call.
            if (!TextUtils.isEmpty(cachedString)) {
                str = cachedString;
                return str;
            }
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Field declaredField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            Object obj = declaredField.get(null);
            if (obj instanceof String) {
                cachedString = (String) obj;
            }
            // When the field holds a non-String and nothing was cached, this returns null. Only a
            // thrown error gives the empty string.
            str = cachedString;
        }catch (Throwable th) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + th.getMessage());
            str = "";
        }
        return str;
    }



}
