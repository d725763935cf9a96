/*
 * Checks EventLogger.log's sampling and cap. It installs an AppContext callback whose listener
 * records each event's type in a list. Each test sets the device's ANDROID_ID through
 * Settings.Secure, which decides whether the device reports at all. setUp and tearDown clear
 * AppUtils.bucketCache so a bucket computed for one id does not carry into the next test, and
 * tearDown also removes the callback.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apk.channel.reader.AppContext;
import apk.channel.reader.core.CoreContext;
import app.device.util.AppUtils;
import app.stats.events.EventLogger;

@RunWith(RobolectricTestRunner.class)
public class StatsEventLoggerTest {

    /**
     * Filled by the listener installed in setUp; only the event type is kept, while the name and
     * bundle are ignored.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        AppUtils.bucketCache.clear();
        AppContext.setCallback(new CoreContext.CoreCallback() {
            @Override
            public CoreContext.EventListener getEventListener() {
                return (name, type, bundle) -> events.add(type);
            }

            @Override
            public CoreContext.ServiceBridge getBridge() {
                return null;
            }
        });
    }

    @After
    public void tearDown() {
        AppContext.setCallback(null);
        AppUtils.bucketCache.clear();
    }

    private void device(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId);
    }

    /**
     * Builds count distinct entries k0=v0, k1=v1 and so on; being a HashMap, their iteration order
     * is not fixed.
     */
    private Map<String, String> params(int count) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < count; i++) {
            params.put("k" + i, "v" + i);
        }
        return params;
    }

    @Test
    public void atMostTwentyEventsGoOutOfOneLog() {
        device("9774d56d682e0015"); // its bucket is the first of 100: in the 1% that reports
        // 25 parameters give exactly 20 events, so the cap holds. The first recorded type is
        // compared as a fixed value.
        EventLogger.log(params(25));
        assertEquals(20, events.size());
        assertEquals(Integer.valueOf(84036725), events.get(0));

        events.clear();
        // With 3 parameters, 3 events arrive, so a log under the cap is not cut.
        EventLogger.log(params(3));
        assertEquals(3, events.size());
    }

    @Test
    public void aDeviceOutsideTheOnePercentReportsNothing() {
        device("9774d56d682e549c"); // bucket 44
        // Five parameters and no events at all: for this id the log never reaches the listener.
        EventLogger.log(params(5));
        assertTrue(events.isEmpty());
    }
}
