package app.main.module.codec;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.core.activity.impl.ActivityStackManager;

public final class Logger3 implements Application.ActivityLifecycleCallbacks {

    static {
        StringDecoder.decode(new byte[]{},new byte[]{});
    }

    public static final Installer INSTALLER = new Installer(null);
    public static final Logger3 INSTANCE = new Logger3();

    public static final Logger3 getInstance() {
        return INSTANCE;
    }

    public static final void bind(Application app) {
    }

    public int startedCount = 0;

    public static final class Installer {
        public final void install(Application app) {
            INSTALLER.attach(app);
            app.registerActivityLifecycleCallbacks(getInstance());
        }

        public final void attach(Application app) {
            bind(app);
        }

        public Installer() {
        }

        public Installer(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStackManager.holder.get().pushActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++startedCount == 1) {
            Intent changeIntent = new Intent();
            changeIntent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            LocalBroadcastManager rtn = LocalBroadcastManager.getInstance(activity);
            rtn.sendBroadcast(changeIntent);
            ActivityStackManager.holder.get().onStateChanged(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // ignore
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // ignore
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(--startedCount, 0);
        if(startedCount == 0){
            Intent changeIntent = new Intent();
            changeIntent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            LocalBroadcastManager rtn = LocalBroadcastManager.getInstance(activity);
            rtn.sendBroadcast(changeIntent);
            ActivityStackManager.holder.get().onStateChanged(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // ignore
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStackManager.holder.get().removeActivity(activity);
    }
}
