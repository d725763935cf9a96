/*
 * Gathers app, device and run-time facts at crash time into the MemoryStore of a HeraStore.
 * collect is the entry point. It writes package, environment, status, stack-trace, channel and
 * signing entries itself. Then it calls putBuildInfo, putPackageVersion and putRuntimeInfo in that
 * order, and finally logs a short summary built in a StringBuilder. The Context and InfoProvider
 * given to the constructor are the shared state these steps read, and most lookups sit in catch
 * blocks that drop the failure, so a failing query usually skips only its own entries.
 */
package app.crash.collector;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import hera.util.CrashLogManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.TimeZone;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraCrashConfig;
import org.zalronor.crash.HeraStore;
import org.zalronor.crash.HeraStore.MemoryStore;

import app.crashrecovery.CrashHandler;
import app.crashrecovery.Prefs;
import app.device.util.ServiceStarter;
import app.main.module.codec.StringDecoder;

/**
 * 收集崩溃时的应用、设备和运行信息
 */
public class CrashInfoCollector extends BaseCollector {
	/**
	 * Host-app values read by collect and putRuntimeInfo; getTimestamp must parse as a long for
	 * putRuntimeInfo to compute a run duration.
	 */
	public interface InfoProvider {
		String getChannelId();

		String getTimestamp();

		String getPackageName();

		String getVersionName();
	}
    /**
     * Key under which collect stores the formatted stack trace, or, if formatting itself throws, a
     * prefixed trace of that failure.
     */
    public static final String STACK_TRACE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

	
	public Context context; 
	public InfoProvider appInfo;
	
	/**
	 * Stores both references as given; collect dereferences them without checks, so a null
	 * argument fails only when collection runs.
	 */
	public CrashInfoCollector(Context appContext,InfoProvider appInfo) {
		this.context = appContext;
		this.appInfo = appInfo;
	}

