package com.weldeza.stepcount.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.consent.privacy.dialog.PrivacyPolicyDialog;
import app.consent.privacy.dialog.UserAgreementDialog;
import ads.core.registry.AdHub;
import app.core.activity.observe.ObservableState;
import app.core.feature.consent.PrefsStore;
import app.net.internal.lifecycle.startup.PhoneLoginManager;
import app.result.HomeActivity;
import app.result.SplashScreen;

import com.weldeza.stepcount.splash.R;

/**
 * The launcher asks for consent: the privacy dialog, and if declined the user agreement dialog;
 * agreeing stores the consent and leads on to home, declining both leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentDialogTest {

    @Before
    public void freshAppInfo() {
        StartTest.freshAppInfo();
    }

    private SplashScreen launch() {
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    @Test
    public void agreeingStoresConsentAndLeadsHome() {
        PhoneLoginManager.INSTANCE.initialized.set(false);
        SplashScreen splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.viewAgree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrefsStore.instance.isStored());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash's start set the phone sign-in going; the restricted state stays off
        assertTrue(PhoneLoginManager.INSTANCE.initialized.get());
        assertFalse(AdHub.INSTANCE.get(ObservableState.class).isRunning());
    }

    @Test
    public void consentStateRecordsTheFirstLaunch() {
        ObservableState state = AdHub.INSTANCE.get(ObservableState.class);
        // First launch with the cloud's privacy switch off: no privacy step, first launch recorded
        assertFalse(state.shouldShowPrivacy());
        assertTrue(state.isVisible());
        // A later launch of the app (a new process reads the stored launch)
        StartTest.freshAppInfo();
        assertTrue(state.shouldShowPrivacy());
        assertFalse(state.isVisible());
    }

    @Test
    public void decliningAsksAgainThenAgreeingGoesOn() {
        SplashScreen splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.viewDisagree).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof UserAgreementDialog);
        assertFalse(PrefsStore.instance.isStored());

        second.findViewById(R.id.viewAgree).performClick();
        assertTrue(PrefsStore.instance.isStored());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningBothLeavesWithoutConsent() {
        SplashScreen splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.viewDisagree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.viewDisagree).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(PrefsStore.instance.isStored());
    }

    @Test
    public void storedConsentSkipsTheDialogs() {
        PrefsStore.instance.store();
        SplashScreen splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
