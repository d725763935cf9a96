/*
 * Tracks a single ad request and turns each stage into a listener callback, an analytics event
 * sent through EventBundles, or both. init stores the placement and source, stamps the start time
 * and builds a hashed request id. Later report methods send that id, the placement, the looked-up
 * source, the milliseconds elapsed since init, the OAID from MiitHelper and stage-specific values.
 * All instance state is mutable and shared by every report, so init must run first or events carry
 * a null id and a duration measured from zero. Static mask bridges and many renamed overloads
 * forward into a small set of core report methods.
 */
package app.ads.adapter.report;

import com.bytedance.msdk.api.AdError;

import org.bun.mittmdid.help.MiitHelper;

import ads.core.EventBundles;
import ads.core.stub.NoOpAdListener;
import app.digest.HashUtil;
import app.digest.StringLookup;
import app.ads.adapter.media.ImageCallbacks;
import app.main.module.codec.StringDecoder;

public final class AdReporter {
  /**
   * Placement id from init, sent as the second event field.
   */
  public String placement;

  /**
   * Raw source name, passed through StringLookup.lookup(source, false, 2, null) before every
   * event; reportStart leaves it null.
   */
  public String adSource;

  /**
   * Shared by every event from one init call; stays null before init or when hashing throws.
   */
  public String encryptedId;

  /**
   * Epoch milliseconds from init; each report subtracts it from the current time, so before init
   * the duration is the whole epoch clock value.
   */
  public long startTime;

  /**
   * Optional listener; every method that calls it checks for null first, so events are still sent
   * when no listener is set.
   */
  public NoOpAdListener callback;

  /**
   * Calling init again replaces all four fields, starting a new id and a new timer for later
   * reports.
   */
  public final void init(String source, String pid) {
    this.placement = pid;
    this.adSource = source;
    this.startTime = System.currentTimeMillis();
    // The hashed input is the result of randomToken(10) followed by the decimal digits of
    // startTime, so two inits in the same millisecond differ only through the token.
    String id = ImageCallbacks.randomToken(10) + startTime;
    String encrypted = null;
    try {
      encrypted = HashUtil.hash(id);
    } catch (Exception exception) {
      // the id stays null when encryption fails
    }
    // Any exception from HashUtil.hash is swallowed here, and the report methods then send a null
    // id.
    this.encryptedId = encrypted;
  }

  /**
   * error must not be null: error.code is read for the event arguments even when no listener is
   * set.
   */
  public final void reportFailure(AdError error) {
    NoOpAdListener cb = this.callback;
    if (cb != null) {
      cb.onAdError(String.valueOf(error.code), error.message);
    }
    // Measured after the listener returns, so time spent in onAdError counts toward the duration.
    long duration = System.currentTimeMillis() - this.startTime;
    // The error code goes in the fifth position, where reportLoaded passes a decoded string
    // instead; both pass the same trailing 800 argument.
    EventBundles.sendEvent(
      this.encryptedId, this.placement, StringLookup.lookup(this.adSource, false, 2, null), Long.valueOf(duration),
      String.valueOf(error.code), null, MiitHelper.getOAID(), StringDecoder.decode(new byte[] {}, new byte[] {}), null, null, 800, null
    );
  }

  /**
   * Null and non-numeric input both give null, because the NullPointerException or
   * NumberFormatException is caught; for example "3.5" gives 3.5, " 2 " gives 2.0 because
   * parseDouble trims whitespace, and "abc" gives null.
   */
  public final Double toDouble(String str) {
    Double result = null;
    try {
      result = Double.parseDouble(str);
    } catch (Exception exception) {
      // not a number: null
    }
    return result;
  }

  /**
   * Same event layout as reportFailure, except that the fifth field is a fixed decoded string
   * rather than an error code.
   */
  public final void reportLoaded() {
    NoOpAdListener cb = this.callback;
    if (cb != null) {
      cb.onAdLoaded();
    }
    long duration = System.currentTimeMillis() - this.startTime;
    EventBundles.sendEvent(
      this.encryptedId, this.placement, StringLookup.lookup(this.adSource, false, 2, null), Long.valueOf(duration),
      StringDecoder.decode(new byte[] {}, new byte[] {}), null, MiitHelper.getOAID(),
      StringDecoder.decode(new byte[] {}, new byte[] {}), null, null, 800, null
    );
  }

  /**
   * Only notifies the listener through onAdClosed and sends no event.
   */
  public final void release() {
    NoOpAdListener cb = this.callback;
    if (cb != null) {
      cb.onAdClosed();
    }
  }

