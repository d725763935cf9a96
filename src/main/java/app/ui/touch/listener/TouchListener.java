package app.ui.touch.listener;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouchStart();
    void onTouchMove(MotionEvent event, float deltaX, float deltaY);
    void onTouchEvent(MotionEvent event);
    void onTouchEnd();
}
