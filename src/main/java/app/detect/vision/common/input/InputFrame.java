package app.detect.vision.common.input;

import android.media.Image;

/** A camera frame handed to a frame processor, with the degrees it is turned by. */
public final class InputFrame {

    public final Image image;
    public final int rotationDegrees;

    private InputFrame(Image image, int rotationDegrees) {
        this.image = image;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputFrame fromImage(Image image, int rotationDegrees) {
        return new InputFrame(image, rotationDegrees);
    }
}
