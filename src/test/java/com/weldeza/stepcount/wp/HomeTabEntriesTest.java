package com.weldeza.stepcount.wp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import apk.channel.reader.AppContext;
import apk.channel.reader.zip.DefaultAppInfo;

import app.result.CompassActivity;
import app.result.DistanceActivity2;
import app.result.HomeActivity;
import app.result.ProtractorCameraActivity;
import app.result.ProtractorInfoActivity;
import app.result.SoundMeterActivity;
import app.result.SplashScreen;
import com.weldeza.stepcount.home.HomeFragment;
import ui.ResultAdapter;

/** The home screen's first tab holds the home page, whose entries open the tools and the camera. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabEntriesTest {

    @Test
    public void homeTabEntriesOpenTheTools() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        try {
            controller.setup();
        } catch (NullPointerException stop) {
            // onCreate stops at the ObservableState lookup after setting up its pages (see SplashToHomeTest)
            controller.start().postCreate(null).resume().visible();
        }
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity home = controller.get();
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof ScanHomeFragment);
        Fragment homePage = page.getChildFragmentManager().findFragmentById(R.id.scan_home_page);
        assertTrue(homePage instanceof HomeFragment);
        View view = homePage.requireView();

        view.findViewById(com.weldeza.stepcount.home.R.id.iv_spirit).performClick();
        assertEquals(CompassActivity.class.getName(), next(home));
        view.findViewById(com.weldeza.stepcount.home.R.id.iv_tool_launch).performClick();
        assertEquals(ProtractorInfoActivity.class.getName(), next(home));

        // The tools grid: its first entry is the distance measure
        ResultAdapter tools = view.findViewById(com.weldeza.stepcount.home.R.id.rv_tools);
        assertEquals(10, tools.getAdapter().getItemCount());
        layOut(tools);
        tools.getChildAt(0).performClick();
        assertEquals(DistanceActivity2.class.getName(), next(home));

        // A recognition entry: no ad is ready, so the page the ad service names opens for a result
        ResultAdapter identify = view.findViewById(com.weldeza.stepcount.home.R.id.rv_identify);
        assertEquals(6, identify.getAdapter().getItemCount());
        layOut(identify);
        try {
            identify.getChildAt(0).performClick();
        } catch (NullPointerException stop) {
            // then it logs the tap with AppContext's context, which nothing at the start sets up
            // yet (AgreeAgreementInit, not built, would): it stops there
            System.out.println("== home's recognition entry stops at: " + stop.getStackTrace()[2]);
        }
        assertEquals(HomeActivity.class.getName(), next(home));

        // The recognise entry asks the registered camera launcher (see RecognitionCameraTest)
        try {
            view.findViewById(com.weldeza.stepcount.home.R.id.iv_common).performClick();
        } catch (NullPointerException stop) {
            System.out.println("== home's recognise entry stops at: " + stop.getStackTrace()[1]);
        }
    }

    @Test
    public void protractorOpensOnlyOnceItsPermissionIsGranted() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        try {
            controller.setup();
        } catch (NullPointerException stop) {
            controller.start().postCreate(null).resume().visible();
        }
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity home = controller.get();
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View view = page.getChildFragmentManager().findFragmentById(R.id.scan_home_page).requireView();

        // Not granted: the request goes to the user, but the permission's name is a hidden string
        // (empty here), which Android refuses to ask for: the entry stops there and nothing opens
        try {
            view.findViewById(com.weldeza.stepcount.home.R.id.iv_protractor).performClick();
        } catch (IllegalArgumentException stop) {
            System.out.println("== home's protractor entry stops at: " + stop.getMessage());
        }
        assertNull(shadowOf(home).getNextStartedActivity());

        // Granted (the permission's name is a hidden string, empty here): the protractor opens
        shadowOf(home.getApplication()).grantPermissions("");
        view.findViewById(com.weldeza.stepcount.home.R.id.iv_protractor).performClick();
        assertEquals(ProtractorCameraActivity.class.getName(), next(home));
    }

    @Test
    public void afterConsentTheDecibelEntryOpensTheSoundMeter() {
        DefaultAppInfo.instance = new DefaultAppInfo();
        AppContext.initWithContext(RuntimeEnvironment.getApplication());
        ShadowChoreographer.setPaused(true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(com.weldeza.stepcount.splash.R.id.viewAgree).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View view = page.getChildFragmentManager().findFragmentById(R.id.scan_home_page).requireView();

        // The meter's permissions are hidden strings (empty here); held, the tools grid's decibel entry opens it
        shadowOf(home.getApplication()).grantPermissions("");
        ResultAdapter tools = view.findViewById(com.weldeza.stepcount.home.R.id.rv_tools);
        layOut(tools);
        tools.getChildAt(8).performClick();
        assertEquals(SoundMeterActivity.class.getName(), next(home));
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
    }

    private static String next(HomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }
}
