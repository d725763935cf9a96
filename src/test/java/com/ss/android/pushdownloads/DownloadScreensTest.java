/*
 * Builds each of two install-flow activities from a bare intent with no extras and drives it
 * through setup, which runs create, start and resume. It then checks that each activity has
 * finished itself during that lifecycle.
 */
package com.ss.android.pushdownloads;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The install-flow screens as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {

    @Test
    public void deleteScreenWithoutATaskClosesItself() {
        // The intent names only the class and carries no task, which is the condition the test
        // depends on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadTaskDeleteActivity.class);
        ActivityController<DownloadTaskDeleteActivity> controller =
                Robolectric.buildActivity(DownloadTaskDeleteActivity.class, intent).setup();
        DownloadTaskDeleteActivity activity = controller.get();
        assertTrue("no task to delete: the screen finishes", activity.isFinishing());
    }

    @Test
    public void unknownSourceScreenWithoutItsRequestClosesItself() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpUnknownSourceActivity.class);
        // Again, no extras are given, so the screen has no install request to act on.
        JumpUnknownSourceActivity activity =
                Robolectric.buildActivity(JumpUnknownSourceActivity.class, intent).setup().get();
        assertTrue("no install request: the screen finishes", activity.isFinishing());
    }
}
