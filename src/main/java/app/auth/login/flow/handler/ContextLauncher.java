/*
 * Holds a plain Context for login types that need no Activity; its launch and permission methods
 * have empty bodies, so calling them has no effect.
 */
package app.auth.login.flow.handler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * 载体为上下文
 *
 */
public class ContextLauncher implements ContextProvider {

    public Context context;

    public ContextLauncher(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void startActivity(Intent intent) {
    }

    public void startActivityForResult(Intent intent, int requestCode) {
    }

    public void requestPermissions(@NonNull String[] permissions, int requestCode) {

    }
}
