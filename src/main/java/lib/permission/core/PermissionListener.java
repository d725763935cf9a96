package lib.permission.core;

import java.util.List;

/**
 * Answer of a permission request made through {@link PackageHelper}: the granted permissions with
 * whether they are all that was asked for, and the denied ones.
 */
public interface PermissionListener {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
