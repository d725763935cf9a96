/*
 * Holds the shared state of a rewarded ad host for abstract subclasses that implement load(). That
 * state is an activity, a container view, a unit id, an index, a scene string, enabled, ready,
 * closed and loading flags, and an AdReporter. Configuration comes in through chainable setters
 * that return this. It goes out through getters and many alias accessors that read the same few
 * fields, so aliases of one field always agree. Reward callbacks go to the reporter, and destroy()
 * empties and drops the container and drops the activity. Two pure lookup helpers map a platform
 * name plus a track type to a key string, and a raw type number to another code.
 */
package ad.interstitial.impl;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.reward.RewardItem;

import java.util.Locale;

import app.main.module.codec.StringDecoder;
import app.ads.adapter.report.AdReporter;
import ads.core.stub.NoOpAdListener;

/** 激励广告宿主基类 */
public abstract class RewardAdHost {

  /**
   * Like every field here it is public and mutable, so code can write it directly and bypass the
   * setters; destroy() sets it to null.
   */
  public Activity activity;
  /**
   * The view that destroy() empties; it may be null, and destroy() allows for that.
   */
  public ViewGroup container;
  /**
   * Returned unchanged by getUnitId, getSlotId, getSlotCode and getAdUnitId.
   */
  public String unitId;
  /**
   * Read by getIndex, config and getLoadCallback, and written by setIndex.
   */
  public int index;
  /**
   * Starts true, so a new host reports enabled, active, showable and auto-showing until
   * setEnabled(false) is called.
   */
  public boolean enabled = true;
  /**
   * Written through setReady and read through isReady.
   */
  public boolean ready;
  /**
   * Also read by isShowingAd and isCoolingDown, so setting it affects those as well.
   */
  public boolean closed;
  /**
   * Returned by getScene and by the aliases placementId, adType, getSceneId and getCodeId.
   */
  public String scene;
  /**
   * Created eagerly, so it is non-null unless code assigns null to the public field; onReward and
   * setAdListener check for that case and then do nothing.
   */
  public AdReporter reporter = new AdReporter();
  /**
   * Read by isLoading and isBlocked and written by setLoading; no method in this class changes it
   * on its own.
   */
  public boolean loading;

  /**
   * Each subclass implements this; nothing in this class calls it.
   */
  public abstract void load();

  /**
   * Child views are removed before the reference is dropped, because removeAllViews needs the
   * container. Afterwards getActivity and getContainer return null until the setters supply new
   * values. Flags, ids and the reporter keep their values.
   */
  public void destroy() {
    if (container != null) {
      container.removeAllViews();
    }
    container = null;
    activity = null;
  }

  public final String getUnitId() {
    return unitId;
  }

