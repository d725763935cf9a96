package app.ui.popup;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

import app.ui.executor.MainThreadExecutor;

public final class AdEventRecorder {
	/*
	 * Get an executor that runs on the main thread.
	 * Use a MainThreadExecutor if Android SDK < P because Context.getMainExecutor is only used from P on.
	 *
	 * @param context The context to get the main executor from
	 * @return A main thread Executor
	 */
	public static final Executor mainExecutor(final Context context) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
				? context.getMainExecutor()
				: new MainThreadExecutor();
	}
}
