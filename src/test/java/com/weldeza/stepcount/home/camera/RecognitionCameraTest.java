package com.weldeza.stepcount.home.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.android.controller.ActivityController;

import app.result.HomeActivity;
import com.weldeza.bridge.home.CameraConfig;
import com.weldeza.stepcount.wp.R;

/** Home's recognise entry opens the camera page through the camera service the start registers. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionCameraTest {

    @Test
    public void recogniseEntryOpensTheCameraPage() {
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
        View view = page.getChildFragmentManager().findFragmentById(R.id.scan_home_page).requireView();

        view.findViewById(com.weldeza.stepcount.home.R.id.iv_common).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertNotNull(camera);
        assertEquals(CameraHostActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(camera.getSerializableExtra(CameraHostActivity.EXTRA_CONFIG) instanceof CameraConfig);

        // The camera page holds the camera fragment with that set-up; its view asks for the display
        // service by a hidden string (empty here), which answers nothing: it stops there
        ActivityController<CameraHostActivity> host = Robolectric.buildActivity(CameraHostActivity.class, camera);
        try {
            host.setup();
        } catch (RuntimeException stop) {
            System.out.println("== the camera page stops at: " + stop);
        }
        Fragment fragment = host.get().getSupportFragmentManager().findFragmentById(com.weldeza.stepcount.home.R.id.camera_container);
        assertTrue(fragment instanceof CameraFragment);
    }
}
