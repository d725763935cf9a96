package com.weldeza.stepcount.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.result.HomeActivity;
import app.result.SplashActivity;
import app.result.SplashScreen;
import app.result.TabStrip;

/**
 * Agreeing on the launcher leads on to the home screen, which sets up its pages and their tabs;
 * the intro splash's skip leads there too, once.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashToHomeTest {

    @Before
    public void freshAppInfo() {
        StartTest.freshAppInfo();
    }

    @Test
    public void consentLeadsToHomeWithItsPages() {
        ShadowChoreographer.setPaused(true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(com.weldeza.stepcount.splash.R.id.viewAgree).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TabStrip tabs = home.findViewById(com.weldeza.stepcount.wp.R.id.tab_strip);
        assertEquals(3, tabs.getChildCount());
        assertEquals(0, tabs.getCurrentItem());
        System.out.println("== " + HomeActivity.class.getName());
        StartTest.print(home.getWindow().getDecorView(), "");

        // The second tab brings its page into the pager's container
        tabs.getChildAt(1).performClick();
        assertEquals(1, tabs.getCurrentItem());
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.weldeza.stepcount.wp.R.id.fragment_container)
                instanceof ads.core.framework.tabs.PrefsHelper);

        // the same tabs as icons alone (the bar's other form) still select
        tabs.setItemsNoText(tabs.items);
        tabs.getChildAt(2).performClick();
        assertEquals(2, tabs.getCurrentItem());
    }

    @Test
    public void introSplashSkipStartsHomeOnce() {
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(com.weldeza.stepcount.splash.R.id.skipView).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A second tap (or the animation's end) does not start home again
        splash.findViewById(com.weldeza.stepcount.splash.R.id.skipView).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingTheIntroSplashStartsNothingAndComingBackPlaysItAgain() {
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        controller.pause().stop();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        controller.restart().start().resume();
        assertTrue(splash.animatorSet.isStarted());
    }
}
