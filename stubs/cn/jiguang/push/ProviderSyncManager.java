// Stand-in for the JCore SDK's cross-app sync manager (not in the project), which shares the push
// connection with other apps through their providers and keeps the server's answers to its
// requests. No other app takes part here: it keeps the answers by request id and the last code.
// The records it shares are kept in preferences, one file per package, under a cache key; they can be
// dropped one by one or per package.
package cn.jiguang.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class ProviderSyncManager {
    private static final ProviderSyncManager instance = new ProviderSyncManager();
    private final Map<Long, byte[]> responses = new HashMap<>();
    private volatile boolean started;
    private volatile int lastCode;

    public static ProviderSyncManager getInstance() {
        return instance;
    }

    public void start(Context context) {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public synchronized void handleResponse(Context context, long requestId, byte[] data) {
        responses.put(requestId, data);
    }

    public synchronized byte[] getResponse(long requestId) {
        return responses.get(requestId);
    }

    public void retryPending(Context context) {
    }

    public void onCallbackCode(Context context, int code) {
        lastCode = code;
    }

    public void deleteCache(Context context, String key) {
        if (context == null || key == null) {
            return;
        }
        records(context, context.getPackageName()).edit().remove(key).apply();
    }

    public static void deletePackageCache(Context context, String packageName) {
        if (context == null || packageName == null) {
            return;
        }
        records(context, packageName).edit().clear().apply();
    }

    private static SharedPreferences records(Context context, String packageName) {
        return context.getSharedPreferences("cn.jiguang.push.ProviderSyncManager." + packageName, Context.MODE_PRIVATE);
    }
}
