/*
 * Builds a JSON report from a stored value, the core uid, a device id and app and package details,
 * sends it encrypted with an app key as a request, and keeps the uid read from an encrypted 200
 * response. clearAction runs the request and counts failures in the static retryCount, handing
 * back to the BaseService behaviour after success or a second failure. removeAction then reports
 * the saved uid with the registration id, but only once clearAction has set it on this instance.
 */
package cn.jiguang.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.cache.BaseService;
import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.identity.DeviceIdStore;
import cn.jiguang.log2.Logger2;
import cn.jiguang.message.HttpClient;
import cn.jiguang.message.HttpRequest2;
import cn.jiguang.message.MessageBean;
import cn.jiguang.utils.ByteStrings;
import cn.jiguang.utils.TimeUtils;
import cn.jiguang.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DeviceInfoReporter extends BaseService {

	/**
	 * Used as the request key whenever the static appKey is empty.
	 */
	public static final String defaultKey = ByteStrings.decode(new byte[] {});
	public static String appKey = "";
	//成功返回的uid
	public String uid;
	//重试次数
	public static int retryCount = 0;

	public Context context;

	/**
	 * Every early exit or caught Throwable yields the freshly built MessageBean, so callers must
	 * check its sequence rather than expect null.
	 */
	private MessageBean requestReport(Context context) {
		MessageBean messageBean = new MessageBean();
		try {
			// The report is skipped when this value, the uid or the device id is missing, since
			// each is a required field.
			String imei = JCoreHelper.getStoredValue(context, "");
			if (TextUtils.isEmpty(imei)) {
				Logger2.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
				return messageBean;
			}

			long did = JCoreInterface.getUid();
			if (did == 0) {
				Logger2.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
				return messageBean;
			}

			String devId = DeviceIdStore.getDeviceId(context);
			if (TextUtils.isEmpty(devId)) {
				Logger2.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
				return messageBean;
			}

			String appName = DeviceInfo.getAppLabel(context);
			PackageInfo packageInfo = DeviceInfo.getPackageInfo(context, 0);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), imei);
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), did);
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appName);
			// A missing PackageInfo sends an empty version instead of throwing.
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo == null ? "" : packageInfo.versionName);
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), JCoreHelper.getAppKey(context));
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo.getPackageName(context));

			String key = defaultKey;
			if (!TextUtils.isEmpty(appKey)) {
				key = appKey;
			}
			Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + key + StringDecoder.decode(new byte[] {}, new byte[] {}) + jsonObject);

			HttpRequest2 httpRequest = new HttpRequest2(key);
			httpRequest.addHeader(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
			httpRequest.addHeader(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
			httpRequest.addHeader(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

			// Only the encrypted JSON text goes out as the body; the key goes to the request
			// constructor.
			httpRequest.setBody(TimeUtils.encrypt(jsonObject.toString(), true));

			messageBean = HttpClient.execute(context, httpRequest);
			int sequence = messageBean.getSequence();

			Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + sequence);

			// A 200 sequence with a non-empty alias returns the same bean the fall-through would.
			if (200 == sequence) {
				String response = messageBean.getAlias();
				Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + sequence + StringDecoder.decode(new byte[] {}, new byte[] {}) + response);
				if (!TextUtils.isEmpty(response)) {
					return messageBean;
				}
			}
		} catch (Throwable e) {
			Logger2.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + e.getMessage());
		}

		return messageBean;
	}

	@Override
	public String getServiceName(Context context) {
		// Kept as a side effect of being asked for the name.
		this.context = context;
		return StringDecoder.decode(new byte[] {}, new byte[] {});
	}

	@Override
	public boolean isActive(Context context, String action) {

		return super.isActive(context, action);
	}

	@Override
	public void clearAction(Context context, String action) {
		// The response alias is still encrypted here and is decrypted only on a 200.
		MessageBean messageBean = requestReport(context);

		// A -1 sequence exits before the retry count changes, so that attempt is neither counted
		// nor cleared.
		if (messageBean.getSequence() == -1) {
			return;
		}

		if (messageBean.getSequence() == 200) {
			String responseText = messageBean.getAlias();
			String response = TimeUtils.decrypt(responseText, true);
			Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + response);

			try {
				// A malformed response is ignored and leaves uid as it was, so it counts as a
				// failure below.
				JSONObject jsonObject = new JSONObject(response);
				uid = jsonObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
			} catch (JSONException e) {
			}
		}

		// With a uid, retryCount jumps straight to 2; without one it grows by one per call, e.g. 0
		// to 1 (no clear), then 1 to 2 (clear). Because retryCount is static, failures from any
		// instance add up.
		int maxRetryCount = 2;
		if (!TextUtils.isEmpty(uid)) {
			maxRetryCount = 2;
		} else {
			retryCount += 1;
			maxRetryCount = retryCount;
		}

		retryCount = maxRetryCount;
		if (retryCount >= 2) {
			super.clearAction(context, action);
		}
	}

	@Override
	public void removeAction(Context context, String action) {
		// Nothing is sent and the base removal is not run until clearAction has stored a uid on
		// this instance.
		if (TextUtils.isEmpty(uid)) {
			Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), JCoreManager.getRegistrationId());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), uid);

			JCoreHelper.reportObject(context, (Object) jsonObject);

			// Runs only if building and reporting the JSON did not throw; on a throw the error is
			// logged and the base removal is skipped.
			super.removeAction(context, action);
		} catch (Throwable e) {
			Logger2.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + e.getMessage());
		}
	}
}
