/*
 * Declares one touch method that takes a motion event and returns a boolean.
 */
package vision.model;

import android.view.MotionEvent;

public final class TouchHandler {

    public final boolean handleTouch(MotionEvent event){
        throw null;
    }

}
