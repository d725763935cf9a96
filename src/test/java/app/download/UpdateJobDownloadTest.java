package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.database.MatrixCursor;

import com.syrenor.downloadlibrary.DownloadInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobDownloadTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // a device has an ANDROID_ID; the download reports draw their rollout bucket from it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @After
    public void tearDown() throws Exception {
        if (DownloadScheduler.instance != null) {
            DownloadScheduler.instance.shutdown();
        }
        server.shutdown();
    }

    @Test
    public void updateJobHandsOnToTheSchedulerWhoseDownloadWritesTheServersFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String playlist = "#EXTM3U\n#EXTINF:10,\nseg0.ts\n";
        server.enqueue(new MockResponse().setBody(playlist).setHeader("Content-Type", "application/x-mpegurl"));
        server.start();

        // the job the download store schedules: it wakes the scheduler, which watches the download table
        UpdateJobService job = Robolectric.buildService(UpdateJobService.class).create().get();
        assertTrue(job.onStartJob(null));
        // the download record is not read: the store stops while it sets up TLS, whose protocol name is hidden
        assertNull(DownloadStore.instance);
        DownloadScheduler scheduler = DownloadScheduler.instance;
        assertNotNull(scheduler);
        assertFalse(shadowOf(context.getContentResolver())
                .getContentObservers(DownloadUris.getContentUri(context)).isEmpty());

        // a row of the download table as the scheduler takes it on, and its start
        File target = new File(context.getFilesDir(), "update/index.m3u8");
        target.getParentFile().mkdirs();
        MatrixCursor row = new MatrixCursor(new String[]{DownloadUris.COLUMN_ID, DownloadUris.COLUMN_URI,
                DownloadUris.COLUMN_DATA, DownloadUris.COLUMN_MIME_TYPE, DownloadUris.COLUMN_STATUS});
        row.addRow(new Object[]{7L, server.url("/update/index.m3u8").toString(), target.getAbsolutePath(),
                "application/x-mpegurl", DownloadInfo.STATUS_PENDING});
        row.moveToFirst();
        DownloadInfo info = scheduler.createDownload(
                new DownloadInfo.DeviceInfoCollector(context.getContentResolver(), row), System.currentTimeMillis());
        assertTrue(info.update(scheduler.executor, false));

        assertEquals("/update/index.m3u8", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        for (int i = 0; i < 100 && info.status != DownloadInfo.STATUS_SUCCESS; i++) {
            Thread.sleep(50);
        }
        assertEquals(DownloadInfo.STATUS_SUCCESS, info.status);
        assertEquals(playlist, new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }
}
