/*
 * Keeps a process-wide table from string keys to Callback2 listeners so that a permission request
 * started here can report its outcome once. launchWithCallback stores the callback under a key
 * built from the current millisecond time, then hands that key and the permissions to
 * TTDelegateActivity. Later, either notify method takes the callback out of the table by key and
 * invokes it. Empty keys, null callbacks and missing entries are silently ignored.
 */
package com.ss.android.downloadlib.util;

import android.text.TextUtils;

import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.DownloadAdManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloadCallbackRegistry {
    /**
     * The synchronized wrapper makes each put and remove atomic across threads. Entries leave the
     * map only through removeCallback, which both notify methods use.
     */
    public static Map<String, DownloadCallbackRegistry.Callback2> callbacks = Collections.synchronizedMap(new HashMap<>());

    public DownloadCallbackRegistry() {
    }

    public static void notifyCallback(String key) {
        if(!TextUtils.isEmpty(key)) {
            // Removing before invoking makes each registration fire at most once; a repeated
            // notify with the same key finds nothing and returns.
            DownloadCallbackRegistry.Callback2 callback = removeCallback(key);
            if(callback == null) {
                return;
            }

            callback.onDone();
        }

    }

    public static void notifyCallbackWithData(String key, String data) {
        if(!TextUtils.isEmpty(key)) {
            DownloadCallbackRegistry.Callback2 callback = removeCallback(key);
            if(callback == null) {
                return;
            }

            callback.onDoneWithMessage(data);
        }

    }

    public static void registerCallback(String key, DownloadCallbackRegistry.Callback2 callback) {
        if(!TextUtils.isEmpty(key)) {
            if(callback == null) {
                return;
            }

            // A second registration under an equal key replaces the first, whose callback is then
            // never invoked.
            callbacks.put(key, callback);
        }

    }

    public static void launchWithCallback(String[] permissionArray, DownloadCallbackRegistry.Callback2 callback) {
        if(permissionArray != null) {
            // A null or empty array returns before registering, so the callback is never called.
            if(permissionArray.length <= 0) {
                return;
            }

            // The current time serves as the key that links the request to its callback
            String key = String.valueOf(System.currentTimeMillis());
            registerCallback(key, callback);
            // Registration happens first so the entry already exists by the time the activity
            // reports back with this key.
            TTDelegateActivity.startPermissionRequest(key, permissionArray);
        }

    }

    /**
     * Asks the permission helper whether the given permission is granted for the manager's
     * context.
     */
    public static boolean canOpenUrl(String permission) {
        return DownloadAdManager.getPermissionHelper().hasPermission(DownloadAdManager.getContext(), permission);
    }

    public static DownloadCallbackRegistry.Callback2 removeCallback(String key) {
        if(TextUtils.isEmpty(key)) {
            return null;
        } else {
            return callbacks.remove(key);
        }
    }

    public interface Callback2 {
        void onDone();

        void onDoneWithMessage(String message);
    }
}
