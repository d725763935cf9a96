package com.kwad.components.ad.nativeads;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.kwad.sdk.core.config.AdConfigValues;
import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.monitor.ThresholdListener;
import com.kwad.sdk.core.monitor.ThresholdMonitor;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.utils.ViewVisibleUtils;
import com.kwad.sdk.view.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.main.module.codec.StringDecoder;

/**
 * Keeps one shared list of views, each paired with a callback. Whenever a shared ThresholdMonitor
 * fires, only the visible view nearest the vertical middle of the screen is called back. The first
 * track call creates the monitor and records the screen height from that view's context; later
 * calls only add entries. After each firing the monitor is reset 500 ms later, and untrack removes
 * entries by callback identity.
 */
public final class ViewVisibilityTracker {
   /**
    * The copy-on-write list lets the monitor callback iterate while track and untrack change it,
    * because each iteration walks a snapshot.
    */
   public CopyOnWriteArrayList<TrackedView> trackedViews = new CopyOnWriteArrayList<>();
   public static final class TrackedView {
      /**
       * Held weakly so that tracking does not keep a view alive. Entries whose view has been
       * collected are skipped when notifying, but they stay in the list until untracked.
       */
      public final WeakReference<View> viewRef;
      public final VisibilityCallback listener;

      public TrackedView(VisibilityCallback listener, View view) {
         this.viewRef = new WeakReference<>(view);
         this.listener = listener;
      }
   }

   /**
    * Read once, from the first tracked view's context, and never refreshed.
    */
   public int screenHeight;
   public ThresholdMonitor monitor;

   public static ViewVisibilityTracker getShared() {
      return ViewVisibilityTracker.InstanceHolder.getInstance();
   }

   private void initMonitor(float ratio, Context context) {
      this.monitor = new ThresholdMonitor(ratio);
      // Replaces the list with a fresh empty one. Because track adds its entry only after this
      // call, the first view is kept.
      this.trackedViews = new CopyOnWriteArrayList<TrackedView>();
      this.monitor.setListener(new ThresholdListener() {
         @Override
         public final void onTriggered(double visibleRatio) {
            if (trackedViews != null) {
               notifyCenteredView(visibleRatio);
               // The monitor is reset 500 ms after the chosen view has been called back.
               ThreadUtils.postOnUiThreadDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     ExceptionLogger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                     monitor.reset();
                  }
               }, null, 500L);
            }
         }

         @Override
         public final void onEnd() {
         }
      });
      this.monitor.setThreshold(ratio);
      this.monitor.start(context);
   }

   /**
    * Views without a context are ignored. The ratio only matters on the call that creates the
    * monitor; ratios passed later are not applied.
    */
   public final void track(float ratio, View view, VisibilityCallback callback) {
      if (view != null && view.getContext() != null) {
         if (this.monitor == null) {
            this.screenHeight = ViewUtils.getDisplayHeight(view.getContext());
            this.initMonitor(ratio, view.getContext());
         }

         TrackedView trackedView = new TrackedView(callback, view);
         this.trackedViews.add(trackedView);
      }
   }

   public final void untrack(VisibilityCallback callback) {
      // Callbacks are compared by reference, so every entry registered with the same callback
      // object is removed; removing inside the loop works because the iterator walks a snapshot.
      for (TrackedView trackedView : this.trackedViews) {
         if (trackedView.listener == callback) {
            trackedViews.remove(trackedView);
         }
      }
      ExceptionLogger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.trackedViews.size());
   }

   // Notifies the visible tracked view that lies closest to the vertical center of the screen
   private void notifyCenteredView(double visibleRatio) {
      CopyOnWriteArrayList<TrackedView> views = this.trackedViews;
      // The configured ratio is scaled by 100 and truncated, so 0.5 becomes 50, and that value is
      // the minimum each view must pass in ViewVisibleUtils.isVisible.
      int minPixelThreshold = (int) (AdConfigValues.getMinVisibleRatio() * 100.0F);
      if (!views.isEmpty()) {
         TrackedView closest = null;
         TrackedView tied = null;
         int minDistance = Integer.MAX_VALUE;
         Iterator<TrackedView> iterator = views.iterator();

         while (iterator.hasNext()) {
            TrackedView candidate = iterator.next();
            WeakReference<View> weakReference = candidate.viewRef;
            if (weakReference != null && weakReference.get() != null) {
               Rect rect = new Rect();
               if (((View)weakReference.get()).getGlobalVisibleRect(rect) && ViewVisibleUtils.isVisible((View)weakReference.get(), minPixelThreshold)) {
                  int centerY = this.screenHeight / 2;
                  // The distance is whichever of the view's top and bottom edges lies nearer the
                  // screen centre; with screenHeight 2000 the centre is 1000, so a view spanning
                  // 800 to 1300 scores 200.
                  int min = Math.min(Math.abs(rect.top - centerY), Math.abs(rect.bottom - centerY));
                  if (min < minDistance) {
                     minDistance = min;
                     closest = candidate;
                  } else if (min == minDistance) {
                     tied = candidate;
                  }
               }
            }
         }

         if (closest != null) {
            if (tied != null) {
               Rect rect = new Rect();
               ((View)closest.viewRef.get()).getGlobalVisibleRect(rect);
               Rect tiedRect = new Rect();
               ((View)tied.viewRef.get()).getGlobalVisibleRect(tiedRect);
               // On a tie, the view whose top lies lower on screen wins: closest at top 100 and
               // tied at top 300 give the tied view.
               if (rect.top < tiedRect.top) {
                  closest = tied;
               }
            }
            // Only this single callback runs per trigger, and it receives the ratio reported by
            // the monitor.
            closest.listener.onVisibleRatio(visibleRatio);
         }
      }
   }

   /**
    * Holds the single shared tracker, which is created when this holder class is first loaded.
    */
   public static final class InstanceHolder {
      public static final ViewVisibilityTracker INSTANCE = new ViewVisibilityTracker();

      public static ViewVisibilityTracker getInstance() {
         return INSTANCE;
      }
   }

   public interface VisibilityCallback {
      void onVisibleRatio(double v);
   }
}
