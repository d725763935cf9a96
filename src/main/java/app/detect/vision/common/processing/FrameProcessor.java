package app.detect.vision.common.processing;

import java.util.List;

import app.detect.tasks.common.async.ActivityWrapper;
import app.detect.vision.common.input.InputFrame;
import app.detect.vision.common.processing.result.EncodedPayload;

/** Looks for codes in camera frames; close() lets it go. */
public interface FrameProcessor {

    ActivityWrapper<List<EncodedPayload>> process(InputFrame frame);

    void close();
}
