/*
 * Caches facts about the running app's own package in static fields: version code, install and
 * update times, target SDK, installer, a digest of its signing certificates and a digest of its
 * APK file. It also answers one-off queries about other packages straight from PackageManager. The
 * cached getters load lazily, treating -1 (or 0 for the version code) as not yet loaded, and call
 * refreshPackageInfo, which reloads version and times and, while either digest is still null,
 * starts a background thread to compute the missing digests. installApk hands an APK file to an
 * activity, choosing a content URI or a plain path by target and device SDK. Most failures are
 * swallowed and show up as null, false, -1 or an unchanged cached value.
 */
package app.device.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;

import apk.channel.reader.AppContext;
import app.main.module.codec.StringDecoder;
import app.net.http2.HexUtil;

/**
 * 工具类, 获取包相关信息
 */
public class AppPackageUtils {

	/**
	 * Hex digest of this app's installed APK file; stays null until loadApkDigest, setApkDigest or
	 * the background thread in refreshPackageInfo fills it.
	 */
	public static String apkDigest;
	/**
	 * Hex digest over this app's signing certificates; stays null until loadSignatureDigest,
	 * setSignatureDigest or the refresh thread fills it.
	 */
	public static String signatureDigest;
	public static int targetSdk = -1;
	/**
	 * Zero means not loaded, so getVersionCode queries again on every call while it stays 0.
	 */
	public static int versionCode = 0;
	public static long firstInstallTime = -1;
	public static long lastUpdateTime = -1;
	/**
	 * Wall-clock time of the last background digest thread start; the initial 0 lets the first
	 * refresh start one.
	 */
	public static long lastRefreshTime = 0l;
	/**
	 * A null answer is not cached, so getInstallerPackage queries PackageManager again on every
	 * call until it gets a name.
	 */
	public static String installerPackage;

	public static long getLastUpdateTime(Context context) {
		if (lastUpdateTime >= 0) {
			return lastUpdateTime;
		}

		// If the refresh fails, lastUpdateTime stays -1 and that is what the caller gets.
		refreshPackageInfo(context, null);
		return lastUpdateTime;
	}

	/**
	 * 判断某包是否安装
	 * 
	 * @param context
	 * @param pkg
	 * @return
	 */
	public static boolean isInstalled(Context context, String pkg) {
		PackageManager pm = context.getPackageManager();
		if (pm == null) {
			return false;
		}

		ApplicationInfo appInfo = null;
		try {
			// An unknown package throws NameNotFoundException, which is caught and leaves appInfo
			// null, giving false.
			appInfo = pm.getApplicationInfo(pkg, 0);
		} catch (Exception e) {

		}

		return appInfo != null ? true : false;
	}

	public static int getTargetSdk(Context context) {
		if (targetSdk != -1) {
			return targetSdk;
		}
		// Read from this app's own ApplicationInfo rather than PackageManager, and kept for the
		// life of the process.
		targetSdk = context.getApplicationInfo().targetSdkVersion;
		return targetSdk;
	}

	/**
	 * 判断某个应用是否是系统应用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isSystemApp(Context context, String pkg) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(pkg, 0);
			// Tests the FLAG_SYSTEM bit; an unknown package throws and falls through to false.
			if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
				return true;
			}
		} catch (Exception e) {

		}

		return false;
	}

	/**
	 * 获取App版本号
	 * 
	 * @param context
	 * @return 出错时返回0
	 */
	public static int getVersionCode(Context context) {
		if (versionCode > 0) {
			return versionCode;
		}
		refreshPackageInfo(context, null);
		return versionCode;
	}



	public static String getSignatureDigest() {
		return signatureDigest;
	}

