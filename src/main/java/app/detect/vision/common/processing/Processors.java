package app.detect.vision.common.processing;

import java.util.Collections;
import java.util.List;

import app.detect.tasks.common.async.ActivityWrapper;
import app.detect.vision.common.input.InputFrame;
import app.detect.vision.common.processing.result.EncodedPayload;

/**
 * Makes frame processors. The code-reading engine behind them is not in the project, so a
 * processor reads no code: each frame's task completes at once with an empty list, and a closed
 * processor's task fails.
 */
public final class Processors {

    private Processors() {
    }

    public static FrameProcessor create(ProcessorOptions options) {
        return new FrameProcessor() {
            private boolean closed;

            @Override
            public ActivityWrapper<List<EncodedPayload>> process(InputFrame frame) {
                if (closed) {
                    return ActivityWrapper.forException(new IllegalStateException("processor closed"));
                }
                return ActivityWrapper.forResult(Collections.<EncodedPayload>emptyList());
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
