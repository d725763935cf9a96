/*
 * Checks that a download's start and end are reported as events and that its id is tracked in
 * between. host installs a CoreContext callback on AppContext whose event listener collects each
 * bundle into events, and tearDown clears it again.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apk.channel.reader.AppContext;
import apk.channel.reader.core.CoreContext;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateDownloadTest {

    /**
     * Each event bundle the listener receives, in arrival order.
     */
    private final List<Bundle> events = new ArrayList<>();

    /**
     * Installs the callback; call it before reporting so the listener is in place.
     */
    private void host() {
        AppContext.setCallback(new CoreContext.CoreCallback() {
            @Override
            public CoreContext.EventListener getEventListener() {
                return (name, type, bundle) -> events.add(bundle);
            }

            @Override
            public CoreContext.ServiceBridge getBridge() {
                // The bridge drops reports, and getString and getAssetString return the default
                // they are given, so any setting read falls back to the caller's value.
                return new CoreContext.ServiceBridge() {
                    @Override
                    public void report(AppContext.AdEventRecorder recorder, String... args) {
                    }

                    @Override
                    public void reportWithCallback(AppContext.StringCallback callback, String... args) {
                    }

                    @Override
                    public String getString(String key, String defValue) {
                        return defValue;
                    }

                    @Override
                    public String getAssetString(String file, String key, String defValue) {
                        return defValue;
                    }
                };
            }
        });
    }

    @After
    public void tearDown() {
        // The callback is held statically, so it is cleared for the next test.
        AppContext.setCallback(null);
    }

    @Test
    public void downloadStartIsReportedAndTrackedUntilItsEnd() {
        Context context = RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID; the rollout bucket is drawn from it
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        host();

        EventReporter.reportStart(context, 5L, "a.apk", "md5", "g1", 0, 1024L, "01:02");
        // The start of download 5 sends one event and marks id 5 as tracked.
        assertEquals(1, events.size());
        assertTrue(EventReporter.containsId(context, 5L));

        EventReporter.reportIdAndName(context, 5L, 200, "a.apk", "http://127.0.0.1/a.apk");
        // The end report, with code 200, sends a second event and stops tracking id 5.
        assertEquals(2, events.size());
        assertFalse(EventReporter.containsId(context, 5L));
    }
}
