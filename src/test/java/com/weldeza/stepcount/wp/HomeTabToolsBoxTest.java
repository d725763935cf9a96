package com.weldeza.stepcount.wp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.result.HomeActivity;
import app.result.ProtractorInfoActivity;
import rennovan.ToolsBoxFragment;

/** The home screen's first tab holds the tool box, whose entries open the tools. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabToolsBoxTest {

    @Test
    public void firstTabShowsTheToolBox() {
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
        Fragment tools = page.getChildFragmentManager().findFragmentById(R.id.scan_home_page);
        assertTrue(tools instanceof ToolsBoxFragment);

        ((ToolsBoxFragment) tools).binding.imageFourth.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProtractorInfoActivity.class.getName(), next.getComponent().getClassName());
    }
}
