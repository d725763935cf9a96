/*
 * Fetches network state and several device identifiers through AdEventRecorder.cachedCall, each
 * under its own cache key (2, 1, 4 and 3) with its own freshness window and run mode. Every check
 * accepts the expected type or null, so a stored null is served until it expires. Network info is
 * read on the calling thread. The other three run on the shared pool with a wait limit, and
 * failures that escape a callable come back as null.
 */
package app.net.cache.network.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.ConditionVariable;
import android.text.TextUtils;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.main.module.codec.StringDecoder;
import device.info.util.Codes;
import app.net.cache.network.net.DeviceInfoUtil;
import app.cache.store2.LogFacade;
import app.cache4.LogRequest;

import app.drawable.FileLogger;

public class DeviceInfoCollector {
    /**
     * Cached for 10 seconds under key 2 without the restriction check; async is false, so the
     * 10-second wait limit is unused and ConnectivityManager is queried on the caller's thread.
     */
    public static NetworkInfo getNetworkInfo(final LogRequest AdSlot, Context context) {
        final Context appContext = AdEventRecorder.appContext(context);
        return AdEventRecorder.cachedCall(2, 10, TimeUnit.SECONDS, new AdEventRecorder.Defaults<Object, Boolean>() {
            @Override
            public Boolean check(Object value) {
                return value instanceof NetworkInfo || value == null;
            }
        }, new Callable<NetworkInfo>() {
            @Override
            public NetworkInfo call() throws Exception {
                ConnectivityManager cm = (ConnectivityManager) appContext.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cm.getActiveNetworkInfo();
            }
        }, false, 10, TimeUnit.SECONDS, AdSlot, false);
    }

    public static String getDeviceInfo(final LogRequest AdSlot, Context context) {
        // When Codes reports disabled, returns an empty string without touching the cache or
        // DeviceInfoUtil.
        if (!Codes.getInstance().isEnabled()) {
            return "";
        }
        final Context appContext = AdEventRecorder.appContext(context);
        // Key 1, fresh for one day and subject to the restriction check; the caller waits at most
        // 200 ms, and on timeout gets null with nothing cached, so a slow collection is tried
        // again on the next call.
        return AdEventRecorder.cachedCall(1, 1, TimeUnit.DAYS, new AdEventRecorder.Defaults<Object, Boolean>() {
            @Override
            public Boolean check(Object value) {
                return value instanceof String || value == null;
            }
        }, new Callable<String>() {
            @Override
            public String call() throws Exception {
                return DeviceInfoUtil.getDeviceInfo(appContext);
            }
        }, true, 200, TimeUnit.MILLISECONDS, AdSlot, true);
    }

    public static String getApdidToken(final LogRequest logRequest, Context context, final String RPId, final String apKey) {
        final Context appContext = AdEventRecorder.appContext(context);
        return AdEventRecorder.cachedCall(4, 10, TimeUnit.SECONDS, new AdEventRecorder.Defaults<Object, Boolean>() {
            @Override
            public Boolean check(Object value) {
                return value instanceof String || value == null;
            }
        }, new Callable<String>() {
            @Override
            public String call() throws Exception {
                Map<String, String> devOp = new HashMap<String, String>();
                devOp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RPId);
                devOp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), apKey);
                // A one-element array lets the anonymous listener write the token back; it starts
                // empty, so a missing or null result yields an empty string.
                final String[] APDID = new String[]{""};
                try {
                    APSecuritySdk apSecuritySdk = APSecuritySdk.getInstance(appContext);
                    final ConditionVariable cd = new ConditionVariable();
                    apSecuritySdk.initToken(0, devOp, new APSecuritySdk.InitResultListener() {

                        @Override
                        public void onResult(APSecuritySdk.TokenResult tokenResult) {
                            if (tokenResult != null) {
                                APDID[0] = tokenResult.apdidToken;
                            }
                            cd.open();
                        }
                    });
                    // Waits up to 3000 ms for onResult; if the callback never comes, the empty
                    // token is returned and cached. The outer wait limit is also 3 seconds, so
                    // slow SDK setup plus this wait can reach that limit first and yield null
                    // instead.
                    cd.block(3000);
                } catch (Throwable e) {
                    FileLogger.logError(e);
                    LogFacade.logWarningRecord(logRequest, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e.getClass().getName());
                }
                // An empty token is recorded as a warning but is still returned and cached for 10
                // seconds under key 4.
                if (TextUtils.isEmpty(APDID[0])) {
                    LogFacade.logWarningRecord(logRequest, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return APDID[0];
            }
        }, true, 3, TimeUnit.SECONDS, logRequest, true);
    }

    public static String getDeviceIdentifier(final LogRequest logRequest, Context context) {
        final Context appContext = AdEventRecorder.appContext(context);
        // Key 3, fresh for one day and not subject to the restriction check; an exception from
        // getUtdid is recorded and turned into an empty string, which is then cached like a real
        // identifier.
        return AdEventRecorder.cachedCall(3, 1, TimeUnit.DAYS, new AdEventRecorder.Defaults<Object, Boolean>() {
            @Override
            public Boolean check(Object value) {
                return value instanceof String || value == null;
            }
        }, new Callable<String>() {
            @Override
            public String call() throws Exception {
                try {
                    return APSecuritySdk.getUtdid(appContext);
                } catch (Throwable e) {
                    LogFacade.logWarningRecord(logRequest, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e.getClass().getName());
                    return "";
                }
            }
        }, true, 3, TimeUnit.SECONDS, logRequest, false);
    }
}
