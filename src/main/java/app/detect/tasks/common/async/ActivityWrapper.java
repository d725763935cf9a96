package app.detect.tasks.common.async;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a frame processor's work, now or later: its result or its failure. A listener
 * added after the outcome is known hears it at once; the complete listeners hear either.
 */
public final class ActivityWrapper<T> {

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }

    public interface OnCompleteListener<T> {
        void onComplete(ActivityWrapper<T> task);
    }

    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnCompleteListener<T>> completeListeners = new ArrayList<>();

    public static <T> ActivityWrapper<T> forResult(T result) {
        ActivityWrapper<T> task = new ActivityWrapper<>();
        task.finish(result, null);
        return task;
    }

    public static <T> ActivityWrapper<T> forException(Exception e) {
        ActivityWrapper<T> task = new ActivityWrapper<>();
        task.finish(null, e);
        return task;
    }

    private synchronized void finish(T result, Exception exception) {
        this.complete = true;
        this.result = result;
        this.exception = exception;
        for (OnSuccessListener<? super T> l : successListeners) {
            if (exception == null) l.onSuccess(result);
        }
        for (OnFailureListener l : failureListeners) {
            if (exception != null) l.onFailure(exception);
        }
        for (OnCompleteListener<T> l : completeListeners) {
            l.onComplete(this);
        }
    }

    public synchronized ActivityWrapper<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public synchronized ActivityWrapper<T> addOnFailureListener(OnFailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public synchronized ActivityWrapper<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (!complete) {
            completeListeners.add(listener);
        } else {
            listener.onComplete(this);
        }
        return this;
    }
}
