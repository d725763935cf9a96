/*
 * Fetches app and device values from the JCore layer through JCoreManager.onEvent, with each
 * method passing its own numeric action code and accepting the result only when it has the
 * expected type. Every method catches any Throwable and falls back to a fixed default: an empty
 * string, 0, 1, true, an empty JSONObject or null. Only getPackageInfo3 branches, using the JCore
 * event when JConstants.SDK_VERSION_INT is at least 332 and PackageManager below that. The class
 * has no fields, so calls need no order.
 */
package cn.jiguang.h;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.internal.JConstants;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 调用 JCore 获取信息
 */
public class CoreInfoProvider {

	/**
	 * Rejects a null context, an empty package name or negative flags with null before any lookup;
	 * with SDK version 331 and flags 0 it asks PackageManager directly, and a
	 * NameNotFoundException is caught, so null comes back.
	 */
	public static PackageInfo getPackageInfo3(Context context, String packageName, int flags) {
		PackageInfo packageInfo = null;
		try {
			if (context == null) {
				return null;
			}
			if (TextUtils.isEmpty(packageName) || flags < 0) {
				return null;
			}
			if (JConstants.SDK_VERSION_INT >= 332) {
				String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
				Object object = JCoreManager.onEvent(context, decoded, 99, null, null, packageName, flags);
				// A null or wrongly typed event result fails this check and leaves packageInfo
				// null.
				if (object instanceof PackageInfo) {
					packageInfo = (PackageInfo) object;
				}
			} else {
				PackageManager packageManager = context.getPackageManager();
				packageInfo = packageManager.getPackageInfo(packageName, flags);
			}
		} catch (Throwable t) {
		}
		return packageInfo;
	}

	public static String getAppKey(Context context) {
		String ret = "";
		try {
			Object object = JCoreManager.onEvent(context, null, 4, null, null);
			if (object instanceof String) {
				ret = (String) object;
			}
		} catch (Throwable t) {
		}
		return ret;
	}


	/**
	 * Starts from a new empty JSONObject, so callers get a non-null object even when action 26
	 * fails or returns another type.
	 */
	public static JSONObject getJsonValue(Context context, JSONObject jsonObject, String key) {
		JSONObject ret = new JSONObject();
		try {
			String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
			Object object = JCoreManager.onEvent(context, decoded, 26, null, null, jsonObject, key);
			if (object instanceof JSONObject) {
				ret = (JSONObject) object;
			}
		} catch (Throwable t) {
		}
		return ret;
	}

	public static String getChannel(Context context) {
		String ret = "";
		try {
			Object object = JCoreManager.onEvent(context, null, 7, null, null);
			if (object instanceof String) {
				ret = (String) object;
			}
		} catch (Throwable t) {
		}
		return ret;
	}

	public static long getTimestamp(Context context) {
		long ret = 0;
		try {
			Object object = JCoreManager.onEvent(context, null, 20, null, null);
			// Only a boxed Long is accepted; an Integer result would fail this check and leave 0.
			if (object instanceof Long) {
				ret = (long) object;
			}
		} catch (Throwable t) {
		}
		return ret;
	}

	public static String getVersionName(Context context) {
		String ret = "";
		try {
			Object object = JCoreManager.onEvent(context, null, 6, null, null);
			if (object instanceof String) {
				ret = (String) object;
			}
		} catch (Throwable t) {
		}
		return ret;
	}

	public static String getDeviceId(Context context) {
		String ret = "";
		try {
			String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
			Object object = JCoreManager.onEvent(context, decoded, 8, null, null);
			if (object instanceof String) {
				ret = (String) object;
			}
		} catch (Throwable t) {
		}
		return ret;
	}

	public static int getNetworkType(Context context) {
		// Falls back to 1, not 0, when action 102 yields no Integer.
		int ret = 1;
		try {
			String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
			Object object = JCoreManager.onEvent(context, decoded, 102, null, null);
			if (object instanceof Integer) {
				ret = (int) object;
			}
		} catch (Throwable t) {
		}
		return ret;
	}

	public static String getUserId(Context context) {
		String ret = "";
		try {
			String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
			Object object = JCoreManager.onEvent(context, decoded, 34, null, null);
			if (object instanceof String) {
				ret = (String) object;
			}
		} catch (Throwable t) {
		}
		return ret;
	}

	public static boolean isEnabled(Context context) {
		// Defaults to true, so a failed or mistyped lookup reads as enabled.
		boolean ret = true;
		try {
			String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
			Object object = JCoreManager.onEvent(context, decoded, 58, null, null);
			if (object instanceof Boolean) {
				ret = (boolean) object;
			}
		} catch (Throwable t) {
		}
		return ret;
	}

	public static String getSessionId(Context context) {
		// Unlike the other string getters this defaults to null, so callers must check for null.
		String ret = null;
		try {
			String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
			Object object = JCoreManager.onEvent(context, decoded, 107, null, null);
			if (object instanceof String) {
				ret = (String) object;
			}
		} catch (Throwable t) {
		}
		return ret;
	}
}
