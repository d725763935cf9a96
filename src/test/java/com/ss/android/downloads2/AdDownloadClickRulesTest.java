/*
 * Drives a second click on an ad's download button against a MockWebServer on loopback. Each test
 * binds a controller through DownloadRecordManager with a Recorder that appends listener callbacks
 * to the shared states list, clicks, waits for a state, clicks again and checks the downloader's
 * status. A first response of 500 makes the download fail and the second click fetch it anew; a
 * body throttled to 2,000 bytes per second keeps the download running when the second click lands,
 * and with pause enabled it stops short of the whole file.
 */
package com.ss.android.downloads2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.ss.android.download.api.download.DefaultDownloadController;
import com.ss.android.download.api.download.DefaultDownloadEventConfig;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.DownloadRecordManager;
import com.ss.android.downloadlib.addownload.AdDownloadController2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** What a second click on an ad's download does: a failed one starts again, one under way pauses. */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadClickRulesTest {
    /**
     * Filled in setUp with a repeating pattern, so the byte-by-byte comparison of the saved file
     * catches truncation or reordering.
     */
    private final byte[] apk = new byte[24_000];
    /**
     * Copy-on-write so the wait conditions can read the list while callbacks append to it, even if
     * the appends come from other threads.
     */
    private final List<String> states = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        // (byte) (i * 13) wraps modulo 256: i = 20 gives 260, stored as 4.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 13);
        app = RuntimeEnvironment.getApplication();
        // Storage permission is granted so the click downloads instead of asking for permission,
        // which AdInstallScreensTest shows happens without it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void clickOnAFailedDownloadFetchesItAgain() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Responses are served in order: the first request gets a 500, the second gets the
            // file.
            server.enqueue(new MockResponse().setResponseCode(500));
            server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
            // Port 0 lets the system pick a free port, which server.url then carries into the
            // download url.
            server.start(InetAddress.getLoopbackAddress(), 0);
            // Ad id 31 also becomes the record id through the int cast in bind; the pause test
            // uses 32, so the two tests bind different ids.
            AdDownloadController2 controller = bind(server.url("/retry.apk").toString(), "retry.apk", 31L, false);

            controller.handleDownloadClick(2);
            DownloaderPosts.idleUntil(() -> states.contains("failed"));
            // -1 is the status expected once the listener has recorded a failure.
            assertEquals(-1, controller.downloadInfo.getStatus());

            controller.handleDownloadClick(2);
            DownloaderPosts.idleUntil(() -> states.contains("finished"));
            assertEquals(states.toString(), -3, controller.downloadInfo.getStatus());
            // Two requests show the second click went back to the server rather than reusing the
            // failed result.
            assertEquals(2, server.getRequestCount());
            // The file is looked up by the app name under the download's save path and must equal
            // the served bytes exactly.
            assertArrayEquals(apk, Files.readAllBytes(new File(controller.downloadInfo.getSavePath(), "retry.apk").toPath()));
        }
    }

    @Test
    public void clickOnADownloadUnderWayPausesIt() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // At 2,000 bytes per second the 24,000-byte body would take about 12 seconds, leaving
            // ample time for the second click to land mid-download.
            server.enqueue(new MockResponse().setBody(new Buffer().write(apk)).throttleBody(2_000, 1, TimeUnit.SECONDS));
            server.start(InetAddress.getLoopbackAddress(), 0);
            // This test binds with pause enabled; the retry test binds with it off.
            AdDownloadController2 controller = bind(server.url("/slow.apk").toString(), "slow.apk", 32L, true);

            controller.handleDownloadClick(2);
            DownloaderPosts.idleUntil(() -> states.contains("active"));
            // The second click comes only after the first progress callback, so the download is
            // under way when it arrives.
            controller.handleDownloadClick(2);
            DownloaderPosts.idleUntil(() -> states.contains("paused"));

            // -2 is the status expected once paused; no finished callback and fewer than 24,000
            // bytes written confirm the download stopped early.
            assertEquals(states.toString(), -2, controller.downloadInfo.getStatus());
            assertTrue(states.toString(), !states.contains("finished"));
            assertTrue(controller.downloadInfo.getCurBytes() < apk.length);
        }
    }

    /**
     * Builds an ad model for the given url and name, binds it under (int) adId with a Recorder on
     * this test's states list, and attaches a default event config and controller before any
     * click; an adId beyond the int range would wrap in the cast.
     */
    private AdDownloadController2 bind(String url, String name, long adId, boolean enablePause) {
        AdDownloadModel model = new AdDownloadModel.Builder()
                .setAdId(adId).setIsAd(true).setLogExtra("{}").setDownloadUrl(url)
                .setAppName(name).setEnablePause(enablePause).build();
        AdDownloadController2 controller = DownloadRecordManager.getInstance().bind(app, (int) adId, new Recorder(states), model);
        controller.bindEventConfig(new DefaultDownloadEventConfig.Builder().build());
        controller.bindController(new DefaultDownloadController());
        return controller;
    }

    private static final class Recorder implements DownloadStatusChangeListener {
        private final List<String> states;

        Recorder(List<String> states) {
            this.states = states;
        }

        @Override public void onIdle() { states.add("idle"); }
        @Override public void onDownloadStart(DownloadModel model, DownloadController controller) { states.add("start"); }
        /**
         * Active is recorded once however many progress callbacks arrive, which keeps the list
         * short in the failure messages that print it.
         */
        @Override public void onDownloadActive(DownloadShortInfo info, int percent) { if (!states.contains("active")) states.add("active"); }
        @Override public void onDownloadPaused(DownloadShortInfo info, int percent) { states.add("paused"); }
        @Override public void onDownloadFailed(DownloadShortInfo info) { states.add("failed"); }
        @Override public void onDownloadFinished(DownloadShortInfo info) { states.add("finished"); }
        @Override public void onInstalled(DownloadShortInfo info) { states.add("installed"); }
    }
}
