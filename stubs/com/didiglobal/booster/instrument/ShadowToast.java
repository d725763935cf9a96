// Stand-in for booster's toast fix com.didiglobal.booster.instrument.ShadowToast (its toast
// module is not on Maven Central): shows the toast, and drops the window-token error some
// Android 7.1 devices raise when the toast's window is gone.
package com.didiglobal.booster.instrument;

import android.widget.Toast;

public class ShadowToast {
    public static void show(Toast toast) {
        try {
            toast.show();
        } catch (RuntimeException e) {
            if (!(e instanceof android.view.WindowManager.BadTokenException)) {
                throw e;
            }
        }
    }
}
