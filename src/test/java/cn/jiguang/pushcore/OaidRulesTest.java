/*
 * Checks OaidFetcher's two outcomes. call on a Robolectric application returns the empty string,
 * under a five-second timeout so a blocking wait would fail the test. onIdsAvailable queues a
 * string on resultQueue: one containing the OAID when a supplier is given, and an empty one when
 * none is.
 */
package cn.jiguang.pushcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.jiguang.oaid.OaidFetcher;

import com.bun.miitmdid.supplier.IdSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The OAID fetch: an unsupported device answers empty at once; a supplier's ids are queued as JSON. */
@RunWith(RobolectricTestRunner.class)
public class OaidRulesTest {

    @Test(timeout = 5000)
    public void unsupportedDeviceAnswersEmptyWithoutWaiting() {
        assertEquals("", new OaidFetcher(RuntimeEnvironment.getApplication()).call());
    }

    @Test
    public void supplierIdsAreQueuedAndMissingSupplierQueuesEmpty() throws Exception {
        OaidFetcher fetcher = new OaidFetcher(RuntimeEnvironment.getApplication());
        fetcher.onIdsAvailable(true, new IdSupplier() {
            public String getOAID() { return "oaid-1"; }
            public String getVAID() { return null; }
            public String getAAID() { return null; }
        });
        // take would block forever if nothing were queued, so each onIdsAvailable call must queue
        // an item before the matching take.
        assertTrue(fetcher.resultQueue.take().contains("oaid-1"));

        fetcher.onIdsAvailable(false, null);
        assertEquals("", fetcher.resultQueue.take());
    }
}
