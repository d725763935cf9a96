/*
 * Runs the launcher's consent flow and then leaves for the next screen. onCreate checks the stored
 * consent state: if it is stored, startSplash runs at once. Otherwise the privacy dialog shows, a
 * decline leads to the user agreement dialog, and a second decline finishes the activity. Agreeing
 * stores consent, posts 0 and starts the splash. startSplash calls the subclass hook, then opens
 * SplashActivity or the ad loader's target page only once, finishes, and posts 1.
 */
package com.weldeza.stepcount.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ads.core.AdLoader;
import ads.core.registry.AdHub;
import app.consent.privacy.dialog.PrivacyPolicyDialog;
import app.consent.privacy.dialog.UserAgreementDialog;
import app.core.activity.observe.ObservableState;
import app.core.feature.consent.PrefsStore;
import app.core.feature.consent.dialog.ActivityWrapper;
import app.result.SplashActivity;
import kotlin.Unit;

/**
 * The launcher's base: asks for consent (the privacy dialog, then the user agreement dialog if the
 * user declines), then starts the splash and hands on to the intro splash or the home page.
 */
public abstract class BaseSplashAct extends AppCompatActivity {

    /**
     * Set by the first startSplash, so later calls only run onSplashStart and open nothing.
     */
    public boolean handedOn;

    public abstract boolean isValidStep(int step);

    public abstract void onSplashStart();

    public abstract boolean shouldShowAd();

    public abstract boolean shouldShowSplash();

    public abstract View findView(int id);

    public boolean isSplashEnabled() {
        // True only when this activity is the root of its task.
        return isTaskRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_base);
        ObservableState state = AdHub.INSTANCE.get(ObservableState.class);
        // The consent state records this launch's flags (first launch, device checks) for the home page.
        state.shouldShowPrivacy();
        if (state.isStored()) {
            startSplash();
        } else {
            showPrivacyPolicy();
        }
    }

    public void showPrivacyPolicy() {
        new PrivacyPolicyDialog(this, agreed -> {
            if (agreed) {
                onAgreed();
            } else {
                showUserAgreement();
            }
            // Kotlin function types need a Unit return from Java lambdas.
            return Unit.INSTANCE;
        }).show();
    }

    public void showUserAgreement() {
        new UserAgreementDialog(this, agreed -> {
            if (agreed) {
                onAgreed();
            } else {
                finish();
            }
            return Unit.INSTANCE;
        }).show();
    }

    public void onAgreed() {
        PrefsStore.instance.store();
        ActivityWrapper.instance.post(0);
        startSplash();
    }

    public void startSplash() {
        onSplashStart();
        if (handedOn) {
            return;
        }
        handedOn = true;
        Class<?> next = shouldShowSplash() ? SplashActivity.class : AdHub.INSTANCE.get(AdLoader.class).getTargetClass();
        startActivity(new Intent(this, next));
        // Finishing right after starting the next page keeps the launcher out of the back stack.
        finish();
        ActivityWrapper.instance.post(1);
    }
}
