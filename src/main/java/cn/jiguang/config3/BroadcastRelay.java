/*
 * Relays commands between processes of the app: in the main process getInstance registers one
 * receiver, and other processes call sendLocalBroadcast to reach it. The receiver accepts only
 * intents whose action matches a fixed string, reads a command id and a payload Bundle from the
 * extras, and hands them to CommandDispatcher.dispatch on a task posted through EventReporter.
 * Both sides use the string from getProcessName, once in the register call and once as the
 * receiver permission of sendBroadcast, so sender and receiver work from the same value. The
 * static fields cache the registration flag, that string and the main-process check for the life
 * of the process.
 */
package cn.jiguang.config3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.identity.ReceiverHelper;
import cn.jiguang.report3.EventReporter;
import cn.jiguang.util2.Logger2;

import app.main.module.codec.StringDecoder;

import cn.jiguang.util3.PackageUtils;
import cn.jiguang.startup.PushInitializer;

public class BroadcastRelay {

    /**
     * Set only after the register call returns, so if registration throws it stays false and a
     * later getInstance tries again.
     */
    public static boolean registered = false;
    /**
     * Cache for getProcessName; once set, it is returned without rechecking permissions.
     */
    public static String cachedProcessName = null;
    /**
     * A boxed Boolean so that null means not yet checked, as opposed to false.
     */
    public static Boolean isMainProcess;

    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context ctx, final Intent intent) {
            try {
                Logger2.debug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + intent
                );
                // The log above concatenates intent, which prints null instead of throwing, so
                // this check can come after it.
                if (intent == null) return;
                // The application context is kept for the posted task, which runs after onReceive
                // has returned.
                final Context appCtx = ctx.getApplicationContext();
                final String action = intent.getAction();
                Logger2.debug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + action
                );
                // Intents with any other action, including a null action, are dropped here.
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    return;
                }
                final Bundle extras = intent.getExtras();
                if (extras == null) return;
                final String commandId = extras.getString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.debug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + commandId
                );
                final Bundle payload = extras.getBundle(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Checked after the payload is read, so a missing payload is allowed and dispatch
                // gets null, but a null or empty command id ends processing.
                if (TextUtils.isEmpty(commandId)) return;
                // Dispatch runs on EventReporter's task, not inside onReceive; anything thrown
                // before the task is posted is swallowed by the catch below.
                EventReporter.postTask(new Runnable() {
                    @Override
                    public void run() {
                        CommandDispatcher.dispatch(appCtx.getApplicationContext(), commandId, payload);
                    }
                });
            } catch (Throwable t) {
            }
        }
    };

    /**
     * Returns nothing: it registers the receiver at most once, and only in the main process. The
     * unlocked check is a fast path, and the repeated check inside the lock keeps two threads from
     * both registering.
     */
    public static void getInstance(Context ctx) {
        if (registered) return;
        if (!isMainProcessCheck(ctx)) return;

        synchronized (BroadcastRelay.class) {
            if (registered) return;
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The same string that sendLocalBroadcast passes to sendBroadcast is passed here with
            // the filter.
            ReceiverHelper.register(ctx, receiver, filter, getProcessName(ctx), null);
            registered = true;
        }
    }

    // Skipped when running in the process named after the package
    public static void sendLocalBroadcast(Context ctx, String commandId, Bundle payload) {
        // Runs the same package-name test that isMainProcessCheck caches, but evaluates it fresh
        // on each call.
        if (ctx.getPackageName().equals(PackageUtils.getProcessName(ctx))) return;

        Logger2.debug(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + commandId
        );
        Intent intent = new Intent(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // Restricting the intent to this package keeps it from reaching receivers in other apps.
        intent.setPackage(ctx.getPackageName());
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), commandId);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        // The second argument is the permission a receiver must hold to get this broadcast.
        ctx.getApplicationContext().sendBroadcast(intent, getProcessName(ctx));
    }

    public static boolean isMainProcessCheck(Context ctx) {
        // Computed once; for example, for package com.example the process com.example counts as
        // main, and com.example:push does not.
        if (isMainProcess == null) {
            String pkg = ctx.getPackageName();
            isMainProcess = pkg.equals(PackageUtils.getProcessName(ctx));
        }
        return isMainProcess;
    }

    /**
     * Chooses the first of three candidates: the package name plus a fixed suffix, then the
     * package name plus PushInitializer.permissionSuffix, then a fixed string. Each of the first
     * two is kept only if the app requested it as a permission; the third is used without a check.
     */
    public static String getProcessName(Context ctx) {
        if (cachedProcessName != null) return cachedProcessName;

        String candidate = ctx.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!PackageUtils.hasRequestedPermission(ctx, candidate)) {
            Logger2.errorQuiet(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate
            );
            candidate = ctx.getPackageName() + PushInitializer.permissionSuffix;
            if (!PackageUtils.hasRequestedPermission(ctx, candidate)) {
                Logger2.errorQuiet(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate
                );
                candidate = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // Because of this cache, the permission checks run only on the first call in each process.
        cachedProcessName = candidate;
        Logger2.error(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedProcessName
        );
        return cachedProcessName;
    }
}
