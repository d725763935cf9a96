/*
 * Adapts a permission result to a stored no-argument callback. A grant is passed with the callback
 * to HomeFragment.onPermissionResult, and a denial falls through to the PermissionListener
 * default.
 */
package app.ui.main.agreement;

import androidx.annotation.NonNull;

import com.weldeza.stepcount.home.HomeFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lib.permission.core.PermissionListener;

public final class ActivityWrapper implements PermissionListener {
    private final Function0<Unit> callback;

    public ActivityWrapper(Function0<Unit> adCloseCallback) {
        this.callback = adCloseCallback;
    }

    @Override
    public void onDenied(@NonNull List<String> list, boolean z) {
        PermissionListener.super.onDenied(list, z);
    }

    @Override
    public final void onGranted(List list, boolean z) {
        // The raw list and flag are forwarded unchanged, together with the callback given at
        // construction.
        HomeFragment.onPermissionResult(this.callback, list, z);
    }
}
