/*
 * Checks ParentTouchInterceptor on its own: a FrameLayout subclass acts as the parent and records
 * every requestDisallowInterceptTouchEvent argument, then a down, a move, an up and a cancel are
 * fed in turn through onTouch on its child.
 */
package com.weldeza.stepcount.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.sign.ui.ParentTouchInterceptor;

/** The sign page's card list keeps the home pager from taking its swipes until the finger lifts. */
@RunWith(RobolectricTestRunner.class)
public class MineSignTouchTest {

    @Test
    public void parentMayNotInterceptWhileTheFingerIsDown() {
        List<Boolean> asked = new ArrayList<>();
        // The override does not call super, so the recorded list is the only effect the requests
        // have on the parent, and it is what the test compares.
        FrameLayout pager = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                asked.add(disallow);
            }
        };
        FrameLayout cards = new FrameLayout(RuntimeEnvironment.getApplication());
        pager.addView(cards);
        ParentTouchInterceptor interceptor = new ParentTouchInterceptor();

        // Only ACTION_DOWN is reported as consumed; the later events return false even though the
        // interceptor still makes its request to the parent for each of them.
        assertTrue(interceptor.onTouch(cards, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        assertFalse(interceptor.onTouch(cards, MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 5, 0, 0)));
        assertFalse(interceptor.onTouch(cards, MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 5, 0, 0)));
        assertFalse(interceptor.onTouch(cards, MotionEvent.obtain(0, 3, MotionEvent.ACTION_CANCEL, 5, 0, 0)));

        // Expected order: down and move each ask the parent not to intercept (true), and up and
        // cancel release that request (false).
        assertEquals(List.of(true, true, false, false), asked);
    }
}
