/*
 * Takes a finished download to the system installer and answers related questions about the APK
 * and its installed state, all through static helpers. An install enters through startInstall,
 * which either calls doInstall directly or waits for a registered preprocessor's callback.
 * doInstall applies per-download settings, then either delegates to InstallErrorHandler or uses
 * installDownloadedApk to schedule installApk on an IO thread. installApk parses and caches the
 * APK's PackageInfo, logs the parse, and checks for a package-name mismatch before it launches the
 * installed app or builds an install intent, which listeners and interceptors may stop. Other
 * helpers compare parsed, cached or recorded version codes with PackageManager, format byte sizes,
 * build file names, restart downloads and report install events.
 */
package com.ss.android.socialbase.appdownloader;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.ss.android.socialbase.appdownloader.depend.AppNotificationEventListener;
import com.ss.android.socialbase.appdownloader.depend.DownloadDepend;
import com.ss.android.socialbase.appdownloader.event.DownloadEventLogger;
import com.ss.android.socialbase.appdownloader.depend.FileUriFactory;
import com.ss.android.socialbase.appdownloader.depend.InstallInterceptor;
import com.ss.android.socialbase.appdownloader.depend.InstallPreprocessor;
import com.ss.android.socialbase.appdownloader.depend.InstallProceedCallback;
import com.ss.android.socialbase.appdownloader.util.RomUtils;
import com.ss.android.socialbase.appdownloader.util.parser.ApkParser;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IDownloadNotificationEventListener;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;
import com.ss.android.socialbase.downloader.utils.SystemUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadInstallUtils {
   /**
    * Shared between startInstall and the preprocessor callback. startInstall presets it to 1 and
    * returns whatever it holds when beforeInstall returns, so only a callback that runs
    * synchronously changes that return value.
    */
   public static int installResult;
   /**
    * Set on the first call to getNotificationChannelId; a non-null value makes later calls skip
    * building and registering the channel.
    */
   public static NotificationChannel notificationChannel;

   /**
    * Flags passed to every PackageManager and ApkParser lookup in this class: 16384 when the
    * holder enables extra package flags, otherwise 0.
    */
   public static int getPackageInfoFlags() {
      return AppDownloadHolder.getInstance().useExtraPackageFlags() ? 16384 : 0;
   }

   /**
    * Maps a downloader status to a smaller code: 0 stays 0, -2 gives 2, 1 gives 4, and any
    * downloading status or 11 gives 1. A status that is over gives 3, and anything else gives 0.
    * The explicit checks run first, so status 1 returns 4 without consulting isDownloading.
    */
   public static int convertDownloadStatus(int status) {
      if(status == 0) {
         return 0;
      } else if(status == -2) {
         return 2;
      } else if(status == 1) {
         return 4;
      } else if(!DownloadStatus.isDownloading(status) && status != 11) {
         return DownloadStatus.isDownloadOver(status)?3:0;
      } else {
         return 1;
      }
   }

   public static int dip2Px(Context context, float dp) {
      // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
      // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
      return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
   }

   /**
    * Without a preprocessor, the install runs now and its code is returned. With one, the install
    * waits until onProceed calls performInstall. The caller receives that real code only if
    * onProceed runs before beforeInstall returns; otherwise it receives the preset 1.
    */
   public static int startInstall(final Context context, final int id, final boolean fromNotification) {
      InstallPreprocessor preprocessor = AppDownloadHolder.getInstance().getInstallPreprocessor();
      if(preprocessor == null) {
         return doInstall(context, id, fromNotification);
      }
      // Looked up only for the preprocessor, which receives it even when no download has this id.
      DownloadInfo downloadInfo = Downloader.getInstance(context).getDownloadInfo(id);
      installResult = 1;
      // The preprocessor decides when the actual install may go on
      preprocessor.beforeInstall(downloadInfo, new InstallProceedCallback() {
         @Override
         public void onProceed() {
            DownloadInstallUtils.setInstallResult(DownloadInstallUtils.performInstall(context, id, fromNotification));
         }
      });
      return installResult;
   }

   /**
    * Returns 1 when an installer, launcher, vendor service or interceptor took over, and 2 when a
    * mismatch check or install listener stopped it. Returns 0 when no intent could be built or
    * startActivity failed. It blocks on a process and on APK parsing, which is why
    * installDownloadedApk runs it on an IO thread.
    */
   public static int installApk(Context context, int id, boolean fromNotification, DownloadInfo info, File file) {
      // Only files under the system data directory get the extra command step below; external
      // storage paths skip it.
      boolean inDataDirectory = file.getPath().startsWith(Environment.getDataDirectory().getAbsolutePath());
      if(inDataDirectory) {
         // Files inside the data directory are prepared by a command before installing
         Process process = null;
         try {
            List<String> command = new ArrayList<>();
            // The command words come from a string split on whitespace, and the file's absolute
            // path is appended as the last argument.
            StringTokenizer tokenizer = new StringTokenizer(StringDecoder.decode(new byte[]{}, new byte[]{}));
            while(tokenizer.hasMoreTokens()) {
               command.add(tokenizer.nextToken());
            }
            command.add(file.getAbsolutePath());
            process = Runtime.getRuntime().exec(command.toArray(new String[0]));
            // waitFor blocks until the command ends, so it finishes before the file is parsed and
            // handed to the installer. Failures are printed and ignored, and finally destroys the
            // process on every path.
            process.waitFor();
         } catch (Throwable e) {
            e.printStackTrace();
         } finally {
            if(process != null) {
               process.destroy();
            }
         }
      }

      PackageInfo packageInfo = null;
      Throwable parseError;
      // A parse failure is kept in parseError rather than rethrown, so it can become the cause of
      // the logged exception. On success, the real package name is recorded as the info's file
      // package name, which sendInstallEvent reports later.
      try {
         packageInfo = parseApkPackageInfo(info, file);
         if(packageInfo != null) {
            info.setFilePackageName(packageInfo.packageName);
         }
         parseError = null;
      } catch (Throwable e) {
         parseError = e;
      }

      // The logger receives error 2001, wrapping the parse cause, when no PackageInfo was
      // obtained, or code 11 with a null exception when parsing succeeded.
      if(AppDownloadHolder.getInstance().getDownloadEventLogger() != null) {
         DownloadEventLogger logger;
         BaseException exception = null;
         int errorCode;
         if(packageInfo == null) {
            exception = new BaseException(2001, parseError);
            logger = AppDownloadHolder.getInstance().getDownloadEventLogger();
            errorCode = exception.getErrorCode();
         } else {
            logger = AppDownloadHolder.getInstance().getDownloadEventLogger();
            errorCode = 11;
         }
         logger.onApkParsed(info, exception, errorCode);
      }

      // A mismatch that a listener or interceptor chooses to stop ends the install with 2 before
      // any intent is built.
      if(handlePackageNameMismatch(context, info, packageInfo)) {
         return 2;
      }

      // Behind a bug-fix setting, the parsed package name and version code go into temp cache
      // data. isSameVersionInstalled falls back to them when the APK file is gone.
      if(packageInfo != null && DownloadSetting.obtain(info.getId()).optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         info.getTempCacheData().put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.packageName);
         info.getTempCacheData().put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
      }

      // A one-element array lets createInstallIntent report a listener interception separately
      // from its null return; it stays 0 unless set.
      int[] interceptResult = new int[1];
      Intent intent;
      // isApkInstalled is true only for a non-null packageInfo whose version is not newer than the
      // installed one. In that case the app is launched instead of reinstalled.
      if(isApkInstalled(context, info, packageInfo)) {
         String packageName = packageInfo.packageName;
         // getLaunchIntentForPackage returns null for a package without a launcher activity, which
         // leads to the return of 0 below.
         intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
      } else {
         // Only installs not started from a notification try the vendor service. On success a flag
         // is stored in temp cache data, and 1 is returned without building an intent.
         if(!fromNotification && installByVendorService(context, id, file)) {
            info.getTempCacheData().put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            return 1;
         }
         intent = createInstallIntent(context, info, file, fromNotification, interceptResult);
      }

      if(intent == null) {
         // A null intent means 2 if a listener intercepted, and 0 if no Uri or launch intent could
         // be obtained.
         return interceptResult[0] == 1 ? 2 : 0;
      }

      // NEW_TASK is required because the context may be an application context rather than an
      // Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // Downloads with a positive link mode get a boolean extra on the intent, but only when the
      // per-download setting equals 1.
      if(info.getLinkMode() > 0 && DownloadSetting.obtain(info.getId()).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1) {
         intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
      }

      // InstallIntentInterceptor is consulted only when no listener intercepted earlier; if it
      // handles the intent, the result is 1.
      if(interceptResult[0] == 0 && InstallIntentInterceptor.tryIntercept(context, info, intent, fromNotification)) {
         return 1;
      }
      return startInstallActivity(context, intent);
   }

   /**
    * A registered app installer gets the first chance; if it throws, that counts as a refusal.
    * Otherwise the intent is started directly. Returns 1 on either success and 0 if startActivity
    * throws, for example when no activity handles the intent.
    */
   public static int startInstallActivity(Context context, Intent intent) {
      try {
         if(AppDownloadHolder.getInstance().getAppInstaller() != null && AppDownloadHolder.getInstance().getAppInstaller().installApp(intent)) {
            return 1;
         }
      } catch (Throwable e) {
         ;
      }

      try {
         context.startActivity(intent);
         return 1;
      } catch (Throwable e) {
         return 0;
      }
   }

   /**
    * Returns null when no file Uri can be made, leaving interceptResult untouched, or when a
    * listener intercepts. Whenever a Uri exists, it writes 1 or 0 into interceptResult[0].
    */
   public static Intent createInstallIntent(Context context, DownloadInfo info, @NonNull File file, boolean fromNotification, int[] interceptResult) {
      IDownloadFileUriProvider fileUriProvider = Downloader.getInstance(context).getDownloadFileUriProvider(info.getId());
      String authority = AppDownloadHolder.getInstance().getFileProviderAuthority();
      Uri uri = getFileUri(info.getId(), fileUriProvider, context, authority, file);
      if(uri == null) {
         return null;
      }

      Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // From API 24 the Uri is normally a content Uri, and the receiving installer needs read
      // permission on it.
      if(Build.VERSION.SDK_INT >= 24) {
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
      intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));

      AppNotificationEventListener eventListener = AppDownloadHolder.getInstance().getNotificationEventListener();
      int intercepted;
      if(eventListener != null) {
         intercepted = eventListener.interceptAfterNotificationSuccess(info.getId(), fromNotification) ? 1 : 0;
      } else {
         intercepted = 0;
      }

      // If a per-download listener exists, its answer replaces the global listener's answer rather
      // than combining with it: global true and per-download false gives 0.
      IDownloadNotificationEventListener notificationEventListener = Downloader.getInstance(context).getDownloadNotificationEventListener(info.getId());
      if(notificationEventListener != null) {
         intercepted = notificationEventListener.interceptAfterNotificationSuccess(fromNotification) ? 1 : 0;
      }

      interceptResult[0] = intercepted;
      if(intercepted != 0) {
         return null;
      }
      return intent;
   }

   /**
    * Returns null when either path part is empty or the file does not exist. Otherwise it logs the
    * path and length, then parses through the cache in parseApkPackageInfo.
    */
   public static PackageInfo getApkPackageInfo(Context context, DownloadInfo info, String savePath, String name) {
      if(!TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(name)) {
         File file = new File(savePath, name);
         if(!file.exists()) {
            return null;
         }
         Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.length());
         return parseApkPackageInfo(info, file);
      }
      return null;
   }

   /**
    * With a DownloadInfo, the parse result is cached on it so repeated checks reuse it. A null
    * result is stored too, but the next call parses again because only a non-null cached value is
    * used. Without an info, every call parses with the app context.
    */
   public static PackageInfo parseApkPackageInfo(DownloadInfo info, File file) {
      if(info == null) {
         return ApkParser.parsePackageInfo(DownloadComponentManager.getAppContext(), file, getPackageInfoFlags());
      }

      PackageInfo packageInfo = info.getPackageInfo();
      if(packageInfo == null) {
         packageInfo = ApkParser.parsePackageInfo(DownloadComponentManager.getAppContext(), file, getPackageInfoFlags());
         info.setPackageInfo(packageInfo);
      }
      return packageInfo;
   }

   /**
    * Tries the per-download provider first, and only if there is none the global factory; an
    * exception from either counts as null. The fallback uses FileProvider on API 24+ with a
    * non-empty authority, and Uri.fromFile otherwise. FileProvider throws for files outside its
    * configured paths; that is printed and null is returned.
    */
   public static Uri getFileUri(int id, IDownloadFileUriProvider provider, Context context, String authority, File file) {
      Uri uri;
      if(provider != null) {
         try {
            uri = provider.getUriForFile(authority, file.getAbsolutePath());
         } catch (Throwable e) {
            uri = null;
         }
      } else {
         FileUriFactory uriFactory = AppDownloadHolder.getInstance().getFileUriFactory();
         if(uriFactory != null) {
            try {
               uri = uriFactory.getUriForFile(id, authority, file.getAbsolutePath());
            } catch (Throwable e) {
               uri = null;
            }
         } else {
            uri = null;
         }
      }

      if(uri == null) {
         try {
            if(Build.VERSION.SDK_INT >= 24 && !TextUtils.isEmpty(authority)) {
               uri = FileProvider.getUriForFile(context, authority, file);
            } else {
               uri = Uri.fromFile(file);
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }
      return uri;
   }

   /**
    * Formats with a space between number and unit, passing fixedFormat true so one fixed pattern
    * is used.
    */
   public static String formatFileSize(long size) {
      return formatBytes(size, true);
   }

   /**
    * Divides by the unit only when it exceeds 1; for example, 1536 with unit 1024 gives 1.5. The
    * number is formatted with a pattern chosen by comparing unitName with a fixed string, and the
    * unit name follows with no space.
    */
   public static String formatSizeWithUnit(long size, long unit, String unitName) {
      double value = (double)size;
      if(unit > 1L) {
         value = value / (double)unit;
      }

      return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(unitName)?(new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}))).format(value) + unitName:(new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}))).format(value) + unitName;
   }

   /**
    * Same scaling as formatSizeWithUnit, with a single space before the unit name. One pattern is
    * used when fixedFormat is set or unitName equals either of two fixed names, and the other
    * pattern otherwise.
    */
   public static String formatSizeWithSpacedUnit(long size, long unit, String unitName, boolean fixedFormat) {
      double value = (double)size;
      if(unit > 1L) {
         value = value / (double)unit;
      }

      StringBuilder builder;
      DecimalFormat format;
      if(!fixedFormat && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(unitName) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(unitName)) {
         builder = new StringBuilder();
         format = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         builder = new StringBuilder();
         format = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return builder.append(format.format(value)).append(" ").append(unitName).toString();
   }

   /**
    * Units run from 2^40 down to 1, and the first unit not larger than size is used. For example,
    * 1,572,864 bytes is below 2^30 but at least 2^20, so index 2 gives 1.5. Because the last unit
    * is 1, every size of 1 or more sets a result.
    */
   public static String formatBytes(long size, boolean fixedFormat) {
      long[] units = {1L << 40, 1L << 30, 1L << 20, 1L << 10, 1L};
      String[] unitNames = new String[5];
      unitNames[0] = StringDecoder.decode(new byte[]{}, new byte[]{});
      unitNames[1] = StringDecoder.decode(new byte[]{}, new byte[]{});
      unitNames[2] = StringDecoder.decode(new byte[]{}, new byte[]{});
      unitNames[3] = StringDecoder.decode(new byte[]{}, new byte[]{});
      unitNames[4] = StringDecoder.decode(new byte[]{}, new byte[]{});
      // Zero and negative sizes skip scaling and return a fixed string plus the smallest unit
      // name.
      if(size < 1L) {
         return StringDecoder.decode(new byte[]{}, new byte[]{}) + unitNames[4];
      }

      String result = null;
      for(int i = 0; i < 5; ++i) {
         long unit = units[i];
         if(size >= unit) {
            result = formatSizeWithSpacedUnit(size, unit, unitNames[i], fixedFormat);
            break;
         }
      }
      return result;
   }

   /**
    * Builds a name from a JSON template in the settings, and returns "" when there is no setting,
    * no config object or an empty template. One leading character is stripped when it matches a
    * prefix. A template without a marker gets the name appended; otherwise String.format inserts
    * it, and a format error keeps the template unformatted.
    */
   public static String buildConfiguredFileName(String name, DownloadSetting setting) {
      if(setting != null) {
         JSONObject config = setting.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if(config != null) {
            String result = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!TextUtils.isEmpty(result) && result.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
               result = result.substring(1);
            }

            if(!TextUtils.isEmpty(result)) {
               if(!result.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                  result = result + name;
               } else {
                  try {
                     result = String.format(result, name);
                  } catch (Throwable e) {
                     ;
                  }
               }

               // Names longer than 255 characters keep only their last 255, so the end survives; a
               // 300-character result is cut to substring(45).
               if(result.length() > 255) {
                  return result.substring(result.length() - 255);
               }
            }
            return result;
         }
      }
      return "";
   }

   /**
    * Returns "" for an empty url. With preferGivenName, a non-empty given name wins. Otherwise the
    * last path segment wins, but only if it is non-empty and lacks a certain substring. A default
    * name fills in when neither source is usable.
    */
   public static String resolveFileName(String url, String name, String mimeType, boolean preferGivenName) {
      String segmentName = "";
      if(TextUtils.isEmpty(url)) {
         return "";
      }

      Uri uri = Uri.parse(url);
      if(preferGivenName) {
         if(TextUtils.isEmpty(name)) {
            if(!TextUtils.isEmpty(uri.getLastPathSegment()) && !uri.getLastPathSegment().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
               name = uri.getLastPathSegment();
            } else {
               name = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
         }
      } else {
         if(!TextUtils.isEmpty(uri.getLastPathSegment()) && !uri.getLastPathSegment().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            segmentName = uri.getLastPathSegment();
         }

         if(TextUtils.isEmpty(segmentName)) {
            if(TextUtils.isEmpty(name)) {
               name = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
         } else {
            name = segmentName;
         }
      }

      // When the MIME type matches the single type checked by matchesMimeType and the name lacks a
      // fixed suffix, that suffix is appended.
      return matchesMimeType(mimeType) && !name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? name + StringDecoder.decode(new byte[]{}, new byte[]{}) : name;
   }

   /**
    * A null or already finishing activity is skipped, and an exception from finish is printed
    * instead of thrown.
    */
   public static void finishActivitySafely(Activity activity) {
      try {
         if(activity != null && !activity.isFinishing()) {
            activity.finish();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Forwards unchanged to sendInstallEvent; installDownloadedApk calls it after installApk
    * finishes on the IO thread.
    */
   public static void reportInstallResult(DownloadInfo info, boolean fromNotification, int resultCode) {
      sendInstallEvent(info, fromNotification, resultCode);
   }

   /**
    * Copies the stored fields of the old download into a new request marked fromExistingTask. The
    * onlyWifi argument is ORed with the stored flag, so it can add the restriction but never
    * remove it. The settings string goes through parseJson, which yields null when it is empty or
    * invalid.
    */
   public static void restartDownload(DownloadInfo info, boolean autoResumed, boolean onlyWifi) {
      DownloadRequestBuilder builder = (new DownloadRequestBuilder(DownloadComponentManager.getAppContext(), info.getUrl())).title(info.getTitle()).name(info.getName()).savePath(info.getSavePath()).showNotification(info.isShowNotification()).autoInstallWithoutNotification(info.isAutoInstallWithoutNotification()).onlyWifi(info.isOnlyWifi() || onlyWifi).extra(info.getExtra()).mimeType(info.getMimeType()).extraHeaders(info.getExtraHeaders()).fromExistingTask(true).retryCount(info.getRetryCount()).backUpUrlRetryCount(info.getBackUpUrlRetryCount()).backUpUrls(info.getBackUpUrls()).minProgressTimeMsInterval(info.getMinProgressTimeMsInterval()).maxProgressCount(info.getMaxProgressCount()).autoResumed(autoResumed).needHttpsToHttpRetry(info.isNeedHttpsToHttpRetry()).packageName(info.getPackageName()).md5(info.getMd5()).expectFileLength(info.getExpectFileLength()).needDefaultHttpServiceBackUp(info.isNeedDefaultHttpServiceBackUp()).needReuseFirstConnection(info.isNeedReuseFirstConnection()).needIndependentProcess(info.isNeedIndependentProcess()).enqueueType(info.getEnqueueType()).force(info.isForce()).headConnectionAvailable(info.isHeadConnectionAvailable()).needRetryDelay(info.isNeedRetryDelay()).retryDelayTimeArray(info.getRetryDelayTimeArray()).downloadSetting(parseJson(info.getDownloadSettingString())).iconUrl(info.getIconUrl()).executorGroup(info.getExecutorGroup()).autoInstall(info.isAutoInstall());
      AppDownloadHolder.getInstance().addDownloadTask(builder);
   }

   /**
    * Only on API levels above 20 with a context. Compares a color resource with the first
    * attribute of a style, all IDs coming from ByteCodeValues, and returns true only when they are
    * equal. The labeled block lets a failure after the array was obtained jump to the shared
    * recycle at the end; any failure returns false.
    */
   public static boolean isNotificationColorMatching(Context context) {
      if(Build.VERSION.SDK_INT > 20 && context != null) {
         TypedArray array = null;
         check: {
            int color;
            int styledColor;
            try {
               int colorResId = ByteCodeValues.getColorResId();
               color = context.getResources().getColor(colorResId);
               int[] attrs = {ByteCodeValues.getFirstAttrId(), ByteCodeValues.getSecondAttrId()};
               array = context.obtainStyledAttributes(ByteCodeValues.getStyleResId(), attrs);
               styledColor = array.getColor(0, 0);
            } catch (Throwable e) {
               if(array != null) {
                  break check;
               }
               return false;
            }

            if(color == styledColor) {
               if(array != null) {
                  try {
                     array.recycle();
                  } catch (Throwable e) {
                     ;
                  }
               }
               return true;
            }

            if(array == null) {
               return false;
            }
         }

         try {
            array.recycle();
         } catch (Throwable e) {
            ;
         }
      }
      return false;
   }

   /**
    * A setting value of 1, which is also its default, turns this path off. Otherwise it needs a
    * vendor ROM match from RomUtils and an existing target service. It then starts that service
    * with an explicit intent carrying int extras 0 and 256, the file path and a fixed string. An
    * exception from startService is printed, and the method returns false.
    */
   public static boolean installByVendorService(Context context, int id, File file) {
      if(DownloadSetting.obtain(id).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1) == 1) {
         return false;
      }
      if(!RomUtils.isVendorRom() && !RomUtils.isVendorRomVariant()) {
         return false;
      }

      if(SystemUtils.checkServiceExists(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         Intent intent = new Intent();
         intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
         Bundle bundle = new Bundle();
         bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
         bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 256);
         bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getPath());
         bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         intent.putExtras(bundle);
         try {
            context.startService(intent);
            return true;
         } catch (Exception e) {
            e.printStackTrace();
            return false;
         }
      }
      return false;
   }

   /**
    * Passes checkApkFile true, so a download with no recorded version code is judged from its APK
    * file.
    */
   public static boolean isDownloadedAppInstalled(Context context, DownloadInfo info) {
      return checkAppInstalled(context, info, true);
   }

   /**
    * Acts only when the parsed package name differs from the expected one; a null expected name
    * also counts as different. Each listener present receives event 8. The global listener can
    * stop the install outright. The per-download listener is only notified, and the depend
    * decides, but only if it implements InstallInterceptor.
    */
   public static boolean handlePackageNameMismatch(Context context, DownloadInfo info, PackageInfo packageInfo) {
      if(packageInfo != null && !packageInfo.packageName.equals(info.getPackageName())) {
         AppNotificationEventListener eventListener = AppDownloadHolder.getInstance().getNotificationEventListener();
         if(eventListener != null) {
            eventListener.onNotificationEvent(info.getId(), 8, info.getPackageName(), packageInfo.packageName, "");
            if(eventListener.isPackageMismatchIntercepted()) {
               return true;
            }
         }

         IDownloadNotificationEventListener notificationEventListener = Downloader.getInstance(context).getDownloadNotificationEventListener(info.getId());
         if(notificationEventListener != null) {
            notificationEventListener.onNotificationEvent(8, info, packageInfo.packageName, "");
            DownloadDepend depend = AppDownloadHolder.getInstance().getDownloadDepend();
            if(depend instanceof InstallInterceptor && ((InstallInterceptor)depend).shouldInterceptPackageMismatch()) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Records the APK's version code on the info as a side effect, and treats NameNotFoundException
    * as not installed. Strict mode or a setting of 1 requires the installed version to be greater;
    * otherwise greater or equal suffices. For example, APK 100 with installed 100 gives true by
    * default and false in strict mode.
    */
   public static boolean isPackageInstalled(Context context, DownloadInfo info, PackageInfo packageInfo, boolean strictlyNewer) {
      if(packageInfo == null) {
         return false;
      }

      String packageName = packageInfo.packageName;
      int versionCode = packageInfo.versionCode;
      if(info != null) {
         info.setAppVersionCode(versionCode);
      }

      PackageInfo installedInfo = null;
      try {
         installedInfo = context.getPackageManager().getPackageInfo(packageName, getPackageInfoFlags());
      } catch (PackageManager.NameNotFoundException e) {
         ;
      }

      if(installedInfo == null) {
         return false;
      }

      int installedVersionCode = installedInfo.versionCode;
      if(strictlyNewer) {
         return versionCode < installedVersionCode;
      }
      if(info != null && DownloadSetting.obtain(info.getId()).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1) {
         return versionCode < installedVersionCode;
      }
      return versionCode <= installedVersionCode;
   }

   /**
    * Requires exact version equality between the downloaded package and the installed one. When
    * the APK file exists it is parsed. When it is gone, the temp-cache values stored by installApk
    * are used, but only if the bug-fix setting is on. Any exception is printed and yields false.
    */
   public static boolean isSameVersionInstalled(Context context, DownloadInfo info, String packageName) {
      boolean installed = false;
      if(context == null) {
         return false;
      }

      try {
         File file = new File(info.getSavePath(), info.getName());
         if(file.exists()) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.length() + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getUrl());
            PackageInfo apkInfo = parseApkPackageInfo(info, file);
            if(apkInfo == null) {
               return false;
            }
            if(!apkInfo.packageName.equals(packageName)) {
               return false;
            }

            int versionCode = apkInfo.versionCode;
            PackageInfo installedInfo;
            try {
               installedInfo = context.getPackageManager().getPackageInfo(packageName, getPackageInfoFlags());
            } catch (PackageManager.NameNotFoundException e) {
               installedInfo = null;
            }

            if(installedInfo == null || versionCode != installedInfo.versionCode) {
               return installed;
            }
         } else {
            if(!DownloadSetting.obtain(info.getId()).optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
               return installed;
            }

            // Fall back to the package data cached when the file was parsed
            String cachedPackageName = DownloadUtils.getString(info.getTempCacheData().get(StringDecoder.decode(new byte[]{}, new byte[]{})), null);
            // A missing cached version defaults to 0, which matches no installed version unless
            // that version is also 0.
            int cachedVersionCode = DownloadUtils.getInt(info.getTempCacheData().get(StringDecoder.decode(new byte[]{}, new byte[]{})), 0);
            if(cachedPackageName == null || TextUtils.isEmpty(cachedPackageName)) {
               return false;
            }
            if(!cachedPackageName.equals(packageName)) {
               return false;
            }

            PackageInfo installedInfo;
            try {
               installedInfo = context.getPackageManager().getPackageInfo(packageName, getPackageInfoFlags());
            } catch (PackageManager.NameNotFoundException e) {
               installedInfo = null;
            }

            if(installedInfo == null || cachedVersionCode != installedInfo.versionCode) {
               return installed;
            }
         }
         installed = true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return installed;
   }

   /**
    * A missing info gives false. With no recorded version code (zero or less) and checkApkFile
    * set, the APK file is parsed instead. Otherwise the recorded code is compared, so with
    * checkApkFile false a recorded 0 against installed 5 gives 0 <= 5, true.
    */
   public static boolean checkAppInstalled(Context context, DownloadInfo info, boolean checkApkFile) {
      if(info == null) {
         return false;
      }

      String packageName = info.getPackageName();
      int appVersionCode = info.getAppVersionCode();
      if(appVersionCode <= 0 && checkApkFile) {
         return isApkFileInstalled(context, info);
      }

      PackageInfo installedInfo = null;
      try {
         installedInfo = context.getPackageManager().getPackageInfo(packageName, getPackageInfoFlags());
      } catch (PackageManager.NameNotFoundException e) {
         ;
      }

      if(installedInfo == null) {
         return false;
      }
      if(DownloadSetting.obtain(info.getId()).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1) {
         return appVersionCode < installedInfo.versionCode;
      }
      return appVersionCode <= installedInfo.versionCode;
   }

   /**
    * An empty package name never matches. A match with the info's package name is enough.
    * Otherwise, when the info has a file name, it falls back to the on-disk check, which also
    * requires the installed version to be equal.
    */
   public static boolean matchesPackageName(DownloadInfo info, String packageName) {
      if(TextUtils.isEmpty(packageName)) {
         return false;
      } else if(!TextUtils.isEmpty(info.getPackageName()) && packageName.equals(info.getPackageName())) {
         return true;
      } else {
         return !TextUtils.isEmpty(info.getName()) && isSameVersionInstalled(DownloadComponentManager.getAppContext(), info, packageName);
      }
   }

   /**
    * True only when the JSON parses and a fixed key holds true. Invalid JSON is printed and gives
    * false.
    */
   public static boolean hasSettingFlag(String json) {
      if(TextUtils.isEmpty(json)) {
         return false;
      }

      try {
         if(new JSONObject(json).optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            return true;
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
      return false;
   }

   /**
    * A setting of 1 cancels the download's notification first. The activity tracked by
    * InstallErrorHandler is finished before installing. A second setting then decides between
    * InstallErrorHandler.install and the normal installDownloadedApk path.
    */
   public static int doInstall(Context context, int id, boolean fromNotification) {
      if(DownloadSetting.obtain(id).optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1) {
         DownloadNotificationManager.getInstance().cancelNotification(id);
      }

      finishActivitySafely(InstallErrorHandler.getInstance().getCurrentActivity());
      if(DownloadSetting.obtain(id).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1) {
         return InstallErrorHandler.getInstance().install(context, id, fromNotification);
      }
      return installDownloadedApk(context, id, fromNotification);
   }

   /**
    * Returns null for empty input and for anything that fails to parse, so callers must handle
    * null.
    */
   public static JSONObject parseJson(String json) {
      if(!TextUtils.isEmpty(json)) {
         try {
            return new JSONObject(json);
         } catch (Throwable e) {
            return null;
         }
      }
      return null;
   }

   /**
    * Returns its argument, so the callback can store and pass on a result in a single expression.
    */
   public static int setInstallResult(int result) {
      installResult = result;
      return result;
   }

   /**
    * Needs the info, a matching MIME type, a save path, a name and an existing file. Then it
    * queues installApk on an IO thread and returns 1 at once, meaning scheduled. The real code
    * goes to sendInstallEvent, and the install listener is told only when that code is 1. If any
    * requirement fails, an event with 2 is sent and 2 is returned.
    */
   public static int installDownloadedApk(final Context context, final int id, final boolean fromNotification) {
      final DownloadInfo info = Downloader.getInstance(context).getDownloadInfo(id);
      if(info != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info.getMimeType()) && !TextUtils.isEmpty(info.getSavePath()) && !TextUtils.isEmpty(info.getName())) {
         final File file = new File(info.getSavePath(), info.getName());
         if(file.exists()) {
            DownloadComponentManager.submitIOTask(new Runnable() {
               @Override
               public void run() {
                  int result = DownloadInstallUtils.installApk(context, id, fromNotification, info, file);
                  if(result == 1 && AppDownloadHolder.getInstance().getInstallListener() != null) {
                     AppDownloadHolder.getInstance().getInstallListener().onOpenInstaller(info, null);
                  }

                  DownloadInstallUtils.reportInstallResult(info, fromNotification, result);
               }
            });
            return 1;
         }
      }

      sendInstallEvent(info, fromNotification, 2);
      return 2;
   }

   /**
    * Returns a positive recorded version code without touching the file. Otherwise it parses the
    * APK and records the code it finds. Returns 0 when inputs are missing, the file is absent or
    * parsing throws.
    */
   public static int getApkVersionCode(Context context, DownloadInfo info) {
      if(context != null && info != null && !TextUtils.isEmpty(info.getSavePath()) && !TextUtils.isEmpty(info.getName())) {
         int appVersionCode = info.getAppVersionCode();
         if(appVersionCode > 0) {
            return appVersionCode;
         }

         try {
            PackageInfo packageInfo = getApkPackageInfo(context, info, info.getSavePath(), info.getName());
            if(packageInfo != null) {
               int versionCode = packageInfo.versionCode;
               info.setAppVersionCode(versionCode);
               return versionCode;
            }
         } catch (Throwable e) {
            ;
         }
      }
      return 0;
   }

   public static String getDownloadPath() {
      return DownloadUtils.getDownloadPath();
   }

   /**
    * Same unit selection as formatBytes, but it formats through formatSizeWithUnit, so no space
    * separates number and unit.
    */
   public static String formatSize(long size) {
      long[] units = {1L << 40, 1L << 30, 1L << 20, 1L << 10, 1L};
      String[] unitNames = new String[5];
      unitNames[0] = StringDecoder.decode(new byte[]{}, new byte[]{});
      unitNames[1] = StringDecoder.decode(new byte[]{}, new byte[]{});
      unitNames[2] = StringDecoder.decode(new byte[]{}, new byte[]{});
      unitNames[3] = StringDecoder.decode(new byte[]{}, new byte[]{});
      unitNames[4] = StringDecoder.decode(new byte[]{}, new byte[]{});
      if(size < 1L) {
         return StringDecoder.decode(new byte[]{}, new byte[]{}) + unitNames[4];
      }

      String result = null;
      for(int i = 0; i < 5; ++i) {
         long unit = units[i];
         if(size >= unit) {
            result = formatSizeWithUnit(size, unit, unitNames[i]);
            break;
         }
      }
      return result;
   }

   /**
    * Builds a silent, badge-free channel only while the cached field is null. The same fixed
    * channel id is returned even if creation threw, because exceptions are only printed.
    */
   @TargetApi(26)
   public static String getNotificationChannelId(@NonNull Context context) {
      try {
         if(notificationChannel == null) {
            notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            notificationChannel.setShowBadge(false);
            ((NotificationManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).createNotificationChannel(notificationChannel);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      return StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   /**
    * A null info produces no event. The event records source 1 for notification starts and 2
    * otherwise, the result code and the file package name. A failed put is printed, and the partly
    * filled object is still sent.
    */
   public static void sendInstallEvent(DownloadInfo info, boolean fromNotification, int resultCode) {
      if(info == null) {
         return;
      }

      JSONObject event = new JSONObject();
      try {
         event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fromNotification ? 1 : 2);
         event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCode);
         event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getFilePackageName());
      } catch (Exception e) {
         e.printStackTrace();
      }

      DownloadComponentManager.getEventListener().onEvent(info.getId(), StringDecoder.decode(new byte[]{}, new byte[]{}), event);
   }

   /**
    * Uses the non-strict comparison, so an installed version equal to the APK's counts as
    * installed unless the per-download setting asks for strict.
    */
   public static boolean isApkInstalled(Context context, DownloadInfo info, PackageInfo packageInfo) {
      return isPackageInstalled(context, info, packageInfo, false);
   }

   /**
    * True when the first key is true or the second is explicitly false. A missing second key
    * defaults to true and does not count, so {} gives false and invalid JSON also gives false.
    */
   public static boolean hasEitherSettingFlag(String json) {
      if(TextUtils.isEmpty(json)) {
         return false;
      }

      try {
         JSONObject object = new JSONObject(json);
         return object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) || !object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      return false;
   }

   /**
    * Entry point used by the preprocessor callback in startInstall; it simply runs doInstall.
    */
   public static int performInstall(Context context, int id, boolean fromNotification) {
      return doInstall(context, id, fromNotification);
   }

   /**
    * Builds a new mutable list of two fixed strings on every call.
    */
   public static List<String> getDefaultEntries() {
      List<String> list = new ArrayList<>(2);
      list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
      list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
      return list;
   }

   /**
    * Parses the APK on disk through the cached parser and compares it with the installed version.
    * A missing file or failed parse gives false.
    */
   public static boolean isApkFileInstalled(Context context, DownloadInfo info) {
      if(context != null && info != null && !TextUtils.isEmpty(info.getSavePath()) && !TextUtils.isEmpty(info.getName())) {
         return isApkInstalled(context, info, getApkPackageInfo(context, info, info.getSavePath(), info.getName()));
      }
      return false;
   }

   /**
    * True only for a non-empty MIME type equal to one fixed type; installDownloadedApk and
    * resolveFileName both depend on this match.
    */
   public static boolean matchesMimeType(String mimeType) {
      return !TextUtils.isEmpty(mimeType) && mimeType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
   }
}
