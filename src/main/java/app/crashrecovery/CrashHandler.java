/*
 * Installs a process-wide uncaught exception handler that records crash timing, lets a list of
 * collectors veto or end handling, and hands a report to a service or activity for upload. install
 * runs once on the main thread and calls setup, which saves the previous default handler, installs
 * this one (optionally wrapped by a filter) and posts version checks, a reflective remote start
 * and delayed directory upkeep. On a crash, uncaughtException calls handleCrash, which measures
 * the time since the last saved crash and runs the collectors. It then builds a store, sends it,
 * saves its files and lets the process die after a pause, or kills at once, or forwards to the
 * earlier handler. Non-fatal errors go through reportError and handleThrowable, and the static
 * start times and shared instance tie the static helpers to the installed handler.
 */
package app.crashrecovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import hera.util.CrashLogManager;
import hera.util.CrashLogManager.Mode;
import hera.log.PersistentStore;
import hera.log.PersistentStore.MapMemoryStore;

import app.main.module.codec.StringDecoder;
import app.core.AppInfo;
import app.crash.dialog.CrashReport2;
import app.crash.handler.ExceptionHandlers;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.crashrecovery.service.CrashRecoveryService;
import org.crashrecovery.service.CrashUploadActivity;
import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.BaseCollector.InterceptorResult;
import org.zalronor.crash.HeraCrashConfig;
import org.alex.analytics.Alex;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Handler that was the default before setup replaced it; handleCrash forwards repeat crashes
	 * to it unless it is itself a CrashHandler, so this class is not re-entered that way.
	 */
	public Thread.UncaughtExceptionHandler defaultHandler;
	public final Context context;
	public AppInfo appInfo;
	public Uploader uploader;
	public List<BaseCollector> collectors;

	/**
	 * Set before the instance is built, so a second install call returns early even if
	 * construction or setup throws.
	 */
	public static boolean initialized = false;
	/**
	 * Written by the task setup posts to the main looper and read later by the 30-second delayed
	 * task, which cleans cache directories only when it is true.
	 */
	public static boolean versionChanged = false;
	@VisibleForTesting
	public static CrashHandler instance;

	@VisibleForTesting
	public int crashCount = 0;

	public CrashHandler(Context context, @NonNull AppInfo appInfo) {
		this.context = context;
		this.appInfo = appInfo;
		collectors = appInfo.getCollectors();
	}

	/**
	 * Returns silently when called off the main thread or after an earlier call, so only the first
	 * main-thread call builds the instance and runs setup.
	 */
	public static void install(@NonNull AppInfo appInfo) {
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			return;
		}
		if (CrashHandler.initialized) {
			return;
		}
		CrashHandler.initialized = true;
		CrashHandler.instance = new CrashHandler(appInfo.getApplication(), appInfo);
		instance.setup();
	}

	/**
	 * Wraps the current default handler with ExceptionHandlers.protect using the installed
	 * instance's AppInfo. With no default handler it only logs; with no instance it logs and
	 * throws AssertionError when isValidKey rejects the session id. The handler's class name is
	 * logged under one of two tags chosen by a substring test.
	 */
	public static void checkDefaultHandler() {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		if (handler == null) {
			Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}

		if (instance == null || instance.appInfo == null) {
			Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (!isValidKey(null)) {
				throw new AssertionError(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		final AppInfo appInfo = instance.appInfo;
		final String name = handler.getClass().getName();
		if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			Log.w(StringDecoder.decode(new byte[]{-6, -7, -32, -3, -68, -20, -32, -13, -15, -7, -31, -17}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
		} else {
			Log.w(StringDecoder.decode(new byte[]{20, -102, 14, -98, 82, -113, 14, -112, 31, -102, 15, -116}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
		}
		Thread.setDefaultUncaughtExceptionHandler(ExceptionHandlers.protect(handler, appInfo));
	}

	@Override
	public void uncaughtException(@Nullable Thread t, @Nullable Throwable e) {
		Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Log.e((t != null)
				? StringDecoder.decode(new byte[]{-100, -99, -122, -103, -38, -120, -122, -105, -105, -99, -121, -117}, new byte[]{})
				: StringDecoder.decode(new byte[]{-114, 56, -108, 60, -56, 45, -108, 50, -123, 56, -107, 46}, new byte[]{}),
				(t != null)
				? (StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getId())
				: StringDecoder.decode(new byte[]{}, new byte[]{}), e);

		// Starts as EXIT so that if handleCrash throws, the process is still killed; in debug
		// builds the failure's class name and session id are first logged as an analytics event.
		InterceptorResult status = InterceptorResult.EXIT;
		try {
			status = handleCrash(t, e);
		} catch (Throwable ignore) {
			if (appInfo.isDebug()) {
				try {
					Bundle bundle = new Bundle();
					bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
					bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), CrashLogManager.getSessionId());
					bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), ignore.getClass().getName());
					Alex.newLogger("").logEvent(67247477, bundle);
				} catch (Throwable ignore2) {
				}
			}
		}
		Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		// SKIP falls to default and returns, leaving the process alive; EXIT kills at once;
		// CONTINUE waits three seconds after the report was handed off, then kills.
		switch (status) {
			default:
				return;
			case EXIT:
				break;
			case CONTINUE:
				try {
					Thread.sleep(3000);
				} catch (Throwable ignore) {
				}
		}

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@VisibleForTesting
	@NonNull
	public InterceptorResult handleCrash(@Nullable Thread t, @Nullable Throwable e) {
		// The current time is saved before comparing, so the next crash measures from this one.
		// With no saved time the default 0 makes the interval huge, so the first recorded crash is
		// not frequent. Example: crashes at 100000 and 106000 ms give an interval of 6000, which
		// counts as frequent.
		final long timestamp = System.currentTimeMillis();
		final long lastTimestamp = Prefs.loadTime(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
		Prefs.saveTime(context, timestamp);
		final long interval = timestamp - lastTimestamp;
		// A crash within 10 seconds of the previous one counts as frequent.
		boolean isFrequent = (interval) <= 10000L;
		recordCrash(interval, isFrequent);

		InterceptorResult status = runCollectors(t, e);
		if (status == InterceptorResult.SKIP) {
			return status;
		}

		// Only a non-null throwable on a non-frequent crash gets a full report; returning CONTINUE
		// makes uncaughtException pause before killing.
		++crashCount;
		if (e != null && !isFrequent) {
			PersistentStore store = createStore(t, e);
			sendReport(store, Mode.FIRST);
			saveFiles(store);
			notifyCollectors();
			return InterceptorResult.CONTINUE;
		}

		// For a frequent crash or one without a throwable, the first on this instance kills at
		// once; later ones go to the earlier handler and return SKIP so this handler does not
		// kill.
		if (crashCount == 1) {
			return InterceptorResult.EXIT;
		}
		if (defaultHandler != null && !(defaultHandler instanceof CrashHandler)) {
			defaultHandler.uncaughtException(t, e);
		}
		return InterceptorResult.SKIP;
	}

	/**
	 * Loads a class by name and invokes a declared method with the context, log directory path and
	 * session id, passing the Class object as receiver, which Java ignores only for static
	 * methods. A missing class is ignored; any other failure goes to onError.
	 */
	public final void startRemote() {
		try {
			Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
			Method m = clazz.getDeclaredMethod(
					StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class, String.class
			);
			m.invoke(
					clazz, context, CacheDirs.getLogDir(context).getAbsolutePath(),
					CrashLogManager.getSessionId()
			);
		} catch (ClassNotFoundException e) {
			// Ignore.
		} catch (Throwable e) {
			onError(e);
		}
	}

	/**
	 * Keeps a per-session count of back-to-back frequent crashes under a key ending in the session
	 * id; any non-frequent crash resets it to 0. The interval event is logged only while the count
	 * is at most 10, so the eleventh consecutive frequent crash stops logging until a reset.
	 */
	@VisibleForTesting
	public void recordCrash(long interval, boolean isFrequent) {
		final String sessionId = CrashLogManager.getSessionId();
		final String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId;

		int total = Prefs.getInt(context, key, 0);
		total = isFrequent ? (total + 1) : 0;
		Prefs.putInt(context, key, total);
		if (total <= 10) {
			try {
				Bundle bundle = new Bundle();
				bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
				bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), interval);
				Alex.newLogger("").logEvent(67301749, bundle);
			} catch (Throwable ignored) {
			}
		}
	}

	/**
	 * Copies the store's data into a report directory named after the store's own directory name;
	 * if that directory can't be created nothing is written.
	 */
	public final void saveFiles(PersistentStore store) {
		try {
			String hashString = store.getDirectory().getName();
			File directory = new File(CacheDirs.getReportDir(context, true), hashString);
			if (!directory.exists() && !directory.mkdir()) {
				return;
			}

			// Each write has its own guard, so a failure on this file does not stop the manifest
			// from being written.
			try {
				byte[] data = store.getMemoryStore().getFile(
						StringDecoder.decode(new byte[]{}, new byte[]{})
				);
				if (data != null) {
					CrashLogManager.writeFile(
							data,
							new File(directory, StringDecoder.decode(new byte[]{}, new byte[]{}))
					);
				}
			} catch (Throwable ignored) {
			}

			// The cast expects a MapMemoryStore; another type throws here, the error is swallowed
			// and no manifest is written.
			try {
				CrashLogManager.writeFile(
						((MapMemoryStore) store.getMemoryStore()).buildManifest(),
						new File(directory, StringDecoder.decode(new byte[]{}, new byte[]{}))
				);
			} catch (Throwable ignored) {
			}
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Uses the background service when the activity is disabled or for SECOND mode, otherwise
	 * opens the upload activity; Android requires the new-task flag to start an activity from a
	 * non-activity context. If starting either fails, uploader.start is not called.
	 */
	public final void sendReport(PersistentStore store, Mode mode) {
		if (!appInfo.isActivityEnabled() || mode == Mode.SECOND) {
			Intent intent = new Intent(context, CrashRecoveryService.class);
			putReport(intent, mode, store, appInfo);
			try {
				context.startService(intent);
			} catch (Throwable ignore) {
				return;
			}
		} else {
			Intent intent = new Intent(context, CrashUploadActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			putReport(intent, mode, store, appInfo);
			try {
				context.startActivity(intent);
			} catch (Throwable ignore) {
				return;
			}
		}
		try {
			uploader.start();
		} catch (Throwable ignore) {
		}
	}

	/**
	 * Throwables whose class name has a fixed prefix are reported at once on the calling thread in
	 * THIRD mode; others are reported only when Prefs.isEnabled, on a background task with no
	 * thread, in SECOND mode so they go to the service, and an upload is scheduled after 20000 ms.
	 */
	public final void handleThrowable(final Throwable e) {
		if (e.getClass().getName().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			final PersistentStore store = createStore(Thread.currentThread(), e);
			sendReport(store, Mode.THIRD);
		} else if (Prefs.isEnabled(context)) {
			Task.callInBackground(new Callable<Void>() {
				@Override public Void call() {
					PersistentStore store = createStore(null, e);
					sendReport(store, Mode.SECOND);
					uploader.schedule(20000);
					return null;
				}
			});
		}
	}

	// Note: EXIT=1, SKIP=2
	@NonNull
	public final InterceptorResult runCollectors(@Nullable Thread t, @Nullable Throwable e) {
		// Bit flags gather every collector's vote, so all collectors run even after one returns
		// EXIT or SKIP, and a collector that throws counts as CONTINUE. Example: CONTINUE, SKIP,
		// EXIT gives 3, which kills the process before returning; SKIP alone gives 2 and returns
		// SKIP.
		int result = 0;
		for (BaseCollector collector : collectors) {
			InterceptorResult status = InterceptorResult.CONTINUE;
			try {
				status = collector.handle(t, e);
			} catch (Throwable ignore) {
			}
			switch (status) {
				default:
					break;
				case EXIT:
					result = result | 1;
					break;
				case SKIP:
					result = result | 2;
					break;
			}
		}
		if ((result & 1) != 0) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return ((result & 2) != 0) ? InterceptorResult.SKIP : InterceptorResult.CONTINUE;
	}

	public final void notifyCollectors() {
		// A throwing collector does not stop the rest from being notified.
		for (BaseCollector collector : collectors) {
			try {
				collector.notifyDone();
			} catch (Throwable ignore) {
			}
		}
	}

	@VisibleForTesting
	@Nullable
	public PersistentStore createStore(@Nullable Thread t, @Nullable Throwable e) {
		PersistentStore store = ReportFactory.create(context, e);
		// Every collector adds its data to the same store in list order; failures are swallowed so
		// one collector can't block the report.
		for (BaseCollector collector : collectors) {
			try {
				collector.collect(store, t, e);
			} catch (Throwable ignore) {
			}
		}
		return store;
	}

	public final void setup() {
		// startTime and startUptime, in seconds, are set here and read by buildReport. The
		// previous default handler is saved before this one replaces it, so handleCrash can
		// forward to it.
		startTime = System.currentTimeMillis() / 1000;
		startUptime = SystemClock.uptimeMillis() / 1000;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(
				appInfo.isFilterEnabled()
				? ExceptionHandlers.withCrashHandler(
						this, appInfo.getFilter())
				: this
		);
		uploader = new Uploader(context, appInfo);
		// Runs after install returns: when the version check finds no change an upload is
		// scheduled in 5000 ms, otherwise the install time is saved instead.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				final int appVersion = appInfo.getVersionCode();
				versionChanged = Prefs.checkVersion(
						context, appInfo.getAppVersionKey(),
						appVersion
				);
				if (!versionChanged) {
					uploader.schedule(5000);
				} else {
					Prefs.saveInstallTime(context, System.currentTimeMillis());
				}

				Task.callInBackground(new Callable<Void>() {
					@Override
					public Void call() {
						instance.startRemote();
						return null;
					}
				});
				// After a 30-second delay the cache directories are prepared, and cleaned only if
				// the version check found a change; errors are ignored.
				Task.delay(TimeUnit.SECONDS.toMillis(30))
						.continueWith(new Continuation<Void, Void>() {
							@Override
							public Void then(Task<Void> task) {
								try {
									CacheDirs.prepareDirs(context);
									if (versionChanged) {
										CacheDirs.cleanDirs(context);
									}
								} catch (Throwable ignored) {
								}
								return null;
							}
						});
			}
		});
	}

	// Compares the key, or the session id when none is given, with a fixed value.
	public static boolean isValidKey(@Nullable String key) {
		key = (key != null) ? key : CrashLogManager.getSessionId();
		return !TextUtils.isEmpty(key) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
	}

	public static void onError(Throwable e) {
	}

	public static void reportError(Throwable e) {
		// Relies on install having set instance.
		instance.handleThrowable(e);
	}

	public static void installIfNeeded(AppInfo appInfo) {
		// Installs only when isValidKey rejects the app's key; a matching key skips installation.
		if (isValidKey(appInfo.getKey())) {
			return;
		}
		CrashHandler.install(appInfo);
	}

	public static CrashReport2 buildReport(
			@NonNull Mode mode, @NonNull PersistentStore store, AppInfo appInfo) {
		// Copies app fields into the report; collectors receives the version key and buttonText
		// the version code as text. sessionStart and sessionUptime come from setup and are -1 if
		// it never ran.
		CrashReport2 report = new CrashReport2();
		report.appId = appInfo.getAppId();
		report.appName = appInfo.getAppName();
		report.message = CrashLogManager.buildMessage(appInfo.getAppPackageName(), mode);
		report.collectors = appInfo.getAppVersionKey();
		report.buttonText = String.valueOf(appInfo.getVersionCode());
		report.sessionStart = startTime;
		report.sessionUptime = startUptime;
		report.store = store;
		return report;
	}

	public static void putReport(@NonNull Intent intent,
			@NonNull Mode mode, @NonNull PersistentStore store, AppInfo appInfo) {
		CrashReport2 report = buildReport(mode, store, appInfo);
		intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), report);
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.dataSize();
	}

	/**
	 * Seconds since the epoch and since boot, recorded in setup; -1 means setup has not run.
	 */
	public static long startTime = -1;
	public static long startUptime = -1;
	public static long appStopTime = -1;
	public static boolean isBackground;
}
