package app.detect.vision.common.processing.result;

/** A code found in a camera frame: the text it encodes. */
public final class EncodedPayload {

    public final String rawValue;

    public EncodedPayload(String rawValue) {
        this.rawValue = rawValue;
    }
}
