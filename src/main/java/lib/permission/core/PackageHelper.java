/*
 * Asks for runtime permissions through with(context).permissions(...).listener(...). Granted
 * permissions are checked first. When some are missing and the context is a ComponentActivity, a
 * one-off launcher is registered in the activity's result registry and launched for them. Its
 * single result is then split into granted and denied across every permission asked for.
 */
package lib.permission.core;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions: with(context).permissions(...) then listener(...) checks them and,
 * for those not yet granted, asks the user through the activity, then tells the listener.
 */
public final class PackageHelper {

    /**
     * Numbering each registry key keeps two requests from sharing one key.
     */
    private static int requestCount;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private PackageHelper(Context context) {
        this.context = context;
    }

    public static PackageHelper with(Context context) {
        return new PackageHelper(context);
    }

    public PackageHelper permissions(String[] permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void listener(PermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // A copy is handed over, so the listener gets its own list.
            listener.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (!(context instanceof ComponentActivity)) {
            // Without an activity there is nothing to ask the user through, so the missing ones go
            // straight to onDenied.
            listener.onDenied(denied, false);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        // A one-element array lets the callback reach the launcher, which exists only after
        // register returns, since a lambda can capture only effectively final locals.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // A launcher registered straight on the registry is not tied to a lifecycle, so it can be
        // registered at any time but must be unregistered by hand.
        launcher[0] = activity.getActivityResultRegistry().register(
                "lib.permission.core#" + (requestCount++),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // Unregistering first frees the key as soon as the one result arrives.
                    launcher[0].unregister();
                    answer(listener, result);
                });
        launcher[0].launch(denied.toArray(new String[0]));
    }

    private void answer(PermissionListener listener, Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // The result holds only the launched permissions, so already-granted ones come back
            // null and are checked again. With CAMERA granted and LOCATION missing, only LOCATION
            // is in the result; CAMERA's null leads to the check, which finds it granted.
            Boolean answer = result.get(permission);
            if (answer == null ? ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED : answer) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        // Both callbacks can fire for one request. all is true only when nothing was denied.
        if (!granted.isEmpty()) {
            listener.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            listener.onDenied(denied, false);
        }
    }
}
