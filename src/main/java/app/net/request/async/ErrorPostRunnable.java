/*
 * Posted to the main thread by CallbackAdapter.onFailure; reports error -4113 with the exception's
 * message, then onFinish, when the current builder has a callback.
 */
package app.net.request.async;

import java.io.IOException;

public class ErrorPostRunnable implements Runnable {
    public final CallbackAdapter callback;
    public final IOException exception;

    public ErrorPostRunnable(CallbackAdapter callback, IOException e) {
        this.callback = callback;
        this.exception = e;
    }

    @Override
    public void run() {
        if (callback.wrapper.builder.converter != null) {
            callback.wrapper.builder.converter.onError(-4113, exception.getMessage());
            callback.wrapper.builder.converter.onFinish();
        }
    }
}
