package app.core.common.ext;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices on the result pages. show(context, text, duration, mask, marker) is the form with
 * defaults: bit 4 set in mask means no duration was given, so the notice is short.
 */
public final class CacheStore {

    private CacheStore() {
    }

    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void show(Context context, CharSequence text, int duration, int mask, Object marker) {
        if ((mask & 4) != 0) {
            duration = Toast.LENGTH_SHORT;
        }
        show(context, text, duration);
    }
}
