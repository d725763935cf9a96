package app.ui.touch.callback;

import android.app.Activity;

/**
 * The screen id of an app page, which an overlay shown over it takes as its priority. Nothing in
 * the app names a page's id, so every page maps to none (null) and the overlay keeps its own.
 */
public final class ScreenIds {

    private ScreenIds() {
    }

    public static Integer mapActivityToScreenId(Activity activity) {
        return null;
    }
}
