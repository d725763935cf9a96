package app.media.images;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user how saving an image went. notifyChange$default is the form with defaults: bit 4
 * set in mask means no duration was given, so the notice is short.
 */
public final class CacheStore {

    private CacheStore() {
    }

    public static void notifyChange(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void notifyChange$default(Context context, CharSequence message, int duration, int mask, Object marker) {
        if ((mask & 4) != 0) {
            duration = Toast.LENGTH_SHORT;
        }
        notifyChange(context, message, duration);
    }
}
