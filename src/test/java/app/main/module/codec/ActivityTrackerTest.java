/*
 * Installs the activity tracker on the application, builds a page and checks that it becomes the
 * stack's top, then that after destruction the stack has no top.
 */
package app.main.module.codec;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.activity.impl.ActivityStackManager;

/** Once installed, the lifecycle tracker keeps the activity stack that the pages look up. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void createdPagesAreStackedAndDestroyedOnesLeave() {
        // Installed before the page is built, so the page's creation happens with the tracker in
        // place.
        Logger3.INSTALLER.install(RuntimeEnvironment.getApplication());
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        assertSame(page.get(), ActivityStackManager.holder.get().getTopActivity());
        // Driving the page to destroyed takes it off the stack.
        page.pause().stop().destroy();
        assertNull(ActivityStackManager.holder.get().getTopActivity());
    }
}
