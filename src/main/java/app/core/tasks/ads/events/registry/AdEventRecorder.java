/*
 * Tracks in-flight task calls so they can be cancelled together, and hands out one shared
 * recorder. load records a call, enqueues it, and its wrapping callback forwards the result to the
 * caller before dropping the call from the list. cancelAll cancels each call still listed, while
 * show does no work and returns Unit.
 */
package app.core.tasks.ads.events.registry;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.tasks.net.api.BeanFactory;
import app.tasks.base.TaskCall;

public final class AdEventRecorder implements app.core.tasks.ads.events.AdEventRecorder {
   /**
    * Volatile so that a recorder published under the lock in Defaults.get is seen fully built by
    * threads that read it without the lock.
    */
   public static volatile AdEventRecorder instance;
   public static final Defaults defaults = new Defaults((DefaultConstructorMarker)null);
   /**
    * Holds only the calls enqueued by load whose callback has not fired yet.
    */
   public final ArrayList<TaskCall<?>> calls = new ArrayList();

   @Override
   public Object show(String func, String itemId, Object refStorage, Continuation<? super Unit> $completion) {
      return Unit.INSTANCE;
   }

   @Override
   public Object cancelAll(Continuation<? super Unit> $completion) {
      Iterator iterator = this.calls.iterator();

      while(iterator.hasNext()) {
         TaskCall fnResult = (TaskCall)iterator.next();
         // This loop removes no entries; only the callbacks set up in load take calls out of the
         // list.
         fnResult.cancel();
      }

      return Unit.INSTANCE;
   }

   @Override
   public <T> void load(TaskCall<T> task, BeanFactory<T> callback) {
      // Added before task.enqueue so a callback that fires during enqueue still finds the entry to
      // remove.
      this.calls.add(task);
      // Forward the result, then stop tracking the finished call.
      task.enqueue(new BeanFactory<T>() {
         @Override
         public void onSuccess(T content) {
            callback.onSuccess(content);
            calls.remove(task);
         }

         @Override
         public void onError(T content, int code, String message) {
            callback.onError(content, code, message);
            calls.remove(task);
         }
      });
   }

   public static final class Defaults {
      public Defaults() {
      }

      public Defaults(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      // Lazily creates the shared recorder with double-checked locking.
      public final AdEventRecorder get() {
         AdEventRecorder recorder = AdEventRecorder.instance;
         if (recorder == null) {
            synchronized(this) {
               // Read again under the lock, since another thread may have created the recorder
               // after the first check.
               recorder = AdEventRecorder.instance;
               if (recorder == null) {
                  recorder = new AdEventRecorder();
                  Defaults owner = AdEventRecorder.defaults;
                  AdEventRecorder.instance = recorder;
               }
            }
         }

         return recorder;
      }
   }
}
