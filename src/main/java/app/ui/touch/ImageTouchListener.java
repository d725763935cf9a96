/*
 * Callback told of touches that land inside a displayed image.
 */
package app.ui.touch;

import app.result.ZoomableImageView;

public interface ImageTouchListener {
    void onImageTouch(
            ZoomableImageView touchImage,
            ImageTouchInfo info
    );
}