  /**
   * The duration is taken before the listener runs, so onAdShown time is not counted. The revenue
   * parameter is not read in this method.
   */
  public final void reportShow(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, Integer adType) {
    long duration = System.currentTimeMillis() - this.startTime;
    NoOpAdListener cb = this.callback;
    if (cb != null) {
      cb.onAdShown();
    }
    // The number sent as the revenue value is parsed from the adId argument; a null or non-numeric
    // adId sends null.
    Double revenues = adId != null ? toDouble(adId) : null;
    // ad types 1 and 2 are reported as flag 1
    int adTypeFlag = 0;
    // A null adType and every value other than 1 or 2 give 0, for example 3 gives 0.
    if ((adType != null && adType.intValue() == 1) || (adType != null && adType.intValue() == 2)) {
      adTypeFlag = 1;
    }
    // String.valueOf on a null precision sends the text "null", not a null reference; result
    // chooses between two decoded marker strings.
    EventBundles.sendDetailEvent(
      this.encryptedId, this.placement, StringLookup.lookup(this.adSource, false, 2, null), Long.valueOf(duration), networkName, currency, String.valueOf(precision),
      (result ? StringDecoder.decode(new byte[] { -94 }, new byte[] {}) : StringDecoder.decode(new byte[] { 61 }, new byte[] {})),
      null, MiitHelper.getOAID(), revenues, Integer.valueOf(adTypeFlag), 256, null
    );
  }

  /**
   * No listener is called here. Only currency2 is parsed into the numeric revenue value, and adId2
   * takes the fifth event slot.
   */
  public final void reportClick(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String adId2, Integer adType) {
    long duration = System.currentTimeMillis() - this.startTime;
    Double revenue3 = currency2 != null ? toDouble(currency2) : null;
    int adTypeFlag = 0;
    if ((adType != null && adType.intValue() == 1) || (adType != null && adType.intValue() == 2)) {
      adTypeFlag = 1;
    }
    EventBundles.sendClickEvent(
      this.encryptedId, this.placement, StringLookup.lookup(this.adSource, false, 2, null), Long.valueOf(duration), adId2, currency, String.valueOf(precision),
      (result ? StringDecoder.decode(new byte[] { 101 }, new byte[] {}) : StringDecoder.decode(new byte[] { 48 }, new byte[] {})),
      null, MiitHelper.getOAID(), revenue3, Integer.valueOf(adTypeFlag), 256, null
    );
  }

  // Default-argument bridge: each set bit in mask replaces the matching parameter with null
  public static void reportCompleteDefaults(AdReporter reporter, boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String adId2, Integer adType, int mask, Object unused) {
    // Bit 1 is never tested because result is a primitive and cannot be nulled; for example mask
    // 18 (2 plus 16) nulls revenue and adId and keeps the rest. The trailing Object is ignored.
    if ((mask & 2) != 0) {
      revenue = null;
    }
    if ((mask & 4) != 0) {
      currency = null;
    }
    if ((mask & 8) != 0) {
      precision = null;
    }
    if ((mask & 16) != 0) {
      adId = null;
    }
    if ((mask & 32) != 0) {
      networkName = null;
    }
    if ((mask & 64) != 0) {
      revenue2 = null;
    }
    if ((mask & 128) != 0) {
      currency2 = null;
    }
    if ((mask & 256) != 0) {
      adId2 = null;
    }
    if ((mask & 512) != 0) {
      adType = null;
    }
    reporter.reportComplete(result, revenue, currency, precision, adId, networkName, revenue2, currency2, adId2, adType);
  }

  /**
   * Calls onAdClosed, then sends adId, networkName, revenue2 and the parsed currency2 as separate
   * fields of the complete event.
   */
  public final void reportComplete(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String adId2, Integer adType) {
    long duration = System.currentTimeMillis() - this.startTime;
    NoOpAdListener cb = this.callback;
    if (cb != null) {
      cb.onAdClosed();
    }
    Double revenue3 = currency2 != null ? toDouble(currency2) : null;
    int adTypeFlag = 0;
    if ((adType != null && adType.intValue() == 1) || (adType != null && adType.intValue() == 2)) {
      adTypeFlag = 1;
    }
    EventBundles.sendCompleteEvent(
      this.encryptedId, this.placement, StringLookup.lookup(this.adSource, false, 2, null), Long.valueOf(duration), adId2, currency, String.valueOf(precision),
      (result ? StringDecoder.decode(new byte[] { -38 }, new byte[] {}) : StringDecoder.decode(new byte[] { 33 }, new byte[] {})),
      null, MiitHelper.getOAID(), adId, networkName, revenue2, revenue3, Integer.valueOf(adTypeFlag), 256, null
    );
  }

