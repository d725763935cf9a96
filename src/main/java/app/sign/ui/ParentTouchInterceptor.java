/*
 * Keeps a ViewGroup's parent from taking over a gesture while the view is pressed and dragged, and
 * lets the parent intercept again on release or cancel. This way an inner list keeps its own drags
 * inside an outer scrolling container. Views that are not ViewGroups are left untouched.
 */
package app.sign.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按下和移动时禁止父布局拦截触摸事件，抬起或取消时恢复
 */
public final class ParentTouchInterceptor implements View.OnTouchListener {

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false here leaves normal touch handling in place for views that are not
        // ViewGroups.
        if (!(v instanceof ViewGroup)) {
            return false;
        }
        int action = event.getAction();
        // On down the view handles the event itself and consumes it, so the rest of the gesture is
        // delivered to this view.
        if (action == MotionEvent.ACTION_DOWN) {
            // 禁止父布局拦截触摸事件
            ((ViewGroup) v).getParent().requestDisallowInterceptTouchEvent(true);
            // 交给该视图自身处理该事件
            v.onTouchEvent(event);
            // 返回true消费掉此事件
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // 禁止父布局拦截触摸事件
            ((ViewGroup) v).getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false lets the view's own onTouchEvent process the move as usual.
            return false;
        } else if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_UP) {
            // 允许父布局拦截触摸事件
            ((ViewGroup) v).getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        return false;
    }
}
