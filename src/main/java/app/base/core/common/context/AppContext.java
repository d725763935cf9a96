/*
 * Keeps one static Android Context, set and read through INSTANCE; it is null until setContext
 * runs.
 */
package app.base.core.common.context;

import android.content.Context;

public final class AppContext {

    public static Context context;

    public static final AppContext INSTANCE = new AppContext();

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        AppContext.context = context;
    }
}