	/**
	 * 取出签名中的发行商
	 */
	public final String getCertIssuers(Signature[] allSignatures) {
		// Parses each signature's bytes as an X.509 certificate and appends its issuer DN plus a
		// separator, trimming the ends. An empty array yields an empty string, while any failure,
		// including a null array, returns null rather than a partial result.
		try {
			CertificateFactory instance = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
			StringBuilder sb = new StringBuilder();
			for (Signature signature : allSignatures) {
				sb.append(((X509Certificate) instance
						.generateCertificate(new ByteArrayInputStream(signature
								.toByteArray()))).getIssuerDN().toString());
				sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return sb.toString().trim();
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * 版本名称
	 */
	public final void putPackageVersion(MemoryStore memoryStore) {
		PackageInfo mInstallPack = null;
		// Looks up two packages by name and stores each as versionName, separator, versionCode;
		// for example versionName 2.1 with versionCode 35 gives 2.1, the separator, then 35. The
		// inner catch lets the second lookup run even when the first package is missing.
		try {
			PackageManager manager = context.getPackageManager();
			try {
				mInstallPack = manager.getPackageInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				String value = mInstallPack.versionName
						+ StringDecoder.decode(new byte[]{}, new byte[]{}) + mInstallPack.versionCode;
				memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
			} catch (Throwable ignored) {
			}
			mInstallPack = manager.getPackageInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
			String value = mInstallPack.versionName
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + mInstallPack.versionCode;
			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

		} catch (Throwable ignored) {
		}
	}

	/**
	 * 添加运行信息
	 */
	public final void putRuntimeInfo(HeraStore ctx) {
		try {
			MemoryStore memoryStore = ctx.getMemoryStore();
			
			
	    	// Read once and reused below, so the stored timestamp and the computed duration come
	    	// from the same value.
	    	String timestamp = appInfo.getTimestamp();
			memoryStore.putValue( StringDecoder.decode(new byte[]{}, new byte[]{}),timestamp);
			
			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
						String.valueOf(CrashHandler.startTime));

			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
						String.valueOf(CrashHandler.appStopTime));

			// Chooses between two decoded values depending on CrashHandler.isBackground.
			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(CrashHandler.isBackground
				? StringDecoder.decode(new byte[]{}, new byte[]{})
				: StringDecoder.decode(new byte[]{}, new byte[]{})));
			
			//记录本次运行时间
			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(Prefs.getUptime(context) / 1000L));
			
			//记录本次运行持续时间
			long run=-2;
			// run stays -2 when the timestamp does not parse as a long, which tells that case
			// apart from the -1 below.
			try {
				long start = Long.parseLong(timestamp);
				// Gives -1 when either time is not above 1, else the difference; a timestamp of
				// 5000 and a startTime of 2000 give 3000, in whatever unit the two values share.
				run = (start > 1 && CrashHandler.startTime> 1) ? (start - CrashHandler.startTime) : -1;
			} catch (NumberFormatException e) {
				
			}
			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),String.valueOf(run));
		} catch (Throwable ignored) {
		}
	}

	/**
	 * 收集崩溃时的信息
	 */
	@Override
	public void collect(HeraStore ctx, Thread thread, Throwable ex) {
		MemoryStore memoryStore = ctx.getMemoryStore();
		// Short summary for the final Log.e call only; none of it is stored in memoryStore.
		StringBuilder deBugDetail=new StringBuilder(400);
		// Reused later for the signature-bearing package lookup and the installer query.
		String applicationId = context.getPackageName();
		memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),applicationId);
		memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),appInfo.getVersionName());

		memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
					context.getApplicationInfo().dataDir);
		memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), TimeZone.getDefault()
				.getDisplayName());
		memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),CrashLogManager.getStatusString());
		memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Joins a Prefs string and a Prefs int with a separator; -1 is passed as the int's
		// default.
		memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
				Prefs.getString(context,StringDecoder.decode(new byte[]{}, new byte[]{}))
						+ StringDecoder.decode(new byte[]{}, new byte[]{}) + Prefs.getInt(context,StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
		memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),CrashLogManager.getStatusString());
		
		deBugDetail.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + CrashLogManager.getStatusString());
		
		memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(Prefs.getLaunchCount(context)));
		// A failing status query skips only this entry.
		try {
			String status = ServiceStarter.getStatus(context);
			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
		} catch (Throwable e) {
		}
		try {
			// Writes the throwable's trace, then a separate full trace for each cause down the
			// chain, all into one string.
			StringWriter sw = new StringWriter();
			PrintWriter writer = new PrintWriter(sw);
			ex.printStackTrace(writer);
			Throwable cause = ex.getCause();
			while (cause != null) {
				cause.printStackTrace(writer);
				cause = cause.getCause();
			}

			String str = sw.toString();
			writer.close();
			memoryStore.putValue(STACK_TRACE_KEY, str);
		} catch (Throwable e) {
			// The fallback writes under the same key, so the stack-trace entry is set in either
			// branch.
			StringWriter sw = new StringWriter();
			PrintWriter writer = new PrintWriter(sw);
			e.printStackTrace(writer);
			memoryStore.putValue(STACK_TRACE_KEY, StringDecoder.decode(new byte[]{}, new byte[]{}) + sw.toString());
			writer.close();
		}
		memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),String.valueOf(CrashLogManager.getNetworkType(context)));
		
		final String sdkVersion = appInfo.getChannelId();

		// The channel entry is written only when non-empty, but the summary below appends the
		// value in every case.
		if (!TextUtils.isEmpty(sdkVersion)) {
			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkVersion);
		}
		
		memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.getPackageName());
		
		deBugDetail.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkVersion);
		deBugDetail.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo.getPackageName());
		// Everything in this block depends on the GET_SIGNATURES lookup; if it throws, the
		// installer, version-code, system-flag, signature and APK entries are all skipped
		// together.
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager
					.getPackageInfo(applicationId,
							PackageManager.GET_SIGNATURES);
			// 发行渠道
			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
						packageManager
								.getInstallerPackageName(applicationId));
			if (packageInfo != null) {
				// 读取版本码
				memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(packageInfo.versionCode));
				deBugDetail.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.versionCode) ;
				// 是否为系统应用
				boolean isSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
				memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(isSystemApp));
				// 签名的MD5值
				try {
					// Has its own catch, so a failed signature hash still lets the issuer and APK
					// entries run.
					String strMd5 = CrashLogManager.md5(CrashLogManager.getSignature(packageInfo.signatures));
					memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), strMd5);
					deBugDetail.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + strMd5);
				} catch (Throwable e1) {
				}
				// 签名的发行商
				try {
					// String.valueOf turns a null issuer result into the text null before URL
					// encoding, so encode never receives null.
					memoryStore.putValue(
							StringDecoder.decode(new byte[]{}, new byte[]{}),
							URLEncoder.encode(String.valueOf(getCertIssuers(packageInfo.signatures)), StringDecoder.decode(new byte[]{}, new byte[]{})));
				} catch (Throwable e2) {
				}
				// 版本的MD5值
				String key;
				String value;
				// Picks one of three key/value pairs: one when publicSourceDir is empty, one
				// carrying the APK's MD5 when the path is a readable file, and one when it is not.
				// Exactly one entry is written.
				if (TextUtils.isEmpty(packageInfo.applicationInfo.publicSourceDir)) {
					key = StringDecoder.decode(new byte[]{}, new byte[]{});
					value = StringDecoder.decode(new byte[]{}, new byte[]{});
				} else {
					File apk = new File(packageInfo.applicationInfo.publicSourceDir);
					if (apk.isFile() && apk.canRead()) {
						key = StringDecoder.decode(new byte[]{}, new byte[]{});
						String strMd5 = String.valueOf(CrashLogManager.md5(apk));
						value = strMd5;
					} else {
						key = StringDecoder.decode(new byte[]{}, new byte[]{});
						value = StringDecoder.decode(new byte[]{}, new byte[]{});
					}
				}
				memoryStore.putValue(key, value);
			}
		} catch (Throwable e) {
		}
		// 记录附属的android设备属性
		putBuildInfo(ctx);

		// 记录包版本
		putPackageVersion(ctx.getMemoryStore());
		// 记录运行信息
		putRuntimeInfo(ctx);
		// Runs after the three helper steps, which catch their own failures, so the summary is
		// logged unless earlier unguarded code in collect throws.
		Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), deBugDetail.toString());
		
	}

	/**
	 * 记录附属的android设备属性
	 */
	public final void putBuildInfo(HeraStore ctx) {
		// Records the SDK level, model, manufacturer and CPU ABI from Build; a failure drops the
		// entries not yet written.
		try {
			MemoryStore memoryStore = ctx.getMemoryStore();
			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(Build.VERSION.SDK_INT));
			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(Build.MANUFACTURER));
			memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.CPU_ABI);
		} catch (Throwable ignored) {
		}
	}
}
