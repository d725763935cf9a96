/*
 * Animates a progress bar toward 100 over a given duration with one ValueAnimator at a time,
 * tracking the run in an int state field (0 idle, 1 running, 2 paused). start cancels any earlier
 * animator, builds a new one, and pushes each animated value into the bar and the progress field.
 * It runs the optional callback only when a run ends without being cancelled. pause and resume act
 * only from the running and paused states; stop and reset cancel and drop the animator, and reset
 * also zeroes the displayed progress.
 */
package app.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnimatedProgressBar extends ProgressBar {
    /**
     * Last value written by the update listener; reset clears the bar's display but leaves this
     * field alone.
     */
    public int progress;
    /**
     * Null when no run exists; replaced by every start and nulled by stop and reset.
     */
    public ValueAnimator animator;
    // 0 = idle, 1 = running, 2 = paused
    public int state;

    static {
        new AnimatedProgressBar.ConstructorMarker((DefaultConstructorMarker)null);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so defStyleAttr falls back to 0 while attrs is passed through
        // unchanged.
        this(context, attrs, 0, 4, null);
    }

    // Default-argument bridge: bits in mask select which arguments fall back to their defaults.
    public AnimatedProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets bits 2 and 4, so both attrs and defStyleAttr fall back, giving
        // (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void start(long durationMs, Function0<Unit> onEnd) {
        // The old run is cancelled first so it stops writing progress; its listener then sees the
        // cancel, skips onEnd and sets state 0 before the new run sets state 1.
        ValueAnimator current = this.animator;
        if (current != null) {
            current.cancel();
        }

        this.animator = ValueAnimator.ofInt(new int[]{100});
        current = this.animator;
        if (current != null) {
            current.setDuration(durationMs);
        }

        current = this.animator;
        if (current != null) {
            current.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer)animation.getAnimatedValue();
                    // The animated setProgress(int, boolean) overload exists only from API level
                    // 24, so older devices jump straight to each value.
                    if (Build.VERSION.SDK_INT >= 24) {
                        setProgress(value, true);
                    } else {
                        setProgress(value);
                    }

                    progress = value;
                }
            });
        }

        current = this.animator;
        if (current != null) {
            current.addListener(new AnimatorListenerAdapter() {
                // Set per run because Animator calls onAnimationEnd after onAnimationCancel;
                // without it, stop, reset or a restart would also fire onEnd.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (onEnd != null && !cancelled) {
                        onEnd.invoke();
                    }

                    // Runs on both normal and cancelled ends, so every finished run leaves the bar
                    // idle.
                    state = 0;
                }

                @Override
                public void onAnimationResume(Animator animation) {
                    super.onAnimationResume(animation);
                    state = 1;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    state = 1;
                }
            });
        }

        current = this.animator;
        if (current != null) {
            // Starting fires onAnimationStart, which is what moves state to 1.
            current.start();
        }

    }

    public final void pause() {
        // A call while idle or already paused does nothing.
        if (this.state == 1) {
            this.state = 2;
            ValueAnimator current = this.animator;
            if (current != null) {
                current.pause();
            }

        }
    }

    public final void resume() {
        // Only a paused run can resume; other states ignore the call.
        if (this.state == 2) {
            this.state = 1;
            ValueAnimator current = this.animator;
            if (current != null) {
                current.resume();
            }

        }
    }

    public final void stop() {
        // The bar keeps whatever value it had reached; only reset returns the display to 0.
        this.state = 0;
        ValueAnimator current = this.animator;
        if (current != null) {
            current.cancel();
        }

        this.animator = null;
    }

    public final void reset() {
        this.state = 0;
        this.setProgress(0);
        ValueAnimator current = this.animator;
        if (current != null) {
            current.cancel();
        }

        this.animator = null;
    }

    /**
     * Holds no state; both constructors only create an instance.
     */
    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
