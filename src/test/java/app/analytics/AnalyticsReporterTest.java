/*
 * Tests the analytics field checks and the debug reporter against Robolectric's captured log. Each
 * test starts from an empty log, and reports reads only the entries under the tag the checks write
 * to. An empty field name is refused with one report, a 61-character name throws, and debug
 * reports add no entry.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import alex.error.InvalidParameterException;
import apk.channel.reader.AppContext;
import app.analytics.startup.EventReporter;
import app.bundle.DeviceInfoCollector;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {

    @Before
    public void clearLog() {
        // Clearing before each test means the counts below hold only what that test logged.
        ShadowLog.clear();
    }

    private List<ShadowLog.LogItem> reports() {
        return ShadowLog.getLogsForTag("Alex");
    }

    @Test
    public void anEmptyFieldNameIsRefusedAndReportedThroughTheReporter() {
        // the app's start has set its context
        assertNotNull(AppContext.getContext());
        Bundle target = new Bundle();
        target.putString("", "v");

        assertFalse(DeviceInfoCollector.checkBundleEntry("84047221", "", "v", target, null));

        assertEquals(1, reports().size());
        assertTrue(reports().get(0).msg.startsWith("67276405 "));
    }

    @Test(expected = InvalidParameterException.class)
    public void aFieldNameOverSixtyCharactersIsAnError() {
        // Sixty-one 'k' characters, one over the sixty the test's name allows.
        String key = new String(new char[61]).replace('\0', 'k');
        DeviceInfoCollector.validateKey("84047221", key, "v", "");
    }

    @Test
    public void debugReportsStayOffWhileTheDebugLoggerThresholdIsOff() {
        EventReporter.report(7);
        EventReporter.report(7, new Bundle());

        assertTrue(reports().isEmpty());
    }
}
