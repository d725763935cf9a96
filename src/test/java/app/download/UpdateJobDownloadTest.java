package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobDownloadTest {

    @After
    public void tearDown() {
        if (DownloadScheduler.instance != null) {
            DownloadScheduler.instance.shutdown();
        }
    }

    @Test
    public void updateJobWakesTheSchedulerWhichFindsNoDownloadTable() {
        Context context = RuntimeEnvironment.getApplication();

        // the job the download store schedules: it wakes the scheduler, which watches the download table
        UpdateJobService job = Robolectric.buildService(UpdateJobService.class).create().get();
        assertTrue(job.onStartJob(null));
        // the download record is not read: the store stops while it sets up TLS, whose protocol name is hidden
        assertNull(DownloadStore.instance);
        DownloadScheduler scheduler = DownloadScheduler.instance;
        assertNotNull(scheduler);
        assertFalse(shadowOf(context.getContentResolver())
                .getContentObservers(DownloadUris.getContentUri(context)).isEmpty());

        // the scheduler's thread syncs with the download table, and stops there: no provider in the
        // app answers the table's address, so the query gives no rows (past it, the table's id
        // column is read by a hidden name)
        for (int i = 0; i < 5 && scheduler.handler.hasMessages(1); i++) {
            shadowOf(scheduler.handlerThread.getLooper()).idle();
        }
        assertFalse(scheduler.handler.hasMessages(1));
        assertNull(context.getContentResolver().query(DownloadUris.getContentUri(context), null, null, null, null));
        assertEquals(0, scheduler.activeDownloads.size());
    }
}