	public static String loadSignatureDigest(Context context) {
		if (signatureDigest == null) {
			try {
				PackageManager pm = context.getPackageManager();

				// Signatures are requested here so the digest can be built; the same PackageInfo
				// then refreshes version and times without a second query.
				PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
						PackageManager.GET_SIGNATURES);
				if (pi != null && pi.signatures != null) {
					signatureDigest = digestSignatures(pi.signatures);
					refreshPackageInfo(context, pi);
				}
			} catch (Exception e) {

			}
		}
		return signatureDigest;
	}

	/**
	 * 获取某包的签名
	 * 
	 * @param context
	 * @param pkg
	 * @return
	 */
	public static String signatureDigestOf(Context context, String pkg) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
			// Returns null when the package has no signatures or is not installed.
			if (pi.signatures != null) {
				return digestSignatures(pi.signatures);
			}
		} catch (Exception e) {

		}
		return null;
	}

	public static String setSignatureDigest(String signature) {
		signatureDigest = signature;
		return signatureDigest;
	}

	/**
	 * Feeds every certificate into one MessageDigest in array order, so the result covers all
	 * signers together and changes if their order changes; any exception gives null.
	 */
	public static String digestSignatures(Signature[] signs) {
		try {
			MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{9, 46, 113}, new byte[]{}));
			for (Signature sign : signs) {
				digest.update(sign.toByteArray());
			}
			return HexUtil.bytesToHex(digest.digest());
		} catch (Exception e) {

		}

		return null;
	}

	/**
	 * The time check and the write of lastRefreshTime run under the class lock, so concurrent
	 * callers cannot both start a digest thread in the same window.
	 */
	public synchronized static void refreshPackageInfo(Context context, PackageInfo pi) {
		try {
			if (pi == null) {
				PackageManager pm = context.getPackageManager();
				// Fetched with flags 0, so this PackageInfo carries no signatures and the thread
				// below can then compute only the APK digest.
				pi = pm.getPackageInfo(context.getPackageName(), 0);
			}
			versionCode = pi.versionCode;
			firstInstallTime = pi.firstInstallTime;
			lastUpdateTime = pi.lastUpdateTime;

			// Once both digests are known, only version and times are refreshed.
			if (apkDigest != null && signatureDigest != null) {
				return;
			}

			long delta = System.currentTimeMillis() - lastRefreshTime;

			// 1 * 20 * 60 * 1000 = 1,200,000 ms, i.e. at most one thread per 20 minutes; a
			// negative delta means the clock went back, and it also triggers.
			if (delta >= 1 * 20 * 60 * 1000l || delta < 0) {
				// Stamped before the thread runs, so calls within the next 20 minutes skip even if
				// that thread fails.
				lastRefreshTime = System.currentTimeMillis();
				final PackageInfo pkgInfo = pi;
				new Thread(new Runnable() {

					@Override
					public void run() {
						Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

						if (pkgInfo == null) {
							return;
						}
						// Each digest is checked again here because another path may have set it
						// after the thread was started.
						if (getSignatureDigest() == null && pkgInfo.signatures != null) {
							setSignatureDigest(digestSignatures(pkgInfo.signatures));
						}

						if (getApkDigest() == null && pkgInfo.applicationInfo != null) {
							// Hashes the whole APK file found at publicSourceDir.
							setApkDigest(HexUtil.bytesToHex(HashUtil.digest(StringDecoder.decode(new byte[]{}, new byte[]{}), new File(
									pkgInfo.applicationInfo.publicSourceDir))));
						}
					}
				}).start();

			}
		} catch (Exception e) {

		}
	}

	public final static boolean installApk(Context context, File file) {
		Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (getTargetSdk(context) == 21 && Build.VERSION.SDK_INT >= 24) {
			// NEW_TASK is needed because the context may not be an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Lets the receiving installer read the content URI served by FileProvider, whose
			// authority is the package name plus a suffix.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				Uri fileUri = FileProvider.getUriForFile(
						(Context) context,
						context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
				intent.setDataAndType(fileUri, CipherKeys.primaryKey());
				context.startActivity(intent);
				return true;
			} catch (Exception e) {
				try {
					Uri fileUri = FileProvider.getUriForFile(
							(Context) context,
							context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
					intent.setDataAndType(fileUri, CipherKeys.primaryKey());
					context.startActivity(intent);
					return true;
				} catch (Exception e2) {
					return false;
				}
			}
		} else if (getTargetSdk(context) >= 24 && Build.VERSION.SDK_INT >= 24) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				Uri fileUri = FileProvider.getUriForFile(
						(Context) context,
						context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
				intent.setDataAndType(fileUri, CipherKeys.primaryKey());
				context.startActivity(intent);
				return true;
			} catch (Exception e) {
				try {
					Uri fileUri = FileProvider.getUriForFile(
							(Context) context,
							context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
					intent.setDataAndType(fileUri, CipherKeys.primaryKey());
					context.startActivity(intent);
					return true;
				} catch (Exception e2) {
					return false;
				}
			}
		} else {
			// Every other case: devices below API 24, or target SDKs other than 21 and below 24.
			// The file path is used directly, and the activity starts from the application
			// context.
			intent.setDataAndType(Uri.parse(CipherKeys.secondaryKey() + file.getPath()), CipherKeys.primaryKey());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.getApplicationContext().startActivity(intent);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * 获取某个包的版本号, 返回-1表示未安装
	 * 
	 * @param context
	 * @param pkg
	 * @return
	 */
	public static int getPackageVersionCode(Context context, String pkg) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(pkg, 0);
			// Gives -1 when the package is not installed or the lookup fails.
			return pi.versionCode;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * 获取首次安装时间
	 * 
	 * @param context
	 * @return
	 */
	public static long getFirstInstallTime(Context context) {
		if (firstInstallTime >= 0) {
			return firstInstallTime;
		}

		// If the refresh fails, firstInstallTime stays -1.
		refreshPackageInfo(context, null);

		return firstInstallTime;
	}

	public static boolean isOfficialChannel() {
		return AppContext.getChannelId() == AppContext.getOfficialChannel();
	}

	/**
	 * 获取安装该包的包名
	 * 
	 * @param context
	 * @return 返回安装该包的包名
	 */
	public static String getInstallerPackage(Context context) {
		if (installerPackage != null) {
			return installerPackage;
		}

		installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		return installerPackage;
	}

	/**
	 * 下载apk文件后, 尝试直接安装
	 * 
	 * @param context
	 * @param filepath
	 *            apk本地路径
	 * @return
	 */
	public static boolean installApkPath(Context context, String filepath) {
		File file = new File(filepath);
		return installApk(context, file);
	}

	/**
	 * 获取别的包的最近一次安装时间
	 * 
	 * @param context
	 * @param pkg
	 * @return
	 */
	public static long getPackageLastUpdateTime(Context context, String pkg) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(pkg, 0);
			// Gives -1 when the package is not installed or the lookup fails.
			return pi.lastUpdateTime;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * 获取本app的apk摘要
	 * 
	 * @return
	 */
	public static String getApkDigest() {
		return apkDigest;
	}

	public static String loadApkDigest(Context context) {
		if (apkDigest == null) {
			try {
				PackageManager pm = context.getPackageManager();

				PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
				if (pi != null) {
					// Hashed on the calling thread; the PackageInfo is then passed on so version
					// and times are refreshed without another query.
					apkDigest = HexUtil.bytesToHex(HashUtil.digest(StringDecoder.decode(new byte[]{}, new byte[]{}),
							new File(pi.applicationInfo.publicSourceDir)));
					refreshPackageInfo(context, pi);
				}
			} catch (Exception e) {

			}
		}
		return apkDigest;
	}

	public static String setApkDigest(String digest) {
		apkDigest = digest;
		return apkDigest;
	}

}
