/*
 * Hosts the tool box page from ToolsBoxManage's default fragment in a plain AppCompatActivity and
 * clicks the image views of its binding. With camera, audio and storage granted up front, each
 * image starts one tool activity, read back from the shadow's started-intent queue. With nothing
 * granted, the camera entry asks for CAMERA instead. A denied answer then starts only the system
 * permission screen and shows a toast.
 */
package org.brilaria.template.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.result.CameraActivity3;
import app.result.CompassActivity;
import app.result.ProtractorCameraActivity;
import app.result.ProtractorInfoActivity;
import app.result.SoundMeterActivity;
import rennovan.ToolsBoxFragment;

/** The tool box page: each entry opens its tool. */
@RunWith(RobolectricTestRunner.class)
public class ToolsBoxJobTest {

    @Test
    public void eachEntryOpensItsTool() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = host.get();
        // The permissions are granted before any click, so entries that check them go straight to
        // their tool.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment page = ToolsBoxManage.INSTANCE.getDefaultFragment();
        // commitNow runs the transaction at once, so the page's view and binding exist before the
        // next lines use them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ToolsBoxFragment tools = (ToolsBoxFragment) page;
        assertNotNull(tools.binding);

        // Each click is paired with one next() call, which takes exactly one intent. A click that
        // started two, or none, breaks the pairs that follow: fourth opens the protractor info,
        // third the protractor camera, first the compass, second the sound meter, fifth
        // CameraActivity3.
        tools.binding.imageFourth.performClick();
        assertEquals(ProtractorInfoActivity.class.getName(), next(activity));
        tools.binding.imageThird.performClick();
        assertEquals(ProtractorCameraActivity.class.getName(), next(activity));
        tools.binding.imageFirst.performClick();
        assertEquals(CompassActivity.class.getName(), next(activity));
        tools.binding.imageSecond.performClick();
        assertEquals(SoundMeterActivity.class.getName(), next(activity));
        tools.binding.imageFifth.performClick();
        assertEquals(CameraActivity3.class.getName(), next(activity));
    }

    @Test
    public void aRefusedCameraOpensNothingAndSaysWhy() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ToolsBoxFragment tools = (ToolsBoxFragment) ToolsBoxManage.INSTANCE.getDefaultFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tools).commitNow();

        tools.binding.imageThird.performClick();
        // The shadow records the last permission request, including its code, which must be passed
        // back for the answer to reach the right handler.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idling the main looper runs work the denial posted, such as showing the toast.
        shadowOf(Looper.getMainLooper()).idle();

        // only the system's permission screen was started, no tool
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivity().getAction());
        // Once the permission screen's intent is taken, the queue is empty: the denial started no
        // tool.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The toast text is compared exactly, so any change to that message string fails this
        // test.
        assertEquals("您需要该权限,否则您将无法使用该功能", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The assertNotNull makes a click that started nothing fail here, rather than as a
     * NullPointerException on getComponent.
     */
    private static String next(AppCompatActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent.getComponent().getClassName();
    }
}
