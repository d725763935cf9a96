package app.ui.touch.listener.callback;

import android.app.Activity;

/**
 * A generic mapper interface to convert an Activity into a specific type.
 * @param <T> The type to which the Activity is mapped.
 */
public interface ActivityMapper<T> {
    T map(Activity activity);
}
