/*
 * Reports whether the app may show notifications as a three-state int, choosing the check by
 * Android version. A restricted state from AppStateUtils returns 0 at once. Below API 19 the
 * result is 1 without any query. API 19 to 23 queries the app-ops service by reflection with the
 * app's uid and package name. API 24 and later asks NotificationManager directly, and a thrown
 * error or missing service yields -1.
 */
package cn.jiguang.util2;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import cn.jiguang.config3.AppStateUtils;
import app.main.module.codec.StringDecoder;

/**
 * 消息通知开启状态检查器
 */
public class NotificationChecker {
	/**
	 * @return 1 if notifications are enabled, 0 if disabled or restricted, -1 if the state could not be determined
	 */
	public static int checkNotificationEnabled(Context context) {
		// The restriction check comes first, so a restricted app reports 0 on every API level
		// without touching any system service.
		if (AppStateUtils.isRestricted(context)) {
			Logger2.warnQuiet(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
			return 0;
		}
		if (Build.VERSION.SDK_INT < 24) {
			// Nested inside the below-24 branch, so this covers only API levels under 19.
			if (Build.VERSION.SDK_INT < 19) {
				Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
				return 1;
			}
			try {
				AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
				ApplicationInfo applicationInfo = context.getApplicationInfo();
				String packageName = context.getApplicationContext().getPackageName();
				int uid = applicationInfo.uid;
				// The op code comes from a static field, where the Integer.class argument to get
				// is ignored, and is passed with uid and package name to a method taking two ints
				// and a String.
				Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
				// Reflectively checks the op mode for this app; mode 0 means allowed
				boolean z = ((Integer) appOpsClass.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), new Class[] {Integer.TYPE, Integer.TYPE, String.class}).invoke(appOpsManager, new Object[] {Integer.valueOf(((Integer) appOpsClass.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {})).get(Integer.class)).intValue()), Integer.valueOf(uid), packageName})).intValue() == 0;
				Logger2.debug(StringDecoder.decode(new byte[] {4, -24, 62, -18, 44, -18, 41, -26, 62, -18, 37, -23, 2, -30, 38, -9, 47, -11}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + z);
				return z ? 1 : 0;
			} catch (Throwable e) {
				Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + e);
				return -1;
			}
		}
		try {
			NotificationManager systemService = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
			if (systemService != null) {
				boolean enabled = systemService.areNotificationsEnabled();
				Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + enabled);
				return enabled ? 1 : 0;
			}
			// A null service leaves the state unknown, reported as -1 like an exception.
			return -1;
		} catch (Throwable e2) {
			Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + e2);
			return -1;
		}
	}
}
