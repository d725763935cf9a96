/*
 * Captures the application context at class load and uses it for dp-to-pixel conversion and a
 * marker check on strings.
 */
package ads.core;

import android.content.Context;
import android.util.TypedValue;

import app.main.module.codec.StringDecoder;

import kotlin.text.StringsKt;

public final class DisplayUtils {

  public static final Context appContext;

  static {
    Context context = apk.channel.reader.AppContext.getAppContext();
    appContext = context;
  }

  public static final int dpToPx(float dp) {
    // The cast truncates toward zero, e.g. 1 dp at density 1.5 gives 1.5 px, returned as 1.
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics());
  }

  /**
   * Returns false for null text, otherwise true only when the decoded marker is absent, compared
   * case-sensitively.
   */
  public static final boolean notContainsMarker(String text) {
    return text != null ? (StringsKt.contains(text, StringDecoder.decode(new byte[] {-99}, new byte[]{-89, -85}), false) ^ true) : false;
  }
}