  // Default-argument bridge: each set bit in mask replaces the matching parameter with null
  public static void reportRewardDefaults(AdReporter reporter, boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String code, Integer adType, int mask, Object unused) {
    // Same bit layout as reportCompleteDefaults, except that bit 256 nulls code instead of adId2.
    if ((mask & 2) != 0) {
      revenue = null;
    }
    if ((mask & 4) != 0) {
      currency = null;
    }
    if ((mask & 8) != 0) {
      precision = null;
    }
    if ((mask & 16) != 0) {
      adId = null;
    }
    if ((mask & 32) != 0) {
      networkName = null;
    }
    if ((mask & 64) != 0) {
      revenue2 = null;
    }
    if ((mask & 128) != 0) {
      currency2 = null;
    }
    if ((mask & 256) != 0) {
      code = null;
    }
    if ((mask & 512) != 0) {
      adType = null;
    }
    reporter.reportReward(result, revenue, currency, precision, adId, networkName, revenue2, currency2, code, adType);
  }

  /**
   * Notifies the listener only; no skip event is sent.
   */
  public final void reportSkip() {
    NoOpAdListener cb = this.callback;
    if (cb != null) {
      cb.onAdSkipped();
    }
  }

  // Default-argument bridge: each set bit in mask replaces the matching parameter with null
  public static void reportClickDefaults(AdReporter reporter, boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String adId2, Integer adType, int mask, Object unused) {
    // Setting bit 512 nulls adType, which always yields adTypeFlag 0 in reportClick.
    if ((mask & 2) != 0) {
      revenue = null;
    }
    if ((mask & 4) != 0) {
      currency = null;
    }
    if ((mask & 8) != 0) {
      precision = null;
    }
    if ((mask & 16) != 0) {
      adId = null;
    }
    if ((mask & 32) != 0) {
      networkName = null;
    }
    if ((mask & 64) != 0) {
      revenue2 = null;
    }
    if ((mask & 128) != 0) {
      currency2 = null;
    }
    if ((mask & 256) != 0) {
      adId2 = null;
    }
    if ((mask & 512) != 0) {
      adType = null;
    }
    reporter.reportClick(result, revenue, currency, precision, adId, networkName, revenue2, currency2, adId2, adType);
  }

  /**
   * Calls onAdRewarded, then sends code in the fifth slot followed by the same trailing fields as
   * reportComplete.
   */
  public final void reportReward(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String code, Integer adType) {
    long duration = System.currentTimeMillis() - this.startTime;
    NoOpAdListener cb = this.callback;
    if (cb != null) {
      cb.onAdRewarded();
    }
    Double revenue3 = currency2 != null ? toDouble(currency2) : null;
    int adTypeFlag = 0;
    if ((adType != null && adType.intValue() == 1) || (adType != null && adType.intValue() == 2)) {
      adTypeFlag = 1;
    }
    EventBundles.sendFullEvent(
      this.encryptedId, this.placement, StringLookup.lookup(this.adSource, false, 2, null), Long.valueOf(duration), code, currency, String.valueOf(precision),
      (result ? StringDecoder.decode(new byte[] { -126 }, new byte[] {}) : StringDecoder.decode(new byte[] { 82 }, new byte[] {})),
      null, MiitHelper.getOAID(), adId, networkName, revenue2, revenue3, Integer.valueOf(adTypeFlag), 256, null
    );
  }

  /**
   * Calls onAdDismissed, while release calls onAdClosed; neither sends an event.
   */
  public final void reportClose() {
    NoOpAdListener cb = this.callback;
    if (cb != null) {
      cb.onAdDismissed();
    }
  }

  /**
   * Same flow as the 7-argument reportShow, differing only in the two marker strings chosen by
   * result.
   */
  public final void reportPlay(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, Integer adType) {
    long duration = System.currentTimeMillis() - this.startTime;
    NoOpAdListener cb = this.callback;
    if (cb != null) {
      cb.onAdShown();
    }
    Double revenues = adId != null ? toDouble(adId) : null;
    int adTypeFlag = 0;
    if ((adType != null && adType.intValue() == 1) || (adType != null && adType.intValue() == 2)) {
      adTypeFlag = 1;
    }
    EventBundles.sendDetailEvent(
      this.encryptedId, this.placement, StringLookup.lookup(this.adSource, false, 2, null), Long.valueOf(duration), networkName, currency, String.valueOf(precision),
      (result ? StringDecoder.decode(new byte[] { -66 }, new byte[] {}) : StringDecoder.decode(new byte[] { 24 }, new byte[] {})),
      null, MiitHelper.getOAID(), revenues, Integer.valueOf(adTypeFlag), 256, null
    );
  }

  /**
   * Calls the listener only. Unlike reportFailure, it sends no event and does not read startTime.
   */
  public final void reportError(AdError error) {
    NoOpAdListener cb = this.callback;
    if (cb != null) {
      cb.onAdError(String.valueOf(error.code), error.message);
    }
  }

