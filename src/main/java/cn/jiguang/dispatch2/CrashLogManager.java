/*
 * Sets or cancels a wake-up RTC alarm that broadcasts to AlarmReceiver, and both methods build the
 * same PendingIntent so that a cancel matches what scheduleAlarm set. Scheduling first raises the
 * backoff on the ConnectionManager singleton and then uses its retry delay, in seconds, as the
 * wait. On API 31 or later with a target SDK of 31 or more, both methods only log and return.
 * Errors from the alarm calls are caught and logged, not thrown.
 */
package cn.jiguang.dispatch2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jiguang.report2.Logger2;
import cn.jpush.android.service.AlarmReceiver;

import app.main.module.codec.StringDecoder;

/**
 * 系统闹钟调度工具，用于设置或取消 AlarmReceiver 的定时广播
 */
public class CrashLogManager {
	/**
	 * 取消闹钟任务
	 * @param appContext 应用上下文
	 */
	public static void cancelAlarm(Context appContext) {
		// Android 12 及以上且 targetSdkVersion >= 31 时不使用闹钟
		if (Build.VERSION.SDK_INT >= 31 && appContext.getApplicationInfo().targetSdkVersion >= 31) {
			Logger2.debug(StringDecoder.decode(new byte[] {  }, new byte[] {  }),
					StringDecoder.decode(new byte[] {  }, new byte[] {  }));
			return;
		}
		try {
			// Request code 0, this Intent target and FLAG_IMMUTABLE match the PendingIntent in
			// scheduleAlarm, which lets cancel find that alarm.
			PendingIntent alarmIntent = PendingIntent.getBroadcast(appContext, 0,
					new Intent(appContext, AlarmReceiver.class),
					PendingIntent.FLAG_IMMUTABLE);
			AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(StringDecoder.decode(new byte[] {  },
					new byte[] {  }));
			alarmManager.cancel(alarmIntent);
		} catch (Throwable t) {
			Logger2.warn(StringDecoder.decode(new byte[] {  }, new byte[] {  }),
					StringDecoder.decode(new byte[] {  }, new byte[] {  }));
		}
	}

	/**
	 * 调度闹钟任务
	 * @param appContext 应用上下文
	 */
	public static void scheduleAlarm(Context appContext) {
		if (Build.VERSION.SDK_INT >= 31 && appContext.getApplicationInfo().targetSdkVersion >= 31) {
			Logger2.debug(StringDecoder.decode(new byte[] {  }, new byte[] {  }),
					StringDecoder.decode(new byte[] {  }, new byte[] {  }));
			return;
		}
		ConnectionManager.getInstance().increaseBackoff();
		// The retry delay is taken as seconds, so 30 gives 30000 ms, and triggerTime is wall-clock
		// now plus that, as RTC_WAKEUP expects.
		long triggerDelay = ConnectionManager.getInstance().getRetryDelay() * 1000;
		long triggerTime = System.currentTimeMillis() + triggerDelay;
		Logger2.verbose(StringDecoder.decode(new byte[] {  }, new byte[] {  }),
				StringDecoder.decode(new byte[] {  }, new byte[] {  }) + triggerDelay
						+ StringDecoder.decode(new byte[] {  }, new byte[] {  }));
		try {
			PendingIntent alarmIntent = PendingIntent.getBroadcast(appContext, 0,
					new Intent(appContext, AlarmReceiver.class),
					PendingIntent.FLAG_IMMUTABLE);
			AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(StringDecoder.decode(new byte[] {  },
					new byte[] {  }));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// A zero-length window asks for a one-shot delivery at triggerTime.
				alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, 0L, alarmIntent);
			} else {
				// Before KitKat the alarm repeats every triggerDelay ms until cancelAlarm removes
				// it.
				alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime, triggerDelay, alarmIntent);
			}
		} catch (Throwable t) {
			Logger2.error(StringDecoder.decode(new byte[] {  }, new byte[] {  }),
					StringDecoder.decode(new byte[] {  }, new byte[] {  }) + t);
		}
	}
}
