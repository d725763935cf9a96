/*
 * Posted to the main thread by CallbackAdapter.onResponse; delivers the stored response text,
 * passed through the fetcher when one is set, to onSuccess, or a NetException from the fetcher to
 * onError, then calls onFinish.
 */
package app.net.request.async;

import org.n.account.net.NetException;

public class SuccessPostRunnable implements Runnable {
    public final CallbackAdapter callback;

    public SuccessPostRunnable(CallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.wrapper.builder.converter != null) {
            try {
                // The builder is read when this runs on the main thread, not when it was posted.
                callback.wrapper.builder.converter.onSuccess(callback.wrapper.builder.fetcher == null ? callback.responseText : callback.wrapper.builder.fetcher.fetch(false, callback.responseText));
            } catch (NetException e) {
                callback.wrapper.builder.converter.onError(e.getErrorCode(), e.getMessage());
            }
            callback.wrapper.builder.converter.onFinish();
        }
    }
}
