/*
 * Singleton that forwards event ids and their bundles to one analytics logger created at class
 * load under a decoded name.
 */
package ads.core;

import android.os.Bundle;

import app.main.module.codec.StringDecoder;

import org.alex.analytics.Alex;

public final class EventReporter {

  public static final EventReporter INSTANCE = new EventReporter();
  public static final analytics.sdk.event.log.EventLogger.Session.Logger reporter = Alex.newLogger(StringDecoder.decode(new byte[] {}, new byte[] {}));

  public final void report(int id, Bundle data) {
    reporter.logEvent(id, data);
  }
}
