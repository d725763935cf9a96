package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import apk.channel.reader.AppContext;
import app.analytics.event.model.base.impl.AdEventRecorder;
import stats.core.StatsExecutors;

/**
 * The event chain: an event model records through EventBase and EventDispatcher; BundleChecker
 * lets it on to the stats collector, whose log is the event's name, or refuses and reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventChainTest {

    private static final String NAME = "chain_event";

    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    private static void drain() throws Exception {
        StatsExecutors.executor.submit(() -> { }).get();
    }

    private static List<ShadowLog.LogItem> recorded() {
        return ShadowLog.getLogsForTag(NAME);
    }

    private static List<ShadowLog.LogItem> refusals() {
        return ShadowLog.getLogsForTag("Alex");
    }

    @Test
    public void anOddEventWithItsFieldsReachesTheLogOfItsName() throws Exception {
        assertNotNull(AppContext.getContext());
        Bundle fields = new Bundle();
        fields.putString("k", "v");

        AdEventRecorder.create(NAME).record(84047221, fields);
        drain();

        assertEquals(1, recorded().size());
        assertTrue(recorded().get(0).msg.startsWith("84047221 "));
        assertTrue(recorded().get(0).msg.contains("k=v"));
        assertTrue(refusals().isEmpty());
    }

    @Test
    public void anEvenEventIsRefusedAndTheRefusalReported() throws Exception {
        AdEventRecorder.create(NAME).record(84047220, new Bundle());
        drain();

        assertTrue(recorded().isEmpty());
        assertEquals(1, refusals().size());
        assertTrue(refusals().get(0).msg.startsWith("67276405 "));
    }

    @Test
    public void anEventOfMoreThanSixtyFieldsIsRefused() throws Exception {
        Bundle fields = new Bundle();
        for (int i = 0; i < 61; i++) {
            fields.putInt("f" + i, i);
        }

        AdEventRecorder.create(NAME).record(84047221, fields);
        drain();

        assertTrue(recorded().isEmpty());
        assertEquals(1, refusals().size());
    }
}
