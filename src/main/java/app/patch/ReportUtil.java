/*
 * Packs event fields into a Bundle and hands it to one of two sinks: the two-argument report goes
 * to a logger created from Alex, and the three-argument one goes to AppContext.dispatchEvent
 * together with the Tinker ids, which stay empty strings until setTinkerIds is called.
 */
package app.patch;

import android.annotation.SuppressLint;
import android.os.Bundle;

import org.alex.analytics.Alex;

import analytics.sdk.event.log.EventLogger;
import apk.channel.reader.AppContext;

@SuppressLint("LongLogTag")
public class ReportUtil {
  public static final EventLogger.Session.Logger tracker = Alex.newLogger("");
  public static String tinkerId = "";
  public static String baseTinkerId = "";

  public static void report(String name, String message) {
    Bundle bundle = new Bundle();
    bundle.putString("name_s", name);
    if (message != null) {
      bundle.putString("result_info_s", message);
    }
    try {
      // An IllegalStateException from the logger is swallowed so reporting cannot fail the caller.
      tracker.logEvent(67240821, bundle);
    } catch (IllegalStateException ignored) {
    }
  }

  public static void report(String name, String message, String tinkerMsg) {
    Bundle bundle = new Bundle();
    bundle.putString("name_s", name);
    if (message != null) {
      bundle.putString("result_info_s", message);
    }
    if (tinkerMsg != null) {
      bundle.putString("tinker_msg_s", tinkerMsg);
    }
    bundle.putString("tinker_id_s", tinkerId);
    bundle.putString("tinker_base_id_s", baseTinkerId);
    AppContext.dispatchEvent("robust", 84030837, bundle);
  }

  public static void setTinkerIds(String baseTinkerId, String tinkerId) {
    // A null argument keeps the stored id, so a caller can update one id without clearing the
    // other.
    if (baseTinkerId != null) {
      ReportUtil.baseTinkerId = baseTinkerId;
    }
    if (tinkerId != null) {
      ReportUtil.tinkerId = tinkerId;
    }
  }
}
