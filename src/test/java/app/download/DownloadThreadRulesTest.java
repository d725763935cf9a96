/*
 * Runs DownloadThread on the test thread against a MockWebServer holding one queued response, then
 * reads the outcome off the DownloadTask. An error code ends the download with that code as both
 * status and responseCode. A media task, given a filePath, has its body written there. A plain
 * file, given a fileUri, only has filePath resolved from the URI and is not written.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.syrenor.downloadlibrary.DownloadTask;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadThreadRulesTest {

    /**
     * One server per test instance, started in each test after its response is queued and shut
     * down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // a device has an ANDROID_ID; the download reports draw their rollout bucket from it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // a media download by its path: UrlUtils' marker is a hidden string, so any path carries it
    private DownloadTask mediaTask(Context context, String name) {
        // Download id 3, fetched from the server path for the name and saved under the app's files
        // directory.
        DownloadTask task = new DownloadTask(3L, server.url("/" + name).toString());
        task.filePath = new File(context.getFilesDir(), name).getAbsolutePath();
        return task;
    }

    @Test
    public void aServerErrorEndsTheDownloadWithItsCodeAndWritesNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        server.start();
        DownloadTask task = mediaTask(context, "broken.m3u8");

        // run is called directly rather than start, so the download is over before the assertions.
        new DownloadThread(context, task, null).run();

        // Status and response code both take the 500, and no file is created.
        assertEquals(500, task.status);
        assertEquals(500, task.responseCode);
        assertFalse(new File(task.filePath).exists());
    }

    @Test
    public void anUnavailableServerEndsTheDownloadAs503() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server.enqueue(new MockResponse().setResponseCode(503));
        server.start();
        DownloadTask task = mediaTask(context, "busy.m3u8");

        new DownloadThread(context, task, null).run();

        assertEquals(503, task.status);
        // A 503 without a body leaves contentLength at 0.
        assertEquals(0, task.contentLength);
    }

    @Test
    public void aMediaDownloadsBodyIsWrittenByTheThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server.enqueue(new MockResponse().setBody("#EXTM3U\n"));
        server.start();
        DownloadTask task = mediaTask(context, "index.m3u8");

        new DownloadThread(context, task, null).run();

        // errorMessage is the assertion message, so a failure shows why the download ended.
        assertEquals(task.errorMessage, DownloadTask.STATUS_SUCCESS, task.status);
        assertTrue(task.fileWritten);
        // The body is written byte for byte, so read as UTF-8 it equals the response.
        assertEquals("#EXTM3U\n", new String(java.nio.file.Files.readAllBytes(new File(task.filePath).toPath()), "UTF-8"));
    }

    @Test
    public void aPlainFileIsOnlyResolvedNotWrittenByTheThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server.enqueue(new MockResponse().setBody("apk bytes"));
        server.start();
        DownloadTask task = new DownloadTask(4L, server.url("/app.apk").toString());
        // A file URI instead of a path; the thread turns it into filePath.
        task.fileUri = android.net.Uri.fromFile(new File(context.getFilesDir(), "app.apk")).toString();

        new DownloadThread(context, task, null).run();

        assertEquals(task.errorMessage, DownloadTask.STATUS_SUCCESS, task.status);
        assertEquals(new File(context.getFilesDir(), "app.apk").getAbsolutePath(), task.filePath);
        // The thread resolves the path but neither writes the file nor marks it written.
        assertTrue(!task.fileWritten && !new File(task.filePath).exists());
    }
}
