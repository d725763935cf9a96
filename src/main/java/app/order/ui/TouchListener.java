/*
 * Keeps a ViewGroup's gesture from being taken over by its ancestors: on press it asks its parent
 * to stop intercepting, renews that on each move, and releases the hold on lift or cancel. Views
 * that are not ViewGroups are ignored.
 */
package app.order.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * On touch intercept handler
 */
public final class TouchListener implements View.OnTouchListener {
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View $this$onTouchIntercept, MotionEvent event) {
        if (!($this$onTouchIntercept instanceof ViewGroup)) {
            return false;
        }
        int action = event.getAction();
        // Down (0): block interception, pass the event to the view itself and consume it so the
        // later events of the gesture keep arriving here.
        if (action == 0) {
            ViewParent viewParentParent = ((ViewGroup) $this$onTouchIntercept).getParent();
            viewParentParent.requestDisallowInterceptTouchEvent(true);
            $this$onTouchIntercept.onTouchEvent(event);
            return true;
        }
        // Up (1) and cancel (3) fall through to the release below; move (2) renews the block; any
        // other action is left alone.
        if (action != 1) {
            if (action != 2) {
                if (action != 3) {
                    return false;
                }
            } else {
                ViewParent viewParentParent2 = ((ViewGroup) $this$onTouchIntercept).getParent();
                viewParentParent2.requestDisallowInterceptTouchEvent(true);
                // Returning false lets the view's own onTouchEvent still handle the move.
                return false;
            }
        }
        ViewParent viewParentParent3 = ((ViewGroup) $this$onTouchIntercept).getParent();
        // Lets ancestors intercept again once the gesture has ended.
        viewParentParent3.requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
