/*
 * Opens ViewCachedActivity and looks up the permissions RecyclerView through findViewCached. It
 * checks that the adapter holds one item, then forces a layout so a row view exists. Finally it
 * compares the row's first child text with the basic title string.
 */
package com.weldeza.stepcount.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import apk.channel.reader.AppContext;
import app.result.ViewCachedActivity;

/** The permission page shows the permissions the view model lists, with their titles. */
@RunWith(RobolectricTestRunner.class)
public class MinePermissionPageTest {

    @Test
    public void pageListsTheBasicPermission() {
        AppContext.initWithContext(RuntimeEnvironment.getApplication());
        ViewCachedActivity page = Robolectric.buildActivity(ViewCachedActivity.class).setup().get();
        // Lets posted work, such as the list being loaded, run before the adapter is read.
        ShadowLooper.idleMainLooper();

        RecyclerView list = (RecyclerView) page.findViewCached(com.weldeza.stepcount.wp.R.id.rv_permissions);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates row views only when laid out. measure(0, 0) is an unspecified
        // measure, and the 1080x1920 layout gives it room, so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Expects the row to be a ViewGroup whose first child is the title TextView.
        TextView title = (TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
        // The expected text is resolved from the page's own resources, so the check is against the
        // displayed title.
        assertEquals(page.getString(com.weldeza.stepcount.wp.R.string.permission_basic_title), title.getText().toString());
    }
}
