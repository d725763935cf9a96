/*
 * Compares device identifiers with copies kept in SharedPrefs and writes new values back with
 * putAsync. saveDeviceIdIfChanged stores the DeviceInfo id and reports a launch when the stored
 * one is blank, equals a fixed decoded value, or differs. ensureDeviceId may call
 * EventReporter.fetchStats after a prefix test on a fixed decoded value and its cached copy, then
 * rewrites the copy if it is empty or different.
 */
package cn.jiguang.dispatch2;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.device5.DeviceInfo;
import cn.jiguang.report2.Logger2;
import cn.jiguang.report3.EventReporter;
import cn.jiguang.util3.StringUtils;

import app.main.module.codec.StringDecoder;

/**
 * 设备ID与会话管理器，用于跟踪设备ID变化及相关上报的处理
 */
public class SessionTracker {

	/**
	 * 检查当前设备的 ID 是否与上次保存的不一致，并在必要时更新本地存储，同时触发上报
	 * @param context 应用上下文
	 * @return 如果已更新并上报返回 true，否则返回 false
	 */
	public static boolean saveDeviceIdIfChanged(Context context) {
		String storedDeviceId = SharedPrefs.get(context, Setting.createEmptyString());
		String currentDeviceId = DeviceInfo.getDeviceId(context);
		Logger2.debug(StringDecoder.decode(new byte[] {  },
				new byte[] {  }),
				StringDecoder.decode(new byte[] {  },
						new byte[] {  }) + currentDeviceId + StringDecoder.decode(new byte[] {  },
								new byte[] {  }) + storedDeviceId);
		// Ids that differ only in letter case count as unchanged, so they cause no write and no
		// report.
		if (StringUtils.isBlank(storedDeviceId)
				|| StringDecoder.decode(new byte[] {  },
						new byte[] {  }).equals(storedDeviceId)
				|| !storedDeviceId.equalsIgnoreCase(currentDeviceId)) {
			SharedPrefs.putAsync(context,
					(Setting) Setting.createEmptyString().setValue(currentDeviceId));
			Logger2.info(StringDecoder.decode(new byte[] {  },
					new byte[] {  }),
					StringDecoder.decode(new byte[] {  }, new byte[] {  }));
			EventReporter.reportLaunch(context);
			return true;
		}
		return false;
	}

	/**
	 * 同步本地保存的标识，并在满足条件时获取统计
	 * @param context 应用上下文
	 */
	public static void ensureDeviceId(Context context) {
		String cachedId = SharedPrefs.get(context, Setting.createEnabledDefaultPrefixString());
		String currentId = StringDecoder.decode(new byte[] {  },
				new byte[] {  });

		// The test uses the old cached value before the write below, so a first run with nothing
		// cached can still reach fetchStats.
		if ((TextUtils.isEmpty(cachedId)
				|| cachedId.startsWith(StringDecoder.decode(new byte[] {  },
						new byte[] {  })))
				&& currentId.startsWith(StringDecoder.decode(new byte[] {  },
						new byte[] {  }))) {
			EventReporter.fetchStats(context);
		}

		// Unlike saveDeviceIdIfChanged this is case-sensitive, so any difference rewrites the
		// copy.
		if (TextUtils.isEmpty(cachedId) || !currentId.equals(cachedId)) {
			SharedPrefs.putAsync(context,
					(Setting) Setting.createEnabledDefaultPrefixString().setValue(currentId));
		}
	}
}
