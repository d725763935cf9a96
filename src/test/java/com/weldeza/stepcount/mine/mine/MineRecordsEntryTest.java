/*
 * Checks that the MineService registered in AdHub is a MineChannel, then moves the home activity
 * to its third tab and confirms the fragment there is MineFragment. It clicks the records row and
 * reads the next started intent, which must target RecordListActivity. Robolectric only records
 * that start, so the records page itself is never created.
 */
package com.weldeza.stepcount.mine.mine;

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

import ads.core.registry.AdHub;
import app.module.service.api.MineService;
import app.result.HomeActivity;
import app.result.RecordListActivity;
import com.weldeza.stepcount.mine.channel.MineChannel;

/**
 * The account page's records row asks the account service the app registers (MineChannel), which
 * opens the records page.
 */
@RunWith(RobolectricTestRunner.class)
public class MineRecordsEntryTest {

    @Test
    public void accountPageOpensTheRecordsThroughMineChannel() {
        // Asserting the registration before any UI work makes a failure point at the registry
        // rather than at the click.
        assertTrue(AdHub.INSTANCE.get(MineService.class) instanceof MineChannel);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        controller.setup();
        HomeActivity home = controller.get();
        home.selectTab(2, -1, 0x10);
        // Idling the main looper commits the tab's fragment transaction before findFragmentById
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = home.getSupportFragmentManager().findFragmentById(com.weldeza.stepcount.wp.R.id.fragment_container);
        // String.valueOf(page) is the failure message, so a wrong or null fragment is named in the
        // report.
        assertTrue(String.valueOf(page), page instanceof MineFragment);

        page.requireView().findViewById(com.weldeza.stepcount.mine.R.id.mine_records).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RecordListActivity.class.getName(), next.getComponent().getClassName());
    }
}
