/*
 * Runs blocks on the main-thread handler from App, either after a delay or after a delay unless a
 * chosen lifecycle event comes first. runDelayed posts with the block as its token so that
 * cancelBlock can later remove it. runDelayedUntil registers an observer that, on the chosen
 * event, removes its pending runnable and unregisters itself. The $default variant fills in
 * missing arguments before it delegates.
 */
package com.weldeza.stepcount.tools;

import androidx.core.os.HandlerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.weldeza.stepcount.project.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * handler工具类
 */
public final class HandlerUtilsKt {
    /**
     * 延迟到时间之后处理callback
     *
     * @param delayInMillis 时间
     * @param block         操作
     */
    public static final void runDelayed(long delayInMillis, final Function0<Unit> block) {
        // Even a delay of zero or less only queues the block; it never runs inline here.
        // The block itself is the token, so cancelBlock() can find this posting.
        HandlerCompat.postDelayed(App.Companion.mainHandler(), () -> runBlock(block), block, delayInMillis);
    }

    public static final void runBlock(Function0 block) {
        block.invoke();
    }

    /**
     * 指定Event被调用之前在延迟时间后处理callback
     *
     * @param lifecycleOwner 生命周期
     * @param delayInMillis  时间
     * @param event          根据生命周期事件
     * @param block          操作
     */
    public static final void runDelayedUntil(LifecycleOwner lifecycleOwner, long delayInMillis, final Lifecycle.Event event, final Function0<Unit> block) {
        // The runnable is kept in a local so that cancel() removes this exact posting and no
        // other.
        final Runnable callback = () -> runBlockDelayed(block);
        LifecycleObserver observer = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                // Only the event passed in triggers cancel. With any event other than these three,
                // for example ON_RESUME, nothing here ever cancels the block.
                if (event == Lifecycle.Event.ON_DESTROY) cancel();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public final void onPause() {
                if (event == Lifecycle.Event.ON_PAUSE) cancel();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public final void onStop() {
                if (event == Lifecycle.Event.ON_STOP) cancel();
            }

            // Removing the observer here means that later lifecycle events no longer reach it.
            public final void cancel() {
                App.Companion.mainHandler().removeCallbacks(callback);
                lifecycleOwner.getLifecycle().removeObserver(this);
            }
        };
        lifecycleOwner.getLifecycle().addObserver(observer);
        App.Companion.mainHandler().postDelayed(callback, delayInMillis);
    }

    public static final void runBlockDelayed(Function0 block) {
        block.invoke();
    }

    /**
     * default params
     */
    public static void runDelayedUntil$default(LifecycleOwner lifecycleOwner, long delayInMillis, Lifecycle.Event event, Function0 block, int i, Object obj) {
        // The bits of i mark defaulted arguments. For example, i = 3 sets the delay to 0 and the
        // event to ON_DESTROY, while i = 2 keeps the given delay.
        if ((i & 1) != 0) delayInMillis = 0;
        if ((i & 2) != 0) event = Lifecycle.Event.ON_DESTROY;
        runDelayedUntil(lifecycleOwner, delayInMillis, event, block);
    }

    public static final void runBlockNow(Function0 block) {
        block.invoke();
    }

    /**
     * 从主线程Handler移除包装该block的回调
     *
     * @param block 操作
     */
    public static final void cancelBlock(final Function0<Unit> block) {
        // A null block is ignored. Every pending posting with this block as its token is removed
        // together. Postings from runDelayedUntil carry no token, so this leaves them in place.
        if (block != null) App.Companion.mainHandler().removeCallbacksAndMessages(block);
    }
}
