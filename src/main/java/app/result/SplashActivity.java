/*
 * Splash screen that runs two chained fade stages and then opens the activity class supplied by
 * AdLoader. playIntroAnimation fades the logo out and the footer in. Its end callback starts
 * playOutroAnimation, which fades the footer out and the content in, then calls send on
 * CameraLauncher and navigates. The skip view jumps straight to navigateToHome, and the navigated
 * flag stops either path from starting a second activity. onStop tears the animations down, and
 * onRestart replays the sequence from the intro.
 */
package app.result;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldeza.stepcount.splash.R;

import java.util.LinkedHashMap;
import java.util.Map;

import ads.core.AnalyticsEvents;
import ads.core.model.CameraLauncher;
import ads.core.AdLoader;
import ads.core.registry.AdHub;
import app.internal.cloud.config.CloudSettings;
import ads.core.framework.ui.common.AdEventRecorder;
import app.main.module.codec.StringDecoder;

public final class SplashActivity extends AdEventRecorder {

    /**
     * Set once the target intent has been started; it guards navigateToHome when both the skip tap
     * and the end of the outro reach it.
     */
    public boolean navigated;
    /**
     * Total splash budget taken from CloudSettings, read once when the activity is constructed.
     */
    public final long totalDelay = CloudSettings.Companion.getTimeoutMillis();
    /**
     * Each stage waits this long before its 500 ms fade. For a 3000 ms timeout this is 1000 ms, so
     * the two stages together take 1000+500+1000+500 = 3000 ms. Integer division rounds down, so
     * 1000 gives 333.
     */
    public final long stepDelay = totalDelay / 3;
    /**
     * Holds whichever set is current, intro or outro, so that onStop can stop it.
     */
    public AnimatorSet animatorSet;

    public ObjectAnimator fadeOutAnimator;
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator footerFadeOutAnimator;
    public ObjectAnimator contentFadeInAnimator;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Started before the skip listener is attached; both paths end in navigateToHome.
        playIntroAnimation();

        TextView skipView = (TextView) findCachedView(R.id.skipView);
        skipView.setOnClickListener(v -> navigateToHome());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
        }
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
        }
        if (footerFadeOutAnimator != null) {
            footerFadeOutAnimator.cancel();
        }
        if (contentFadeInAnimator != null) {
            contentFadeInAnimator.cancel();
        }
        // Listeners are removed before cancel and end because cancelling an AnimatorSet also
        // delivers onAnimationEnd. Without this, that callback would start the outro or navigate
        // while the activity is stopped.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.pause();
            animatorSet.cancel();
            animatorSet.end();
        }
        animatorSet = null;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The intro starts again from the beginning, because onStop cancelled whatever set was
        // running and did not keep its progress.
        playIntroAnimation();
    }

    public final void playIntroAnimation() {
        AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null,
                null, null, null, null, null, 4094, null);
        // Reassigned before the listener is added, so onStop cancels this set rather than an older
        // one.
        animatorSet = new AnimatorSet();
        fadeOutAnimator = ObjectAnimator.ofFloat(
                findCachedView(R.id.logoView),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                1f, 0f
        );
        fadeInAnimator = ObjectAnimator.ofFloat(
                findCachedView(R.id.footerView),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0f, 1f
        );
        animatorSet.playTogether(fadeOutAnimator, fadeInAnimator);
        animatorSet.setDuration(500);
        animatorSet.setStartDelay(stepDelay);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null,
                        null, null, null, null, null, null, 4094, null);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null,
                        null, null, null, null, null, null, 4094, null);
                // Chains the second stage. It runs only if the intro ends while this listener is
                // still attached.
                playOutroAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
    }

    public final void playOutroAnimation() {
        // Overwrites the intro reference, so from here on onStop stops the outro.
        animatorSet = new AnimatorSet();
        footerFadeOutAnimator = ObjectAnimator.ofFloat(
                findCachedView(R.id.footerView),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                1f, 0f
        );
        contentFadeInAnimator = ObjectAnimator.ofFloat(
                findCachedView(R.id.contentView),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0f, 1f
        );
        animatorSet.playTogether(footerFadeOutAnimator, contentFadeInAnimator);
        animatorSet.setDuration(500);
        animatorSet.setStartDelay(stepDelay);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null,
                        null, null, null, null, null, null, 4094, null);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null,
                        null, null, null, null, null, null, 4094, null);
                // The CameraLauncher send happens only at the natural end of the outro, not when
                // the user skips.
                AdHub.INSTANCE.get(CameraLauncher.class).send();
                navigateToHome();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
    }

    public View findCachedView(int viewId) {
        // A miss falls back to findViewById, and only non-null views are stored in viewCache.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final void navigateToHome() {
        // A skip tap during the outro and the outro's own end can both reach here; only the first
        // call starts the target activity.
        if (!navigated) {
            Class<?> targetClass = AdHub.INSTANCE.get(AdLoader.class).getTargetClass();
            Intent intent = new Intent(this, targetClass);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            startActivity(intent);
            // finish removes the splash from the back stack, so pressing back in the target
            // activity does not return here.
            finish();
            navigated = true;
        }
    }
}
