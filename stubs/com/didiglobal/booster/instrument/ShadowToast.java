// Stands in for com.didiglobal.booster.instrument.ShadowToast (Didi's Booster toast fix, not
// served by Maven Central): shows the toast, as Booster's does where no fix is needed.
package com.didiglobal.booster.instrument;

import android.widget.Toast;

public final class ShadowToast {

    private ShadowToast() {
    }

    public static void show(Toast toast) {
        toast.show();
    }
}
