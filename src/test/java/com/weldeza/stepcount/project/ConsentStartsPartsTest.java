package com.weldeza.stepcount.project;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.weldeza.bridge.paster.PasteManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import ads.core.AdLoader;
import ads.core.registry.AdHub;
import app.crash.handler.CrashHandler;
import app.result.SplashScreen;

/**
 * Agreeing on the launcher sets going what App.onCreate handed to AgreeAgreementInit: the ad loader
 * gets the app's ad ids, the flavour's init runs, crash capture goes in front.
 * (Its own instrumented-package setting gives it a sandbox of its own, so the start's once-only
 * flags are fresh, as in a new process.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.weldeza.stepcount.project")
public class ConsentStartsPartsTest {

    private Thread.UncaughtExceptionHandler saved;

    @Before
    public void freshAppInfo() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        StartTest.freshAppInfo();
    }

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void agreeingSetsTheStartsPartsGoing() {
        assertFalse(PasteManager.allInitDone);
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowDialog.getLatestDialog().findViewById(com.weldeza.stepcount.splash.R.id.viewAgree).performClick();

        assertNotNull(((HomeAdLoader) AdHub.INSTANCE.get(AdLoader.class)).getProvider());
        assertTrue(PasteManager.allInitDone);
        assertTrue(PasteManager.businessInitDone);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
