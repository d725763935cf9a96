package com.velrovan.notification.popup;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RemoteViews;

/**
 * The heads-up popup of a notification: shows the notification's heads-up view in a floating
 * window. Dragging it tells the listener; dragging it up away hides it; a tap opens the
 * notification's content intent and hides it.
 */
public class ActionConstants extends FloatingWindow {

    /** Told while the user drags the popup. */
    public interface DraggingListener {
        void onDragging();
    }

    public final Notification notification;
    public DraggingListener draggingListener;
    public float downY;
    public boolean dragged;

    public ActionConstants(Context context, RemoteViews views, Notification notification) {
        super(context);
        this.notification = notification;
        if (views != null) {
            View content = views.apply(context, this);
            addView(content);
        }
    }

    public void setStateDraggingListener(DraggingListener listener) {
        draggingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                if (Math.abs(dy) > 10) {
                    dragged = true;
                    setTranslationY(Math.min(0, dy));
                    if (draggingListener != null) draggingListener.onDragging();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged) {
                    // dragged up by more than half its height: away with it; else back in place
                    if (-getTranslationY() > getHeight() / 2f) hide();
                    else setTranslationY(0);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    open();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void open() {
        PendingIntent intent = notification != null ? notification.contentIntent : null;
        if (intent != null) {
            try {
                intent.send();
            } catch (PendingIntent.CanceledException ignored) {
                // the intent's owner cancelled it
            }
        }
        hide();
    }
}
