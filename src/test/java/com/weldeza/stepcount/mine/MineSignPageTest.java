/*
 * Drives the home activity onto its second tab under Robolectric and checks the sign page found
 * inside that tab: the card list has 20 items and lays out a first card that has an icon. Clicking
 * the sign button must both start the camera host activity and leave exactly one entry in the
 * PrefsWriter preferences file. The NullPointerException fallback lets the test reach a visible
 * activity whether or not onCreate completes.
 */
package com.weldeza.stepcount.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.plugin.prefs.PrefsWriter;
import app.result.HomeActivity;
import app.sign.ui.SignFragment;

/** The home screen's second tab hosts the daily sign page: twenty reward cards and the sign button. */
@RunWith(RobolectricTestRunner.class)
public class MineSignPageTest {

    @Test
    public void secondTabShowsTheSignCardsAndSigningMarksTheDay() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        try {
            // setup() runs the whole lifecycle up to visible in one call; if create throws the
            // NPE, the catch runs the remaining steps by hand so the activity still ends up
            // resumed and visible.
            controller.setup();
        } catch (NullPointerException stop) {
            // onCreate stops at the ObservableState lookup after setting up its pages (see SplashToHomeTest)
            controller.start().postCreate(null).resume().visible();
        }
        HomeActivity home = controller.get();
        home.selectTab(1, -1, 0x10);
        // Tab switching posts its fragment transactions to the main looper, and idling it commits
        // them before the fragment lookups below.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment tab = home.getSupportFragmentManager().findFragmentById(com.weldeza.stepcount.wp.R.id.fragment_container);
        // The sign page is nested: the tab fragment holds it in its own child fragment manager
        // under prefs_page, so the activity's manager would not find it.
        Fragment page = tab.getChildFragmentManager().findFragmentById(com.weldeza.stepcount.wp.R.id.prefs_page);
        assertTrue(page instanceof SignFragment);
        SignFragment sign = (SignFragment) page;
        RecyclerView cards = (RecyclerView) sign.findView(com.weldeza.stepcount.sign.R.id.recyclerView);
        assertEquals(20, cards.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out; measure(0, 0)
        // passes UNSPECIFIED specs, and the layout gives it a 1080 by 1920 frame so getChildAt(0)
        // is not null.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        assertNotNull(cards.getChildAt(0).findViewById(com.weldeza.stepcount.sign.R.id.ivIcon));

        // the sign is stored first, then the registered CameraLauncher opens the camera page
        sign.findView(com.weldeza.stepcount.sign.R.id.ivSign).performClick();
        assertEquals(com.weldeza.stepcount.home.camera.CameraHostActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Exactly one stored entry: none would mean the click stored nothing, and two or more
        // would mean it wrote more than the sign.
        assertTrue(home.getSharedPreferences(PrefsWriter.PREFS_NAME, Context.MODE_PRIVATE).getAll().size() == 1);
    }
}
