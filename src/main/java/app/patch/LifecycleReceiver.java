/*
 * Tracks how many activities are started and, once a restart is requested, kills the app's own
 * process after the app has stayed in the background. sendMainBroadcast fires the first action,
 * and onReceive then sets pendingKill while scheduleDelay posts message 16 to delayHandler for 60
 * seconds later. If no activity has started by then, DelayHandler broadcasts the second action,
 * and onReceive kills the process on a new thread when the count is still zero. Activity stops and
 * any other received action also ask the TinkerHandler singleton to schedule a patch check.
 */
package app.patch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import apk.channel.reader.AppContext;
import app.tinker.loader.TinkerHolder;
import app.tinker.core.TinkerServices;

@SuppressLint("LongLogTag")
public class LifecycleReceiver extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
  public static LifecycleReceiver INSTANCE = new LifecycleReceiver();
  /**
   * Null until TinkerHandler handles message 1; while it is null, scheduleDelay does nothing.
   */
  public Handler delayHandler;
  public boolean pendingKill;
  public transient int activityCount;
  public Runnable killTask = new Runnable() {
    @Override public void run() {
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  };
  public int stopCount;

  public static void registerCallbacks() {
    Application application = AppContext.getApplication();
    if (application != null) {
      application.registerActivityLifecycleCallbacks(INSTANCE);
    }
  }

  public static void registerReceivers() {
    // The first action is listened for only when Tinker is enabled, while the second is always
    // registered so a kill request can still be acted on.
    if (AppContext.isTinkerEnabled()) {
      IntentFilter kfilter = new IntentFilter("_a_p_m_r_a_s_a_p");
      AppContext.getContext().registerReceiver(INSTANCE, kfilter);
    }

    IntentFilter filter = new IntentFilter("_a_p_r_a_s_a_p");
    AppContext.getContext().registerReceiver(INSTANCE, filter);
  }

  public static void sendMainBroadcast() {
    Context context = AppContext.getContext();
    Intent intent = new Intent("_a_p_m_r_a_s_a_p");
    intent.setPackage(context.getPackageName());
    context.sendBroadcast(intent);
  }

  @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
  }

  @Override public void onActivityStarted(@NonNull Activity activity) {
    activityCount++;
  }

  @Override public void onActivityResumed(@NonNull Activity activity) {
  }

  @Override public void onActivityPaused(@NonNull Activity activity) {
  }

  @Override public void onActivityStopped(@NonNull Activity activity) {
    // Clamped at zero so a stop whose start was not counted cannot push the count negative.
    activityCount = Math.max(--activityCount, 0);
    stopCount++;
    if (!TinkerHolder.isAvailable()) {
      return;
    }
    // Every tenth stop, e.g. the 10th and 20th, asks for a check; scheduleCheck itself skips calls
    // made within 10 minutes of the last queued one.
    if (stopCount % 10 == 0) {
      TinkerHandler tinkerHandler = (TinkerHandler) TinkerServices.getHandler();
      tinkerHandler.scheduleCheck();
    }
    if (AppContext.isTinkerEnabled()) {
      scheduleDelay();
    }
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

  }

  @Override public void onActivityDestroyed(@NonNull Activity activity) {

  }

  @Override public void onReceive(Context context, Intent intent) {
    if (intent == null) {
      return;
    }
    String action = intent.getAction();
    if ("_a_p_m_r_a_s_a_p".equals(action)) {
      pendingKill = true;
      scheduleDelay();
    } else if ("_a_p_r_a_s_a_p".equals(action)) {
      pendingKill = true;
      // With an activity still started the kill is skipped, but pendingKill stays true so a later
      // stop can restart the delay.
      if (activityCount <= 0) {
        new Thread(killTask).start();
      }
    } else {
      // Any other action, such as the screen on and off actions registered by TinkerHandler,
      // triggers a check.
      TinkerHandler tinkerHandler = (TinkerHandler) TinkerServices.getHandler();
      tinkerHandler.scheduleCheck();
    }
  }

  public void scheduleDelay() {
    if (pendingKill && activityCount <= 0 && delayHandler != null) {
      // Removing the pending message first restarts the 60 second window instead of queueing
      // several timers.
      delayHandler.removeMessages(16);
      delayHandler.sendEmptyMessageDelayed(16, 60 * 1000L);
    }
  }

  public class DelayHandler extends Handler {

    public DelayHandler(Looper looper) {
      super(looper);
    }

    @Override public void handleMessage(@NonNull Message msg) {
      // An activity started during the delay cancels only this round; pendingKill remains set.
      if (activityCount > 0) {
        return;
      }
      Context ctx = AppContext.getContext();
      Intent intent = new Intent("_a_p_r_a_s_a_p");
      intent.setPackage(ctx.getPackageName());
      ctx.sendBroadcast(intent);
    }
  }
}