  public final int getIndex() {
    return index;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final Activity getActivity() {
    return activity;
  }

  public final ViewGroup getContainer() {
    return container;
  }

  public final String getScene() {
    return scene;
  }

  public final AdReporter getReporter() {
    return reporter;
  }

  public final boolean isClosed() {
    return closed;
  }

  /**
   * Reports the reward through the reporter; grantReward and handleReward both route here.
   */
  public final void onReward(RewardItem rewardItem) {
    if (reporter != null) {
      reporter.reportReward();
    }
  }

  /**
   * Unlike the other setters it returns void, so nothing can be chained after it.
   */
  public final void setReady(boolean ready) {
    this.ready = ready;
  }

  public final RewardAdHost setClosed(boolean closed) {
    this.closed = closed;
    return this;
  }

  public final boolean isReady() {
    return ready;
  }

  // The loaders built on this host name its members in their own words; these answer to them.
  public final String getSlotId() { return unitId; }
  public final String getSlotCode() { return unitId; }
  public final String getAdUnitId() { return unitId; }
  public final String placementId() { return scene; }
  public final String adType() { return scene; }
  public final String getSceneId() { return scene; }
  public final String getCodeId() { return scene; }
  public final Activity activity() { return activity; }
  public final ViewGroup getPlacement() { return container; }
  public final AdReporter reporter() { return reporter; }
  public final AdReporter getAdReporter() { return reporter; }
  /**
   * isActive, canShow and isAutoShow all read enabled, so one setEnabled call changes all three
   * together.
   */
  public final boolean isActive() { return enabled; }
  public final boolean canShow() { return enabled; }
  public final boolean isAutoShow() { return enabled; }
  /**
   * Both config and getLoadCallback return the plain int index.
   */
  public final int config() { return index; }
  public final int getLoadCallback() { return index; }
  public final boolean isLoading() { return loading; }
  public final boolean isBlocked() { return loading; }
  public final void setLoading(boolean loading) { this.loading = loading; }
  /**
   * Both read closed, so setClosed(true) makes isShowingAd and isCoolingDown report true together.
   */
  public final boolean isShowingAd() { return closed; }
  public final boolean isCoolingDown() { return closed; }
  /**
   * These three pass both arguments straight to resolveKey, so they return exactly what it
   * returns, null included.
   */
  public final String formatAdn(String adPlatform, int trackType) { return resolveKey(adPlatform, trackType); }
  public final String formatAdnName(String adPlatform, int trackType) { return resolveKey(adPlatform, trackType); }
  public final String formatName(String adPlatform, int trackType) { return resolveKey(adPlatform, trackType); }
  /**
   * Four aliases of convertType; like it, each can return null.
   */
  public final Integer typeCode(int rawType) { return convertType(rawType); }
  public final Integer formatType(int rawType) { return convertType(rawType); }
  public final Integer getAdType(int rawType) { return convertType(rawType); }
  public final Integer getSourceCode(int rawType) { return convertType(rawType); }
  public final void grantReward(RewardItem rewardItem) { onReward(rewardItem); }
  public final void handleReward(RewardItem rewardItem) { onReward(rewardItem); }

  /**
   * Each setter in this group stores its argument as given, null included, and returns this, so
   * calls chain as in host.setActivity(a).setContainer(v).setUnitId(id).
   */
  public final RewardAdHost setActivity(Activity activity) {
    this.activity = activity;
    return this;
  }

  public final RewardAdHost setContainer(ViewGroup container) {
    this.container = container;
    return this;
  }

  public final RewardAdHost setUnitId(String unitId) {
    this.unitId = unitId;
    return this;
  }

  public final RewardAdHost setIndex(int index) {
    this.index = index;
    return this;
  }

  public final RewardAdHost setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  public final RewardAdHost setScene(String scene) {
    this.scene = scene;
    return this;
  }

  public final RewardAdHost withIndex(int index) {
    return this;
  }

  /**
   * The listener goes to the reporter and is not kept on the host. If reporter is null the
   * listener is dropped, and the call still returns this.
   */
  public final RewardAdHost setAdListener(NoOpAdListener listener) {
    if (reporter != null) {
      reporter.setListener(listener);
    }
    return this;
  }

  /**
   * Maps a platform name and a track type to a key string, or null for any pair it does not know.
   * The name is lowercased with Locale.ROOT, so matching ignores case and does not change with the
   * device locale. Track types 1, 2, 4, 6, 7 and 8 each test the same six hash values. 3, 5 and
   * every other value return null at once.
   */
  public final String resolveKey(String adPlatform, int trackType) {
    // A null name stays null here, and each track-type branch below then returns null before
    // hashing.
    String platform = adPlatform == null ? null : adPlatform.toLowerCase(Locale.ROOT);
    if (platform == null) {
      platform = adPlatform;
    }
    switch (trackType) {
      case 1:
        if (platform == null) {
          return null;
        } else {
          // Switching on hashCode and then confirming with equals is how Java switches on strings.
          // The hash picks one candidate cheaply, and the equals check returns null when a
          // different name happens to share that hash.
          switch (platform.hashCode()) {
            case -995541405:
              // The comparison string and the result string both come from StringDecoder.decode,
              // which runs again on each lookup rather than being read from a constant.
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 3432:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 87957:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 102199:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 119733:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 93498907:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            // A name whose hash matches none of the six values has no key for this track type.
            default:
              return null;
          }
        }
      // Same structure as track type 1: six hash candidates, each confirmed with equals before its
      // decoded result is returned.
      case 2:
        if (platform == null) {
          return null;
        } else {
          switch (platform.hashCode()) {
            case -995541405:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 3432:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 87957:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 102199:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 119733:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 93498907:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            default:
              return null;
          }
        }
      // 3, 5 and default share one return null. Case 4 sits below this group, but the switch still
      // jumps to it directly, so the order of the labels does not matter.
      case 3:
      case 5:
      default:
        return null;
      // Track type 4 repeats the same six-entry check.
      case 4:
        if (platform == null) {
          return null;
        } else {
          switch (platform.hashCode()) {
            case -995541405:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 3432:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 87957:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 102199:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 119733:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 93498907:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            default:
              return null;
          }
        }
      // Track type 6 repeats the same six-entry check.
      case 6:
        if (platform == null) {
          return null;
        } else {
          switch (platform.hashCode()) {
            case -995541405:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 3432:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 87957:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 102199:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 119733:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 93498907:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            default:
              return null;
          }
        }
      // Track type 7 repeats the same six-entry check.
      case 7:
        if (platform == null) {
          return null;
        } else {
          switch (platform.hashCode()) {
            case -995541405:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 3432:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 87957:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 102199:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 119733:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 93498907:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            default:
              return null;
          }
        }
      // Track type 8 is the last known track type and repeats the same six-entry check; its
      // default ends the method with null.
      case 8:
        if (platform == null) {
          return null;
        } else {
          switch (platform.hashCode()) {
            case -995541405:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 3432:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 87957:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 102199:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 119733:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 93498907:
              if (!platform.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return null;
              }
              return StringDecoder.decode(new byte[] {}, new byte[] {});
            default:
              return null;
          }
        }
    }
  }

  /**
   * Maps a raw type through a fixed table: 1 to 4, 2 to 1, 4 to 5, 6 to 1, 7 to 0 and 8 to 6. Raw
   * 2 and raw 6 both give 1, so a result cannot be mapped back to a single raw type. Any other
   * input, such as 0, 3 or 5, gives null, and unboxing that into an int throws
   * NullPointerException.
   */
  public final Integer convertType(int rawType) {
    switch (rawType) {
      case 1:
        return 4;
      case 2:
        return 1;
      case 7:
        return 0;
      case 4:
        return 5;
      case 6:
        return 1;
      case 8:
        return 6;
      default:
        return null;
    }
  }
}
