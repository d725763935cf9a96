/*
 * Keeps several saved values in one private SharedPreferences file, behind a singleton that is
 * created lazily. The values are a token, a timestamp, a session id, a flag, an app key, a device
 * id, a user id and last info. Every getter and setter first goes through getPrefs, which opens
 * the file on first use and reuses that handle afterwards. Writes use apply(), so memory is
 * updated at once and the data reaches disk asynchronously.
 */
package cn.jiguang.verifysdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.main.module.codec.StringDecoder;

public class PrefsStore {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object.
     */
    public static volatile PrefsStore instance;
    public SharedPreferences prefs = null;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two racing
     * threads from each creating one.
     */
    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    /**
     * Only the Context of the first call opens the file; once prefs is set, later calls ignore
     * their context argument. It locks the same class monitor as getInstance.
     */
    private SharedPreferences getPrefs(Context context){
        if (prefs == null) {
            synchronized (PrefsStore.class) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    public String getSavedToken(Context context) {
        return getPrefs(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void saveTimestamp(Context context, long timestamp){
        getPrefs(context).edit().putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),timestamp).apply();
    }

    public void saveSessionId(Context context, String sessionId) {
        getPrefs(context).edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId).apply();
    }

    public void saveFlag(Context context,boolean isClear){
        getPrefs(context).edit().putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isClear).apply();
    }

    public long getTimestamp(Context context){
        // Returns 0 when no timestamp has been saved yet.
        return getPrefs(context).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }
    public void saveAppKey(Context context, String appKey) {
        getPrefs(context).edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), appKey).apply();
    }

    public String getDeviceId(Context context){
        // A missing value comes back as an empty string rather than null, as in getUserId and
        // getLastInfo.
        return getPrefs(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
    }

    public void saveDeviceId(Context context, String deviceId) {
        getPrefs(context).edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId).apply();
    }

    public String getUserId(Context context){
        return getPrefs(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
    }

    public void saveUserId(Context context,String userId) {
        getPrefs(context).edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}),userId).apply();
    }

    public void clearAll(Context context) {
        // Removes every key in the file, including the token, ids and flag, while the cached
        // handle stays usable.
        getPrefs(context).edit().clear().apply();
    }

    public boolean getFlag(Context context) {
        // Defaults to false when the flag was never saved.
        return getPrefs(context).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
    }

    public String getLastInfo(Context context) {
        // PairReport.shouldReport reads this and compares it with the text form of its current
        // pair.
        return getPrefs(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
    }
}
