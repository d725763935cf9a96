/*
 * Collects the app key, channel and version name and code from the package manifest and caches
 * each one in a static field, so later calls return the stored value without reading it again.
 * checkAppKey and checkPermissions validate this setup: each returns 0 on success, or a nonzero
 * code at the first failure it finds. The three permission lists are filled in the static
 * initializer, and checkPermissions may add a permission derived from the package name to the
 * required list before it scans the lists. setChannel stores a new channel in shared preferences
 * and in the static field, then calls loadChannel.
 */
package cn.jiguang.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.device5.DeviceInfo;
import cn.jiguang.dispatch.ActionDispatch;
import cn.jiguang.internal.JConstants;
import cn.jiguang.logging.Logger;
import cn.jiguang.startup.PushInitializer;
import cn.jiguang.util3.PackageUtils;
import cn.jiguang.util3.StringUtils;

import app.main.module.codec.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class AppInfoManager {
  /**
   * Permissions that must be declared in the manifest; if one is missing, checkPermissions returns
   * 1002.
   */
  public static final ArrayList<String> requiredPerms = new ArrayList<>();

  /**
   * Permissions checked only as granted; missing ones are logged at info level and do not change
   * the result.
   */
  public static final ArrayList<String> optionalPerms = new ArrayList<>();

  /**
   * Like optionalPerms, but missing ones are logged at notice level; they also never change the
   * result.
   */
  public static final ArrayList<String> extraPerms = new ArrayList<>();

  static {
    requiredPerms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    requiredPerms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    extraPerms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    extraPerms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    extraPerms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    optionalPerms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    optionalPerms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    optionalPerms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    optionalPerms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  /**
   * An empty value marks the key as not yet loaded; once a non-empty key is read, loadAppKey
   * returns it without querying the package manager.
   */
  public static String cachedAppKey = "";

  /**
   * Null until reading JConstants.APP_KEY throws; while it is non-null, getAppKey skips the
   * constant and goes through loadAppKey.
   */
  public static Boolean appKeyFlag;

  /**
   * Null means not resolved yet; loadChannel does work only while this is null.
   */
  public static String channel;

  public static Pair<String, Long> versionPair;

  /**
   * Returns 10001 if no key is found and 1008 if the key has the wrong length, for example 23
   * characters, and logs an error and posts a notification before returning either code; otherwise
   * it returns 0.
   */
  public static int checkAppKey(Context context) {
    String str = getAppKey(context);
    if (TextUtils.isEmpty(str)) {
      Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      PackageUtils.showNotification(context, StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
      return 10001;
    }
    // a valid app key is exactly 24 characters long
    if (str.length() != 24) {
      Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
      PackageUtils.showNotification(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
      return 1008;
    }
    return 0;
  }

  public static int checkPermissions(Context context) {
    loadChannel(context);
    // If any of the three feature bits is set, the app must hold the permission formed by its
    // package name plus PushInitializer.permissionSuffix; without it the method returns 1001
    // before scanning any list.
    if (FeatureProbe.getInstance().getAvailableBit1() || FeatureProbe.getInstance().getAvailableBit2() || FeatureProbe.getInstance().getAvailableBit16()) {
      String str = context.getPackageName() + PushInitializer.permissionSuffix;
      if (!PackageUtils.hasPermission(context, str)) {
        Logger.fatal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        return 1001;
      }
      // Adding the derived permission to the required list makes the loop below also check that it
      // is declared in the manifest.
      requiredPerms.add(str);
    }
    Iterator<String> iterator;
    // Required permissions are checked as requested in the manifest, not as granted, and the first
    // missing one ends the check.
    for (iterator = requiredPerms.iterator(); iterator.hasNext(); ) {
      String str = iterator.next();
      if (!PackageUtils.hasRequestedPermission(context, str)) {
        Logger.fatal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        return 1002;
      }
    }
    for (iterator = optionalPerms.iterator(); iterator.hasNext(); ) {
      String str = iterator.next();
      if (!PackageUtils.hasPermission(context, str))
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }
    for (iterator = extraPerms.iterator(); iterator.hasNext(); ) {
      String str = iterator.next();
      if (!PackageUtils.hasPermission(context, str))
        Logger.notice(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // Reached only after every required check passes, since the optional and extra loops never
    // return early.
    ActionDispatch.getData(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
    return 0;
  }

  /**
   * A non-empty JConstants.APP_KEY is used while appKeyFlag is null; otherwise, or if reading the
   * constant throws, the key comes from the manifest through loadAppKey.
   */
  public static String getAppKey(Context paramContext) {
    try {
      if (appKeyFlag == null && !TextUtils.isEmpty(JConstants.APP_KEY))
        return JConstants.APP_KEY;
    } catch (Throwable throwable) {
      appKeyFlag = false;
    }
    loadAppKey(paramContext);
    return cachedAppKey;
  }

  public static long legacyVersionCode(PackageInfo paramPackageInfo) {
    return paramPackageInfo.versionCode;
  }

  /**
   * Reads the key from application meta-data, lower-cases it with the default locale and caches
   * it. Any exception is swallowed, so a failure returns the current cache, which is empty if
   * nothing was loaded before.
   */
  public static String loadAppKey(Context paramContext) {
    if (!TextUtils.isEmpty(cachedAppKey))
      return cachedAppKey;
    if (!TextUtils.isEmpty(cachedAppKey))
      return cachedAppKey;
    try {
      if (paramContext != null) {
        // 128 == PackageManager.GET_META_DATA
        ApplicationInfo applicationInfo = paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(), 128);
        String str1 = "";
        if (applicationInfo != null && applicationInfo.metaData != null) {
          str1 = readMetaString(applicationInfo.metaData, StringDecoder.decode(new byte[]{}, new byte[]{}));
          if (!TextUtils.isEmpty(str1))
            str1 = str1.toLowerCase(Locale.getDefault());
        }
        String str2 = "";
        if (TextUtils.isEmpty("") || TextUtils.isEmpty(str1)) {
          cachedAppKey = str1;
        } else {
          str2 = "".toLowerCase(Locale.getDefault());
          if (str2.contains(str1)) {
            cachedAppKey = str1;
          } else {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
            Logger.alert(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        }
      } else {
        // With a null context nothing is read, so the cache stays as it was.
        Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      } 
    } catch (Throwable throwable) {}
    return cachedAppKey;
  }

  /**
   * Prefers the value from DeviceInfo; if that is null, it falls back to manifest meta-data with
   * non-printable characters stripped. Exceptions are swallowed, and a failure before channel is
   * assigned leaves it null, so the next call tries again.
   */
  public static String loadChannel(Context paramContext) {
    if (channel == null && paramContext != null)
      try {
        channel = DeviceInfo.getDefaultEmptyString(paramContext);
        if (channel != null) {
          Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        } else {
          ApplicationInfo applicationInfo = paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(), 128);
          if (applicationInfo != null && applicationInfo.metaData != null && !TextUtils.isEmpty(channel = readMetaString(applicationInfo.metaData, StringDecoder.decode(new byte[]{}, new byte[]{}))))
            channel = StringUtils.stripNonPrintable(channel);
          Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        } 
      } catch (Throwable throwable) {} 
    return channel;
  }

  /**
   * Builds the pair only once. A null PackageInfo or an exception leaves versionPair null, so the
   * next call tries again.
   */
  public static Pair<String, Long> loadVersion(Context paramContext) {
    if (versionPair == null)
      try {
        PackageInfo packageInfo = PackageUtils.getCurrentPackageInfo(paramContext, 0);
        if (packageInfo != null) {
          String str = packageInfo.versionName;
          // The length limit is counted in encoded bytes, not characters: a 35-byte name keeps
          // only its first 30 bytes.
          byte[] arrayOfByte = str.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
          // keep at most 30 bytes of the version name
          if (arrayOfByte.length > 30)
            str = new String(arrayOfByte, 0, 30); 
          long l = versionCodeOf(packageInfo);
          versionPair = new Pair<>(str, Long.valueOf(l));
        } else {
          Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
      } catch (Throwable throwable) {
        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      }  
    return versionPair;
  }

  /**
   * getLongVersionCode exists from API 28; older releases fall back to the int versionCode, which
   * legacyVersionCode widens to long.
   */
  public static long versionCodeOf(PackageInfo paramPackageInfo) {
    if (Build.VERSION.SDK_INT >= 28)
      return paramPackageInfo.getLongVersionCode(); 
    return legacyVersionCode(paramPackageInfo);
  }

  /**
   * Bundle.get is used so that non-string meta-data also works; a numeric value such as 12345
   * comes back as "12345". A null bundle or a missing key gives null.
   */
  public static String readMetaString(Bundle paramBundle, String paramString) {
    if (paramBundle == null)
      return null; 
    Object object = paramBundle.get(paramString);
    if (object == null)
      return null; 
    return object.toString();
  }

  /**
   * Sets the field before saving the value and calling loadChannel, so loadChannel returns at once
   * unless the given value is null, in which case it resolves the channel again.
   */
  public static void setChannel(Context paramContext, String paramString) {
    channel = paramString;
    SharedPrefs.putAll(paramContext, new Setting[] { ((Setting) Setting.createDefaultEmptyString()).setValue(paramString) });
    loadChannel(paramContext);
  }
}
