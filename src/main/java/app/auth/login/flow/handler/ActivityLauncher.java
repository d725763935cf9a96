/*
 * Wraps an Activity so login handlers can start screens, wait for results and ask for runtime
 * permissions through one object; getContext returns that same Activity.
 */
package app.auth.login.flow.handler;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Activity 作为载体
 */
public class ActivityLauncher implements ContextProvider{

    public Activity activity;

    public ActivityLauncher(Context context) {
        // The cast throws ClassCastException unless the context is an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public Context getContext() {
        return this.activity;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @TargetApi(23)
    public void requestPermissions(@NonNull String[] permissions, int requestCode) {
        activity.requestPermissions(permissions,requestCode);
    }
}
