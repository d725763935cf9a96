/*
 * Reads up to three identifier strings from a content provider and caches them in static fields,
 * but only once a one-time check of that provider reports support. getInstance builds the
 * singleton, starts a background HandlerThread, creates the IdProvider and runs checkSupport, so
 * it must be called before the getters. A getter with an empty cache calls fetchId, which posts a
 * request message and blocks on the shared lock for up to two seconds. The handler thread runs the
 * provider query, places the answer in pendingValue and notifies the lock, and fetchId then moves
 * that value into the matching cached id.
 */
package cn.jiguang.k;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import java.lang.reflect.Method;

import app.main.module.codec.StringDecoder;

public class IdManager {
    public static Context context;
    /**
     * Set only by checkSupport; false on every failure path, and every getter returns null while
     * it is false.
     */
    public static boolean supported;
    /**
     * Monitor shared by fetchId (waits) and the handler thread (notifies); the message handler
     * reaches it through getLock.
     */
    public static Object lock;
    public static IdManager instance;
    public static HandlerThread handlerThread;
    public static Handler handler;
    public static IdProvider helper;
    /**
     * Cached results; a null entry makes the next getter call query again.
     */
    public static String firstId;
    public static String secondId;
    public static String thirdId;
    /**
     * Hand-off slot written by the handler thread and read, then cleared, by fetchId under lock.
     */
    public static String pendingValue;

    static {
        lock = new Object();
    }

    public static IdManager getInstance(Context context) {
        // Setup runs only while no instance exists; later calls return the first instance and
        // ignore their context argument.
        if (IdManager.instance == null) {
            IdManager.instance = new IdManager();
            IdManager.context = context;
            // The handler thread is started before the provider helper exists, but it only uses
            // the helper when a message arrives.
            IdManager.initHandler();
            helper = new IdProvider(IdManager.context);
            checkSupport();
        }
        return IdManager.instance;
    }

    public static void checkSupport() {
        Context appContext = null;
        try {
            // obtains a Context through a static method looked up by reflection
            Class Boolean = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method reqstatus = Boolean.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            reqstatus.setAccessible(true);
            appContext = (Context) reqstatus.invoke(null);
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
        }
        // Support needs a Context from the reflective call, a resolvable provider authority, a
        // cursor and a matching column value; any missing step leaves supported false.
        if (appContext != null) {
            PackageManager packageManager = appContext.getPackageManager();
            String providerUri = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (packageManager != null && packageManager.resolveContentProvider(providerUri, 0) != null) {
                Uri contentUri = Uri.parse(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                try {
                    Cursor cursor = appContext.getContentResolver().query(contentUri, null, null, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int idx = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (idx >= 0) {
                            String val = cursor.getString(idx);
                            // Supported only when the column text equals the expected constant; a
                            // null column value gives false.
                            IdManager.supported = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(val);
                        } else {
                            IdManager.supported = false;
                        }
                        cursor.close();
                    }
                } catch (Throwable e) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    IdManager.supported = false;
                }
            } else {
                IdManager.supported = false;
            }
        } else {
            IdManager.supported = false;
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + IdManager.supported);
    }

    private void sendRequest(int flag) {
        Message msg = handler.obtainMessage();
        // 0x0b is the only message code handleMessage acts on.
        msg.what = 0x0b;
        Bundle bdl = new Bundle();
        // Flags 0, 1 and 2 each choose their own request string; any other flag sends an empty
        // Bundle, so the handler queries with null and queryValue returns "" at once.
        if (flag == 0) {
            String requestValue = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            bdl.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), requestValue);
        } else if (flag == 1) {
            String requestValue = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            bdl.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), requestValue);
        } else if (flag == 2) {
            String requestValue = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            bdl.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), requestValue);
        }
        msg.setData(bdl);
        handler.sendMessage(msg);
    }

    public static String setPendingValue(String result) {
        return IdManager.pendingValue =  result;
    }

    public static IdProvider getHelper() {
        return helper;
    }

    public static Object getLock() {
        return lock;
    }

    public static void initHandler() {
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 0x0b) {
                    try {
                        // Runs on the handler thread; the provider query result, possibly null,
                        // becomes the pending value.
                        IdManager.setPendingValue(IdManager.getHelper().queryValue(message.getData().getString(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                    } catch (Throwable e) {
                        // A failed query still yields a value and a notify, so fetchId wakes early
                        // instead of waiting out the timeout.
                        IdManager.setPendingValue("");
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                    }

                    // wakes the thread waiting in fetchId
                    Object lockObject = IdManager.getLock();
                    synchronized (lockObject) {
                        // Notifies even after a failure; the lock is held here only after fetchId
                        // has begun waiting, because fetchId posts the message while holding it.
                        IdManager.getLock().notify();
                    }
                } else {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
    }

    public String getFirstId() {
        // Returns the cached value after the first non-null fetch; a null result means the next
        // call queries again.
        if (!this.isSupported()) {
            return null;
        } else if (IdManager.firstId != null) {
            return IdManager.firstId;
        } else {
            fetchId(0);
            return IdManager.firstId;
        }
    }

    public String getSecondId(String identifier) {
        if (!this.isSupported()) {
            return null;
        } else if (IdManager.secondId != null) {
            return IdManager.secondId;
        } else {
            fetchId(1);
            return IdManager.secondId;
        }
    }

    public String getThirdId(String identifier) {
        if (!this.isSupported()) {
            return null;
        } else if (IdManager.thirdId != null) {
            return IdManager.thirdId;
        } else {
            fetchId(2);
            return IdManager.thirdId;
        }
    }

    public boolean isSupported() {
        return IdManager.supported;
    }

    // Posts a request to the handler thread and waits up to 2 seconds for its answer.
    public void fetchId(int type) {
        // Holding the lock while posting means the handler cannot notify before wait has released
        // it, so the wake-up cannot be lost.
        synchronized (IdManager.lock) {
            this.sendRequest(type);
            long startTime = SystemClock.uptimeMillis();

            try {
                IdManager.lock.wait(2000L);
            } catch (InterruptedException e) {
                String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
                Logger2.warn(logTag, logMessage);
            }

            // The elapsed time alone decides: a notify after 300 ms gives 300 < 2000 and the value
            // is used, while a wait that runs its full 2000 ms counts as no answer.
            boolean answered = SystemClock.uptimeMillis() - startTime < 2000L;

            if (answered) {
                if (type == 0) {
                    // Unlike types 1 and 2, type 0 stores the pending value even when it is null.
                    IdManager.firstId = pendingValue;
                    pendingValue = null;
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + IdManager.firstId);
                } else if (type == 1) {
                    // A null pending value leaves the cached id null, so a later call retries.
                    if (pendingValue == null) {
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        IdManager.secondId = pendingValue;
                        pendingValue = null;
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + IdManager.secondId);
                    }
                } else if (type == 2) {
                    if (pendingValue == null) {
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        IdManager.thirdId = pendingValue;
                        pendingValue = null;
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + IdManager.thirdId);
                    }
                }
            } else {
                // On timeout pendingValue is left as it was, so an answer that arrives later stays
                // there until another fetch reads it.
                String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger2.debug(logTag, logMessage);
            }

        }
    }
}
