/*
 * Opens each tool entry of ToolsBoxManage from a bare host activity and checks which page class
 * the started intent names. It then builds that page and expects setup to fail with a
 * RuntimeException whose innermost cause was thrown inside Color.parseColor. opened captures the
 * intent an entry starts, and assertStopsAtHiddenColour does the build and walks the cause chain.
 * The ruler entry is expected to open ProtractorInfoActivity, and only the protractor test grants
 * the camera permission first.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.brilaria.template.tools.ToolsBoxManage;

/**
 * Protractor, ruler, spirit level and sound meter as the tool box opens them: each page's title bar
 * takes its default colour from a hidden string, so every page stops while its layout inflates.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolPagesJobTest {

    /**
     * Loads the class the intent names by reflection and narrows it with asSubclass, which throws
     * ClassCastException if it is not an AppCompatActivity.
     */
    private static void assertStopsAtHiddenColour(Intent intent) throws Exception {
        Class<?> page = Class.forName(intent.getComponent().getClassName());
        Throwable thrown = assertThrows(RuntimeException.class, () ->
                Robolectric.buildActivity(page.asSubclass(AppCompatActivity.class), intent).setup());
        // The thrown exception may be a wrapper, so the loop follows getCause down to the
        // innermost throwable, whose trace is the one inspected.
        Throwable root = thrown;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        StackTraceElement[] trace = root.getStackTrace();
        // The parseColor frame may sit anywhere in the trace, so every element is scanned, not
        // just the top one; the root's toString becomes the failure message.
        boolean inParseColor = false;
        for (StackTraceElement element : trace) {
            if (element.getClassName().equals(Color.class.getName()) && element.getMethodName().equals("parseColor")) {
                inParseColor = true;
            }
        }
        assertTrue(root.toString(), inParseColor);
    }

    /**
     * Runs an entry point and returns the next intent the host started, or null if none. Each call
     * consumes one recorded intent, so calling it once per entry keeps intents matched to entries.
     */
    private static Intent opened(Runnable entry, AppCompatActivity from) {
        entry.run();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void protractorOpensThenStopsAtTheHiddenTitleColour() throws Exception {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The grant is made on the host's application before either entry runs, and the ruler
        // entry below reuses the same host and grant.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = opened(() -> ToolsBoxManage.goProtractorActivity(home), home);
        assertEquals(ProtractorCameraActivity.class.getName(), intent.getComponent().getClassName());
        assertStopsAtHiddenColour(intent);

        intent = opened(() -> ToolsBoxManage.goRulerActivity(home), home);
        assertEquals(ProtractorInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertStopsAtHiddenColour(intent);
    }

    @Test
    public void spiritLevelOpensThenStopsAtTheHiddenTitleColour() throws Exception {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Intent intent = opened(() -> ToolsBoxManage.goSpiritActivity(home), home);
        assertEquals(CompassActivity.class.getName(), intent.getComponent().getClassName());
        assertStopsAtHiddenColour(intent);
    }

    @Test
    public void soundMeterOpensThenStopsAtTheHiddenTitleColour() throws Exception {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Intent intent = opened(() -> ToolsBoxManage.goDecibelActivity(home), home);
        assertEquals(SoundMeterActivity.class.getName(), intent.getComponent().getClassName());
        assertStopsAtHiddenColour(intent);
    }
}
