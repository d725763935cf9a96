/*
 * Measures named durations with elapsed-realtime trackers that can be paused and resumed, then
 * reports each result as an event. startTimer stores a tracker plus the name to report under, both
 * keyed by timer name; pauseTimer and resumeTimer toggle the tracker's running state at the
 * current clock. reportTimer removes both entries, stops the tracker, writes its duration into the
 * action JSON and hands a bundle to the report manager.
 */
package cn.jiguang.util2;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import cn.jiguang.config3.ReportManager;

import app.main.module.codec.StringDecoder;

public class ActionTimer {

  public static ActionTimer instance;
  public Map<String, DurationTracker> timers = new ConcurrentHashMap<>();
  /**
   * Shares its keys with timers; removeTimer and clearTimers touch only timers, so an entry here
   * stays until startTimer or reportTimer for that name replaces or removes it.
   */
  public Map<String, String> pendingNames = new ConcurrentHashMap<>();

  public static ActionTimer getInstance() {
    if (instance == null) {
      synchronized (ActionTimer.class) {
        if (instance == null) {
          instance = new ActionTimer();
        }
      }
    }
    return instance;
  }

  public void reportTimer(Context context, boolean filtered, String name, JSONObject action) {
    DurationTracker timer = timers.get(name);
    // Without a live timer under name nothing is reported, and since both entries are removed
    // first, one start yields at most one report.
    if (timer != null) {
      String pendingName = pendingNames.get(name);
      timers.remove(name);
      pendingNames.remove(name);
      timer.setRunning(false, SystemClock.elapsedRealtime());
      long duration = timer.getDuration();
      try {
        // A null action is replaced with a fresh object; a caller's object is modified in place
        // and keeps the added duration.
        if (action == null) {
          action = new JSONObject();
        }
        action.put(StringDecoder.decode(new byte[] {}, new byte[] {}), duration);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), pendingName);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), action.toString());
        // The filtered path passes a one-element set to reportFiltered; otherwise the bundle is
        // reported directly.
        if (filtered) {
          HashSet<String> filterSet = new HashSet<>();
          filterSet.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
          ReportManager.reportFiltered(context, bundle, filterSet);
        } else {
          ReportManager.reportBundleEvent(context, bundle);
        }
      } catch (Throwable ignored) {
      }
    }
  }

  public void resumeTimer(String name) {
    DurationTracker timer = timers.get(name);
    if (timer != null) {
      timer.setRunning(true, SystemClock.elapsedRealtime());
    }
  }

  public void startTimer(String pendingName, String name) {
    long start = SystemClock.elapsedRealtime();
    DurationTracker timer = new DurationTracker(start);
    // Starting again under an existing name replaces the old tracker and pending name, discarding
    // the time already measured.
    pendingNames.put(name, pendingName);
    timers.put(name, timer);
  }

  public void clearTimers() {
    timers.clear();
  }

  public void pauseTimer(String name) {
    DurationTracker timer = timers.get(name);
    if (timer != null) {
      timer.setRunning(false, SystemClock.elapsedRealtime());
    }
  }

  public void removeTimer(String name) {
    timers.remove(name);
  }
}
