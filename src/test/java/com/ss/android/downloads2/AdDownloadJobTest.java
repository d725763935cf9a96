/*
 * Runs one ad download end to end: a MockWebServer on loopback serves a 30,000-byte patterned
 * body, a controller is bound through DownloadRecordManager with a Recorder on a states list, and
 * a click starts the download. The test waits for idle after binding and for finished or failed
 * after the click, then checks the request path, that start came before finished, the final status
 * and the bytes on disk.
 */
package com.ss.android.downloads2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

/**
 * Download of an app from an ad: a button binds to the ad's download (the record manager makes its
 * controller), a click on it makes the controller create the downloader's task, the downloader
 * writes the file served on loopback, and the button's listener sees the states.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadJobTest {

    @Test
    public void clickOnAnAdDownloadsItsAppAndTellsTheButton() throws Exception {
        // (byte) (i * 7) wraps modulo 256: i = 40 gives 280, stored as 24, so every position has a
        // known value to compare.
        byte[] apk = new byte[30_000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 7);
        try (MockWebServer server = new MockWebServer()) {
            // At 10,000 bytes per 100 ms the 30,000-byte body arrives in three bursts, so the
            // download spends time in progress rather than finishing at once.
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write(apk)).throttleBody(10_000, 100, TimeUnit.MILLISECONDS));
            server.start(InetAddress.getLoopbackAddress(), 0);

            Application app = RuntimeEnvironment.getApplication();
            // Without this grant the click would open the permission screen instead of
            // downloading, as AdInstallScreensTest checks.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            AdDownloadModel model = new AdDownloadModel.Builder()
                    .setAdId(4711L).setIsAd(true).setLogExtra("{}")
                    .setDownloadUrl(server.url("/game.apk").toString())
                    .setAppName("game.apk").setPackageName("com.example.game").build();
            List<String> states = new CopyOnWriteArrayList<>();

            // bind returns the controller that clicks go to; its event config and controller are
            // attached before the click.
            AdDownloadController2 controller = DownloadRecordManager.getInstance().bind(app, 1, new Recorder(states), model);
            controller.bindEventConfig(new DefaultDownloadEventConfig.Builder().build());
            controller.bindController(new DefaultDownloadController());
            // Waits for the listener's idle callback so the click below starts from the bound,
            // idle state.
            DownloaderPosts.idleUntil(() -> states.contains("idle"));

            controller.handleDownloadClick(2);
            // Either outcome ends the wait, so a failed download still reaches the assertions and
            // fails there, with the states in the message, instead of waiting on.
            DownloaderPosts.idleUntil(() -> states.contains("finished") || states.contains("failed"));

            // takeRequest returns the first request the server recorded, whose path must be the
            // one in the model's download url.
            assertEquals("/game.apk", server.takeRequest().getPath());
            // A missing finished gives indexOf -1, which fails the check; the states list is
            // printed as the message.
            assertTrue(states.toString(), states.indexOf("start") < states.indexOf("finished"));
            assertNotNull(controller.downloadInfo);
            // -3 is the status expected of a completed download, matching the finished callback.
            assertEquals(-3, controller.downloadInfo.getStatus());
            // The saved file is named after the app name and sits under the download's save path.
            File file = new File(controller.downloadInfo.getSavePath(), "game.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        }
    }

    private static final class Recorder implements DownloadStatusChangeListener {
        private final List<String> states;

        Recorder(List<String> states) {
            this.states = states;
        }

        @Override public void onIdle() { states.add("idle"); }
        @Override public void onDownloadStart(DownloadModel model, DownloadController controller) { states.add("start"); }
        @Override public void onDownloadActive(DownloadShortInfo info, int percent) { if (!states.contains("active")) states.add("active"); }
        @Override public void onDownloadPaused(DownloadShortInfo info, int percent) { states.add("paused"); }
        @Override public void onDownloadFailed(DownloadShortInfo info) { states.add("failed"); }
        @Override public void onDownloadFinished(DownloadShortInfo info) { states.add("finished"); }
        @Override public void onInstalled(DownloadShortInfo info) { states.add("installed"); }
    }
}
