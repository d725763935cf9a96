/*
 * Null-checks continuations and otherwise leaves them as they are: the completion comes back as
 * the same object cast to the narrower type, and both frame checks do nothing beyond the null
 * check.
 */
package app.coroutines.platform.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class StringDecoder {

    public static final <T> Continuation<T> wrapCompletion(Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");

        return (Continuation<T>) completion;
    }

    public static final void checkResumedFrame(Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");

    }

    public static final void checkSuspendedFrame(Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");

    }
}
