/*
 * Runs a frame processor on camera frames and reports non-empty results. The processor and its
 * options are built once in the constructor and reused for every frame. Each frame's image is
 * wrapped with its rotation and handed to the processor, which returns a task. That task's
 * listeners deliver the result, ignore failures and close the proxy, so a frame stays open until
 * processing finishes. Frames with no image are closed at once.
 */
package app.palette.camera.vision.scan.analyzer;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.media.Image;
import android.util.Size;

import androidx.annotation.Nullable;
import androidx.camera.core.ExperimentalAnalyzer;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

import app.detect.vision.common.processing.result.EncodedPayload;
import app.detect.vision.common.processing.ProcessorOptions;
import app.detect.vision.common.processing.FrameProcessor;
import app.detect.vision.common.processing.Processors;
import app.detect.vision.common.input.InputFrame;
import app.detect.tasks.common.async.ActivityWrapper;

/**
 * Image analyzer that runs a frame processor on each frame and passes
 * non-empty results, together with the frame size, to a callback.
 */
public final class PrefsStore implements ImageAnalysis.Analyzer {

    /**
     * Takes the payload list plus the frame width and height, in that order.
     */
    public final Function3<List<? extends EncodedPayload>, Integer, Integer, Unit> callback;


    public final ProcessorOptions encoder;


    public final FrameProcessor touchHandler;


    public PrefsStore(Function3<? super List<? extends EncodedPayload>, ? super Integer, ? super Integer, Unit> callback) {
        // The cast narrows the wildcard bounds so invoke can take a concrete List and Integers;
        // erasure means nothing is checked at runtime.
        this.callback = ((Function3<List<? extends EncodedPayload>, Integer, Integer, Unit>) callback);
        ProcessorOptions.Builder slot = new ProcessorOptions.Builder();
        // Both numbers go to the builder unchanged, and the built options also configure the
        // processor created below.
        slot.setSize(256, 4096);

        this.encoder = slot.build();
        this.touchHandler = Processors.create(this.encoder);

    }
        /**
         * The task argument is unused; being called from the completion listener, this releases
         * the frame after both success and failure.
         */
        public static final void closeProxy(ImageProxy proxy, ActivityWrapper it) {
            proxy.close();
        }

        /**
         * An empty list returns before the callback, e.g. two payloads from a 640x480 frame become
         * invoke(list, 640, 480), while zero payloads call nothing.
         */
        public static final void onResult(PrefsStore analyzer, ImageProxy proxy, List list) {
            if (!(list.size() > 0)) {
                return;
            }
            analyzer.callback.invoke(list, proxy.getWidth(), proxy.getHeight());
            // Release the processor once a non-empty result has been delivered.
            analyzer.touchHandler.close();
        }

        public static final void onError(Exception it) {
        }

        /**
         * Implementation of {@link ImageAnalysis#Analyzer} interface.
         *
         * @see ImageAnalysis#Analyzer
         */
        @Override
        @SuppressLint({"UnsafeExperimentalUsageError", "UnsafeOptInUsageError"})
        public void analyze(ImageProxy proxy) {

            Image image = proxy.getImage();
            // A proxy that is never closed stops ImageAnalysis from delivering further frames, so
            // the imageless case must close it before returning.
            if(image == null){
                proxy.close();
                return;
            }

             // Rotation from the frame's metadata travels with the image into the processor.
             InputFrame slot = InputFrame.fromImage(image, proxy.getImageInfo().getRotationDegrees());
            ActivityWrapper task = touchHandler.process(slot);
            // The result arrives untyped and is cast to a raw List before being inspected.
            task.addOnSuccessListener( (result) -> {
                onResult(this, proxy, (List)result);
            });

            task.addOnFailureListener(PrefsStore::onError);
            task.addOnCompleteListener( (it) -> {
                closeProxy(proxy, it);
            });
        }

        /**
         * These overrides only delegate to the interface defaults and add no behaviour.
         */
        @Override
        @ExperimentalAnalyzer
        public int getTargetCoordinateSystem() {
            return ImageAnalysis.Analyzer.super.getTargetCoordinateSystem();
        }

        @Override
        @Nullable
        @ExperimentalAnalyzer
        public Size getDefaultTargetResolution() {
            return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
        }

        @Override
        @ExperimentalAnalyzer
        public void updateTransform(@Nullable Matrix matrix) {
            ImageAnalysis.Analyzer.super.updateTransform(matrix);
        }

}
