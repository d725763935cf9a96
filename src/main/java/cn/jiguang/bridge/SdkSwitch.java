/*
 * Keeps a process-wide on/off flag with an expiry time, restored from shared preferences and
 * refreshed from a server reply once it expires. initialize runs once per process, guarded by the
 * checked field and the class lock. It loads the saved state through restoreState, then either
 * uses that flag or, when the expiry has passed, hands a RefreshTask to ExecutorManager. The task
 * posts a JSON body to the URL returned by getTag and passes a successful reply through onConfig
 * to applyConfig, which clamps the lifetime, persists it with saveState and then updates the
 * fields through setEnabled. isEnabled is the read path; it can start initialize at most once and
 * otherwise returns the current flag.
 */
package cn.jiguang.bridge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.executor.Callback2;
import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.report2.Logger2;
import cn.jiguang.startup.PushInitializer;
import cn.jiguang.net.HttpClient;
import cn.jiguang.net.HttpResult;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class SdkSwitch {

    /**
     * Request URL for RefreshTask, read through getTag; when it is empty the task logs and sends
     * nothing.
     */
    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * setEnabled and restoreState replace this object instead of calling set, so read the flag
     * through the field each time rather than keeping a reference to the object.
     */
    public static AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Epoch milliseconds after which initialize schedules a refresh; while it is still 0, any
     * initialize call will refresh.
     */
    public static long expireTime = 0;
    /**
     * Null means initialization has not run. initialize sets it to true on entry; isEnabled also
     * sets it when the SDK type info cannot be built, after which isEnabled no longer calls
     * initialize.
     */
    public static Boolean checked = null;

    /**
     * Writes the "flag, separator, expiry" string that restoreState reads back, using the same
     * preferences file and key in private mode (0). apply() saves asynchronously, and any failure
     * is only logged.
     */
    public static void saveState(Context context, String stateStr) {
        try {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + stateStr);
            context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                    .edit()
                    .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), stateStr)
                    .apply();
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void onConfig(Context context, JSONObject config) {
        applyConfig(context, config);
    }

    /**
     * The expiry is stored on every call, while the event (id 81) is sent only when the value
     * actually changes.
     */
    public static void setEnabled(Context context, boolean enable, long newExpireTime) {
        expireTime = newExpireTime;
        if (enabled.get() != enable) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                          StringDecoder.decode(new byte[]{}, new byte[]{}) + enable);
            // When disabling, the flag turns false before the event is sent. When enabling, it
            // turns true only at the final assignment, after the event and logging.
            if (!enable) {
                enabled = new AtomicBoolean(enable);
            }
            Bundle paramsBundle = new Bundle();
            paramsBundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enable);
            JCoreManager.onEvent(context, "", 81, null, paramsBundle);
        }
        // Runs on every enable call, even when the flag was already true.
        if (enable) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                         StringDecoder.decode(new byte[]{}, new byte[]{}) + getStateFlag());
            Logger2.flush(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        enabled = new AtomicBoolean(enable);
        Logger2.trace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}) + enable + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireTime);
    }

    /**
     * Without an app id, the cached flag is returned and no initialization is attempted.
     */
    public static boolean isEnabled() {
        try {
            Context context = JConstants.getAppContext(null);
            String appId = BridgeInfo.getId(context);
            if (TextUtils.isEmpty(appId)) {
                return enabled.get();
            }
            // Initialization starts only when the version codes match and checked is still null.
            // If context is null, checked stays null, so a later call can try again.
            if (PushInitializer.versionCode == JConstants.SDK_VERSION_INT) {
                if (checked == null) {
                    if (!ActionManager.wrapSdkTypeVersionInfo(new JSONObject())) {
                        checked = true;
                    } else if (context != null) {
                        return initialize(context);
                    }
                }
            }
        } catch (Throwable e) {
            // Any exception is logged, and the code falls back to the cached flag.
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return enabled.get();
    }

    /**
     * Accepts exactly 1, 3, 4 and 5; for example, 2 and 0 return false.
     */
    public static boolean isValidType(int type) {
        return type == 1 || type == 4 || type == 5 || type == 3;
    }


    /**
     * Synchronized, so only the first caller restores state. checked is set before the restore, so
     * later calls return at once even if the restore fails.
     */
    public static synchronized boolean initialize(Context context) {
        if (checked != null) {
            return enabled.get();
        }
        checked = true;
        restoreState(context);
        // With no saved state, or a saved expiry in the past, the refresh runs asynchronously.
        // This call then returns the restored or default flag, not the server's answer.
        if (System.currentTimeMillis() > expireTime) {
            ExecutorManager.executeTask(StringDecoder.decode(new byte[]{}, new byte[]{}), new RefreshTask(context), 0, false);
        } else {
            if (enabled.get()) {
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getStateFlag());
                Logger2.flush(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled.get();
    }

    /**
     * Returns 1 when PushInitializer.processName is non-empty, otherwise 0.
     */
    public static int getStateFlag() {
        if (!TextUtils.isEmpty(PushInitializer.processName)) {
            return 1;
        }
        return 0;
    }

    public static void applyConfig(Context context, JSONObject config) {
        if (config == null) {
            return;
        }
        try {
            // Only an int value of exactly 1 enables the switch; a missing field reads as 0, so it
            // means disabled.
            boolean enable = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1;
            // When the field is missing, the lifetime defaults to 43200 seconds (12 hours).
            long applyExpireSecond = config.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 60 * 60 * 12);

            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                          StringDecoder.decode(new byte[]{}, new byte[]{}) + enable + StringDecoder.decode(new byte[]{}, new byte[]{}) + applyExpireSecond);

            // Clamps the lifetime to 0–86400 seconds. For example, 100000 becomes 86400, giving an
            // expiry of now plus 86,400,000 ms; -5 becomes 0, so the state is already due when
            // saved.
            if (applyExpireSecond <= 0) {
                applyExpireSecond = 0;
            }
            if (applyExpireSecond >= 60 * 60 * 24) {
                applyExpireSecond = 60 * 60 * 24;
            }
            long applyExpireTimestamp = System.currentTimeMillis() + applyExpireSecond * 1000;

            // Uses the same layout that restoreState splits: the boolean text, then the separator,
            // then the timestamp.
            String stateStr = enable + StringDecoder.decode(new byte[]{}, new byte[]{}) + applyExpireTimestamp;
            // The state is saved before the fields change, so the stored expiry equals the one
            // setEnabled keeps in memory.
            saveState(context, stateStr);
            setEnabled(context, enable, applyExpireTimestamp);
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Returns true only when a non-empty saved string parses. A missing value, or one without a
     * numeric second part, leaves both fields unchanged and returns false.
     */
    public static boolean restoreState(Context context) {
        try {
            String state = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                                  .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            Logger2.trace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
            if (!TextUtils.isEmpty(state)) {
                String[] stateInfo = state.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // parseBoolean gives false for any text other than "true" in any letter case.
                boolean enable = Boolean.parseBoolean(stateInfo[0]);
                long expireTime = Long.parseLong(stateInfo[1]);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{}) + enable + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireTime);
                SdkSwitch.expireTime = expireTime;
                SdkSwitch.enabled = new AtomicBoolean(enable);
                return true;
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return false;
    }

    /**
     * Callback2 job queued by initialize; each run makes one request and applies the reply.
     */
    public static class RefreshTask extends Callback2 {
        public Context context;

        public RefreshTask(Context context) {
            this.context = context;
            taskName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        /**
         * Returns 0 on success and -2 when the client reports code -3. Every other outcome returns
         * -1, including a missing app id, missing type info, an empty URL and any exception.
         */
        private int sendRequest(Context context) {
            int result = -1;
            String body = "";
            try {
                String appId = BridgeInfo.getId(context);
                if (TextUtils.isEmpty(appId)) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return result;
                }
                String url = SdkSwitch.getTag();

                JSONObject content = new JSONObject();
                // Fills content with SDK type and version data; a false return aborts before any
                // network call.
                if (!ActionManager.getInstance().wrapSdkTypeVersionInfo(content)) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return result;
                }
                // The app id and one more fixed field are added only when the type info added at
                // least one entry.
                if (content.length() > 0) {
                    content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
                    content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + content.toString());
                if (TextUtils.isEmpty(url)) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return result;
                }
                HttpResult resp = HttpClient.send(url, content.toString(), context, false, 3, 3);
                result = resp.getCode();
                body = resp.getBody();
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}) + body);

                // Code -3 is mapped to -2, so the caller can tell it apart from other failures.
                if (resp.getCode() == -3) {
                    return -2;
                } else if (result != -1) {
                    // On code 0, a non-empty body is parsed as JSON and applied. An empty body
                    // still returns 0 but changes nothing. A parse error lands in the catch and
                    // yields -1.
                    if (result == 0) {
                        if (!TextUtils.isEmpty(body)) {
                            SdkSwitch.onConfig(context, new JSONObject(body));
                        }
                        return 0;
                    } else {
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                      StringDecoder.decode(new byte[]{}, new byte[]{}) + content.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                  StringDecoder.decode(new byte[]{}, new byte[]{}) + content.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + resp.getBody());
                }
            } catch (Throwable e) {
            }
            return -1;
        }

        @Override
        public void run() {
            Context context = this.context;
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            int result = sendRequest(context);
            // A non-zero result is only logged; this task does not retry.
            if (result != 0) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            }
        }
    }

    /**
     * Read by RefreshTask as the request URL.
     */
    public static String getTag() {
        return tag;
    }
}
