/*
 * Caches three device identifier strings, fetching each on first use through a dedicated worker
 * thread. getInstance sets up the shared static state once: it stores the context, starts the
 * worker HandlerThread, creates the ProviderIdReader and sets the supported flag. A getter returns
 * a cached value or calls requestId, which posts a message to the worker and blocks on the shared
 * lock for up to two seconds. The worker asks the reader for the value, stores it in pendingResult
 * and notifies the lock, after which requestId moves pendingResult into the matching cache field.
 */
package cn.jiguang.devicecache;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

public class DeviceIdCache {
    public static Context context;
    public static Handler handler;
    public static ProviderIdReader helper;
    public static String idOne;
    public static String idTwo;
    public static String idZero;
    public static DeviceIdCache instance;
    public static Object lock = new Object();
    public static String pendingResult;
    public static boolean supported;
    public static HandlerThread thread;

    public static void checkSupported() {
        // The flag is true only when the reflective call returns a string equal to the expected
        // one; if the call fails, invokeStringMethod returns its second argument, so the flag then
        // depends on that fallback matching.
        supported = StringDecoder.decode(new byte[0], new byte[0]).equals(invokeStringMethod(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0])));
    }

    public static Object getLock() {
        return lock;
    }

    public static ProviderIdReader getHelper() {
        return helper;
    }

    public static DeviceIdCache getInstance(Context appContext) {
        // Setup runs only on the first call, and later calls ignore appContext. The worker thread
        // and helper must exist before any request, because sendRequest uses handler and the
        // worker uses helper.
        if (instance == null) {
            instance = new DeviceIdCache();
            context = appContext;
            startWorkerThread();
            helper = new ProviderIdReader(context);
            checkSupported();
        }
        return instance;
    }

    // Calls a static (String, String) method looked up by reflection; falls back to defaultValue on any failure.
    public static String invokeStringMethod(String str, String defaultValue) {
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[0], new byte[0]));
            // The caller's str becomes the first argument, while the second is a fixed string
            // rather than defaultValue; the receiver cls is ignored if the method is static.
            return (String) cls.getMethod(StringDecoder.decode(new byte[0], new byte[0]), new Class[]{String.class, String.class}).invoke(cls, new Object[]{str, StringDecoder.decode(new byte[0], new byte[0])});
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    private void sendRequest(int i, String str) {
        Message message = handler.obtainMessage();
        // Code 11 is the only message the worker acts on; any other code is just logged.
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(new byte[0], new byte[0]), i);
        // Only kinds 1 and 2 carry the caller's string, so for kind 0 the worker reads a null
        // string from the bundle.
        if (i == 1 || i == 2) {
            bundle.putString(StringDecoder.decode(new byte[0], new byte[0]), str);
        }
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Returns its argument so it can wrap the worker's query expression.
     */
    public static String setPendingResult(String str) {
        pendingResult = str;
        return str;
    }

    public static void startWorkerThread() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[0], new byte[0]));
        thread = handlerThread;
        handlerThread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 11) {
                    try {
                        DeviceIdCache.setPendingResult(DeviceIdCache.getHelper().queryValue(message.getData().getInt(StringDecoder.decode(new byte[0], new byte[0])), message.getData().getString(StringDecoder.decode(new byte[0], new byte[0]))));
                    } catch (Throwable th) {
                        // A reader failure becomes an empty string rather than null, so requestId
                        // still caches "" for kinds 1 and 2.
                        DeviceIdCache.setPendingResult("");
                        Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + th.getMessage());
                    }
                    // Wake up the caller waiting in requestId.
                    synchronized (DeviceIdCache.getLock()) {
                        DeviceIdCache.getLock().notify();
                    }
                    return;
                }
                Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            }
        };
    }

    /**
     * Returns null when unsupported; otherwise returns the cached value, or blocks in requestId
     * and returns whatever is cached afterwards, which may still be null.
     */
    public String getIdOne(String str) {
        if (!isSupported()) {
            return null;
        }
        String cached = idOne;
        if (cached != null) {
            return cached;
        }
        requestId(1, str);
        return idOne;
    }

    public String getIdTwo(String str) {
        if (!isSupported()) {
            return null;
        }
        String cached = idTwo;
        if (cached != null) {
            return cached;
        }
        requestId(2, str);
        return idTwo;
    }

    /**
     * Kind 0 sends no string, so its request carries only the integer.
     */
    public String getIdZero() {
        if (!isSupported()) {
            return null;
        }
        String str = idZero;
        if (str != null) {
            return str;
        }
        requestId(0, null);
        return idZero;
    }

    public boolean isSupported() {
        return supported;
    }

    // Posts the request to the worker thread and waits up to two seconds for its result.
    public void requestId(int i, String str) {
        synchronized (lock) {
            sendRequest(i, str);
            long uptimeMillis = SystemClock.uptimeMillis();
            try {
                // Waiting releases the lock so the worker can run its notify; an interrupt also
                // ends the wait early.
                lock.wait(2000);
            } catch (InterruptedException e) {
                Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + e.getMessage());
            }
            // Under 2000 ms elapsed is treated as an answer. For example, a notify after 300 ms
            // copies pendingResult, while waking at 2000 ms leaves every cache untouched.
            if (SystemClock.uptimeMillis() - uptimeMillis < 2000) {
                // Kind 0 stores pendingResult even when it is null; kinds 1 and 2 skip a null
                // result, so the getter returns null and a later call asks again.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            return;
                        }
                        if (pendingResult == null) {
                            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                            return;
                        }
                        idTwo = pendingResult;
                    } else if (pendingResult == null) {
                        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                        return;
                    } else {
                        idOne = pendingResult;
                    }
                } else {
                    idZero = pendingResult;
                }
                // Clearing stops an old answer from being applied to the next request.
                pendingResult = null;
            } else {
                Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }
}
