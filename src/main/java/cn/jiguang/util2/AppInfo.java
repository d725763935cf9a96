/*
 * Reads the app's version name and label from package info and caches them in static fields, and
 * also offers a reflective lookup of a no-argument static value and a check of whether this
 * process is in the foreground. getVersionName and getAppLabel call loadPackageInfo only while
 * their field is null and return an empty string if loading failed.
 */
package cn.jiguang.util2;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import cn.jiguang.util3.PackageUtils;

import app.main.module.codec.StringDecoder;

public class AppInfo {

  public static String versionName;
  public static String appLabel;

  public static Object invokeNoArgMethod(Class<?> cls, String methodName) throws IllegalAccessException, NoSuchMethodException,
      InvocationTargetException {
    Method method = cls.getMethod(methodName);
    // The class is passed as the receiver, which invoke ignores for a static method; getMethod
    // finds only public methods.
    return method.invoke(cls);
  }

  public static String getReflectedValue() {
    try {
      Class<?> cls = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
      Object result = invokeNoArgMethod(cls, StringDecoder.decode(new byte[] {}, new byte[] {}));
      // String.valueOf turns a null result into the text "null", while any reflection failure
      // returns a real null.
      return String.valueOf(result);
    } catch (Throwable throwable) {
      return null;
    }
  }

  public static String getVersionName(Context context) {
    if (versionName == null) {
      loadPackageInfo(context);
    }
    // A failed load leaves the field null, so every later call retries loadPackageInfo.
    return versionName == null ? "" : versionName;
  }

  public static String getAppLabel(Context context) {
    if (appLabel == null) {
      loadPackageInfo(context);
    }
    return appLabel == null ? "" : appLabel;
  }

  public static void loadPackageInfo(Context context) {
    try {
      PackageInfo packageInfo = PackageUtils.getPackageInfo2(context, 0);
      if (packageInfo != null) {
        String verName = packageInfo.versionName;
        int labelRes = packageInfo.applicationInfo.labelRes;
        // A label resource id of 0 makes getString throw, leaving both fields unset; the label is
        // stored before the version is read, so a null versionName throwing below still leaves the
        // label cached.
        appLabel = context.getResources().getString(labelRes);
        // Names longer than 30 characters are cut to their first 30; a 34-character name keeps
        // indices 0 to 29.
        versionName = verName.length() > 30 ? verName.substring(0, 30) : verName;
      } else {
        Logger2.debugQuiet(StringDecoder.decode(new byte[] {}, new byte[] {}),
            StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    } catch (Throwable throwable) {
      Logger2.debugQuiet(StringDecoder.decode(new byte[] {}, new byte[] {}),
          StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  // Whether this app's process is the one the user sees now.
  public static boolean isForeground(Context context) {
    try {
      android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
      if (processes != null) {
        int pid = android.os.Process.myPid();
        for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
          if (info.pid == pid) {
            // Only this process's own entry decides; a null list, a process missing from the list
            // or any error gives false.
            return info.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
          }
        }
      }
    } catch (Throwable ignored) {
    }
    return false;
  }
}
