/*
 * Lets a view receive the stroke color chosen for its state.
 */
package app.base.core.common.context.screen.widget.shape;

public interface AdEventRecorder {

    public void setStrokeColor(int color);

}