  public final void setCallback(NoOpAdListener adListener) {
    this.callback = adListener;
  }

  public final NoOpAdListener getCallback() {
    return this.callback;
  }

  // The hosts call these under their own names; each answers through the report it stands for.
  public final void reportRequest(String source, String pid) { init(source, pid); }

  /**
   * autoShow is ignored and the source becomes null, so later events pass a null source into
   * StringLookup.lookup.
   */
  public final void reportStart(boolean autoShow, String pid) { init(null, pid); }

  public final void reportLoad() { reportLoaded(); }

  /**
   * Load failures go through reportFailure and send an event.
   */
  public final void reportLoadFail(AdError error) { reportFailure(error); }

  /**
   * Show failures go through reportError, so they reach the listener but send no event.
   */
  public final void reportShowFail(AdError error) { reportError(error); }

  public final void reportShow(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String adId2, Integer adType) {
    reportShow(result, revenue, currency, precision, currency2, adId2, adType);
  }

  /**
   * Bits 16, 32 and 64 have no effect here because the arguments they would null are not
   * forwarded.
   */
  public static void reportShow(AdReporter reporter, boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String adId2, Integer adType, int mask, Object unused) {
    reporter.reportShow(result, (mask & 2) != 0 ? null : revenue, (mask & 4) != 0 ? null : currency, (mask & 8) != 0 ? null : precision,
        (mask & 128) != 0 ? null : currency2, (mask & 256) != 0 ? null : adId2, (mask & 512) != 0 ? null : adType);
  }

  /**
   * Forwards the same way as the 10-argument reportShow.
   */
  public final void reportAdShow(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String adId2, Integer adType) {
    reportShow(result, revenue, currency, precision, currency2, adId2, adType);
  }

  /**
   * Forwards the same way as the 10-argument reportShow.
   */
  public final void reportShowStart(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String adId2, Integer adType) {
    reportShow(result, revenue, currency, precision, currency2, adId2, adType);
  }

  /**
   * Uses the same argument mapping as the 10-argument reportShow, but ends in reportPlay's
   * markers.
   */
  public final void reportPlay(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String adId2, Integer adType) {
    reportPlay(result, revenue, currency, precision, currency2, adId2, adType);
  }

  /**
   * Applies the same mask bits as the static reportShow.
   */
  public static void reportPlay(AdReporter reporter, boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String adId2, Integer adType, int mask, Object unused) {
    reporter.reportPlay(result, (mask & 2) != 0 ? null : revenue, (mask & 4) != 0 ? null : currency, (mask & 8) != 0 ? null : precision,
        (mask & 128) != 0 ? null : currency2, (mask & 256) != 0 ? null : adId2, (mask & 512) != 0 ? null : adType);
  }

  /**
   * Delegates unchanged to reportClickDefaults.
   */
  public static void reportClick(AdReporter reporter, boolean result, String revenue, String currency, Integer precision, String adId, String networkName, String revenue2, String currency2, String adId2, Integer adType, int mask, Object unused) {
    reportClickDefaults(reporter, result, revenue, currency, precision, adId, networkName, revenue2, currency2, adId2, adType, mask, unused);
  }

  /**
   * All arguments are ignored and only onAdDismissed runs.
   */
  public final void reportClose(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, Integer adType) { reportClose(); }

  /**
   * All arguments are ignored and only onAdDismissed runs.
   */
  public final void reportEnd(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, Integer adType) { reportClose(); }

  /**
   * All arguments are ignored and only onAdDismissed runs.
   */
  public final void reportClosed(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, Integer adType) { reportClose(); }

  /**
   * All arguments are ignored and only onAdSkipped runs.
   */
  public final void reportSkip(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, Integer adType) { reportSkip(); }

  /**
   * All arguments are ignored and only onAdSkipped runs.
   */
  public final void reportSkipped(boolean result, String revenue, String currency, Integer precision, String adId, String networkName, Integer adType) { reportSkip(); }

  /**
   * With every value null, the event carries the result-false marker, the text "null" for
   * precision, a null revenue value and adTypeFlag 0; the listener still gets onAdClosed.
   */
  public final void reportVideoComplete() { reportComplete(false, null, null, null, null, null, null, null, null, null); }

  /**
   * Like reportVideoComplete, but it ends in onAdRewarded and the full event.
   */
  public final void reportReward() { reportReward(false, null, null, null, null, null, null, null, null, null); }

  /**
   * Plain alias of setCallback, replacing any listener already set.
   */
  public final void setListener(NoOpAdListener adListener) { setCallback(adListener); }

  public final NoOpAdListener getListener() { return getCallback(); }
}
