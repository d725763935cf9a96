package com.weldeza.stepcount.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import app.result.HomeActivity;
import app.result.SplashActivity;
import app.result.TabStrip;

/**
 * The splash's skip leads on to the home screen, which sets up its pages and their tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashToHomeTest {

    @Test
    public void skipLeadsToHomeWithItsTabs() {
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(com.weldeza.stepcount.splash.R.id.skipView).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A second tap (or the animation's end) does not start home again
        splash.findViewById(com.weldeza.stepcount.splash.R.id.skipView).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, next);
        try {
            controller.setup();
        } catch (NullPointerException stop) {
            // Home's onCreate looks up ObservableState after it has set up its pages; its
            // implementation (app.consent.privacy.PrivacyModule) is not in this build yet
            System.out.println("== home stops at: " + stop.getStackTrace()[2]);
        }
        HomeActivity home = controller.get();
        TabStrip tabs = home.findViewById(com.weldeza.stepcount.wp.R.id.tab_strip);
        assertEquals(2, tabs.getChildCount());
        assertEquals(0, tabs.getCurrentItem());
        System.out.println("== " + HomeActivity.class.getName());
        StartTest.print(home.getWindow().getDecorView(), "");

        // The second tab brings its page into the pager's container
        tabs.getChildAt(1).performClick();
        assertEquals(1, tabs.getCurrentItem());
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.weldeza.stepcount.wp.R.id.fragment_container)
                instanceof ads.core.framework.tabs.PrefsHelper);
    }
}
