/*
 * Initialises AppContext with the application, loads permissions into a fresh
 * PermissionManagerViewModel and idles the main looper. It then checks that the published list
 * holds a single entry, compared by its title and description resource ids. The test grants no
 * permissions.
 */
package com.weldeza.stepcount.mine;

import static org.junit.Assert.assertEquals;

import com.weldeza.stepcount.wp.permission.PermissionManagerViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import apk.channel.reader.AppContext;
import app.ui.agreement.adapter.LabelPair;

/** The permission page lists the basic permissions always, the others only when they are held. */
@RunWith(RobolectricTestRunner.class)
public class MinePermissionListTest {

    @Test
    public void withNothingGrantedOnlyTheBasicEntryIsListed() {
        // Done before the view model is created, so it is in place when loadPermissions runs.
        AppContext.initWithContext(RuntimeEnvironment.getApplication());
        PermissionManagerViewModel model = new PermissionManagerViewModel();

        model.loadPermissions();
        // Lets a result posted to the main thread reach the LiveData before it is read.
        ShadowLooper.idleMainLooper();

        List<LabelPair> shown = model.getPermissions().getValue();
        assertEquals(1, shown.size());
        // Resource ids are compared rather than text, so the check doesn't depend on the strings.
        assertEquals(com.weldeza.stepcount.wp.R.string.permission_basic_title, shown.get(0).getFirstRes());
        assertEquals(com.weldeza.stepcount.wp.R.string.permission_basic_desc, shown.get(0).getSecondRes());
    }
}
