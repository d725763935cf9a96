/*
 * Singleton that sends tracked event ids and their bundles to one analytics logger, created at
 * class load under a decoded name.
 */
package ads.core;

import android.os.Bundle;

import app.main.module.codec.StringDecoder;

import org.alex.analytics.Alex;

public final class ReportTracker {

  public static final ReportTracker INSTANCE = new ReportTracker();
  public static final analytics.sdk.event.log.EventLogger.Session.Logger tracker = Alex.newLogger(StringDecoder.decode(new byte[] {}, new byte[] {}));

  public final void track(int id, Bundle data) {
    tracker.logEvent(id, data);
  }
}
