/*
 * Keeps a rolling log of activity lifecycle transitions and writes it into the crash store when a
 * crash is reported. The constructor registers the tracker for the application's lifecycle
 * callbacks. Every callback except save-instance-state adds a line, made from the activity's class
 * name, to a static ring buffer guarded by one lock. A weak reference to the last created activity
 * lets finishActivity close it.
 */
package app.crash.collector;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.main.module.codec.StringDecoder;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraStore;

public class ActivityTracker extends BaseCollector
    implements Application.ActivityLifecycleCallbacks {

  public static final String historyKey = StringDecoder.decode(new byte[] {

  }, new byte[] {

  });
  /**
   * Shared by record and dumpHistory, so a dump never sees a half-advanced index or a slot being
   * written.
   */
  public static final Object lock = new Object();


  /**
   * history is sized from this value once, at class initialization.
   */
  public static int historySize = 50;
  public static String[] history = new String[historySize];
  /**
   * Next slot to write; once the buffer has wrapped, it is also the slot holding the oldest entry.
   */
  public static int index = 0;

  /**
   * Points at the most recently created activity, not necessarily the visible one; being weak, it
   * does not keep a destroyed activity alive.
   */
  public static WeakReference<Activity> currentActivity;
  public Application application;

  // 默认开启最近50条的Activity生命轨迹
  public ActivityTracker(Application application) {
    this.application = application;
    application.registerActivityLifecycleCallbacks(this);
  }

  /**
   * Wraps index to 0 before writing once it reaches historySize, so with 50 slots the 51st message
   * overwrites slot 0, the oldest.
   */
  public static void record(String prefix, String postfix) {
    String message = prefix + StringDecoder.decode(new byte[] {

    }, new byte[] {

    }) + postfix;

    synchronized (lock) {
      if (index >= historySize) {
        index = 0;
      }
      history[index] = message;
      index += 1;

    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    record(activity.getClass().getSimpleName(), StringDecoder.decode(new byte[] {

    }, new byte[] {

    }));
    currentActivity = new WeakReference<>(activity);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    record(activity.getClass().getSimpleName(), StringDecoder.decode(new byte[] {

    }, new byte[] {

    }));
    // Clears only when the destroyed activity is the tracked one; destroying an older activity
    // leaves a newer reference intact.
    if (currentActivity != null && activity == (Activity) currentActivity.get()) {
      currentActivity.clear();
      currentActivity = null;
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    record(activity.getClass().getSimpleName(), StringDecoder.decode(new byte[] {

    }, new byte[] {

    }));
  }

  @Override
  public void onActivityResumed(Activity activity) {
    record(activity.getClass().getSimpleName(), StringDecoder.decode(new byte[] {

    }, new byte[] {

    }));
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    record(activity.getClass().getSimpleName(), StringDecoder.decode(new byte[] {

    }, new byte[] {

    }));
  }

  @Override
  public void onActivityStopped(Activity activity) {
    record(activity.getClass().getSimpleName(), StringDecoder.decode(new byte[] {

    }, new byte[] {

    }));
  }

  @Override
  public void finishActivity() {
    if (currentActivity != null) {
      Activity activity = currentActivity.get();
      if (activity != null) {
        activity.finish();
        currentActivity = null;
      }
    }
  }

  /**
   * Reads from index to the end, then from 0 up to index, giving oldest to newest; unfilled null
   * slots are skipped and numbering counts only written entries. Example: after 52 records index
   * is 2, so slots 2..49 are numbered 0..47 and slots 0 and 1 become 48 and 49.
   */
  public final void dumpHistory(HeraStore heraStore) {
    synchronized (lock) {
      StringBuilder sb = new StringBuilder();
      try {
        int first = 0;
        for (int i = index; i < historySize; i++) {
          if (history[i] != null) {
            sb.append(first++);
            sb.append(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));
            sb.append(history[i]);
            sb.append(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));
          }
        }
        for (int i = 0; i < index; i++) {
          if (history[i] != null) {
            sb.append(first++);
            sb.append(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));
            sb.append(history[i]);
            sb.append(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));
          }
        }
      } catch (Throwable ignored) {
      }

      // Runs even if building the string threw, storing whatever was appended before the failure.
      heraStore.getMemoryStore().putValue(historyKey, sb.toString());
    }
  }

  @Override
  public void onCrash(HeraStore heraStore, Thread t, Throwable e) {
    dumpHistory(heraStore);
  }

}
