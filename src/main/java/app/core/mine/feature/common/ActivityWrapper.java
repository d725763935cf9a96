/*
 * A Toast subclass whose show simply defers to the platform Toast, adding no behaviour of its own.
 */
package app.core.mine.feature.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 自定义Toast
 *
 */
public final class ActivityWrapper extends Toast {

    public ActivityWrapper(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
    }

}
