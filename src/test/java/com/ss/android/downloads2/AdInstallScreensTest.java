/*
 * Covers two clicks that do not simply start a download. Without storage permission, a click
 * records an intent for TTDelegateActivity; building that activity from the intent shows it
 * finishing at once, and the controller gets no downloadInfo. With permission, a first click
 * downloads a short body from a MockWebServer on loopback, and a second click on the finished
 * download passes its id to an install preprocessor set on AppDownloadHolder, which is cleared in
 * finally.
 */
package com.ss.android.downloads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ss.android.download.api.config.DefaultStatusChangeListener;
import com.ss.android.download.api.download.DefaultDownloadController;
import com.ss.android.download.api.download.DefaultDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.DownloadRecordManager;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.AdDownloadController2;
import com.ss.android.socialbase.appdownloader.AppDownloadHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The install flow from an ad's download button: without storage permission a click asks for it
 * through TTDelegateActivity, which the click opens; the request's extras sit under hidden (empty)
 * keys, so the screen finds no request type and closes, and no download starts. A click on a
 * finished download hands it to the install step.
 */
@RunWith(RobolectricTestRunner.class)
public class AdInstallScreensTest {

    @Test
    public void clickWithoutStoragePermissionOpensTheDelegateScreen() {
        // Unlike the other download tests, no storage permission is granted here, so the click
        // asks for it instead of downloading.
        Application app = RuntimeEnvironment.getApplication();
        AdDownloadModel model = new AdDownloadModel.Builder()
                .setAdId(815L).setIsAd(true).setLogExtra("{}")
                .setDownloadUrl("http://127.0.0.1:9/app.apk").setAppName("app.apk").build();
        // Record id 2 and ad id 815 are used only by this test.
        AdDownloadController2 controller = DownloadRecordManager.getInstance().bind(app, 2, new DefaultStatusChangeListener(), model);
        controller.bindEventConfig(new DefaultDownloadEventConfig.Builder().build());
        controller.bindController(new DefaultDownloadController());

        controller.handleDownloadClick(2);
        // The started activity is checked after idling the main looper, so a start the click posts
        // is recorded too.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity takes the oldest intent Robolectric recorded and returns null if
        // there is none.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the click opens the delegate screen", started);
        assertEquals(TTDelegateActivity.class.getName(), started.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so whatever it does on
        // creation has happened before isFinishing is read.
        TTDelegateActivity screen = Robolectric.buildActivity(TTDelegateActivity.class, started).setup().get();
        assertTrue("hidden request keys: the screen closes", screen.isFinishing());
        // downloadInfo stays null because the click never created a download.
        assertNull("nothing was downloaded", controller.downloadInfo);
    }

    /** A click on a finished download hands its task to the install step (the host's install hook
     *  sees it); the install itself stops at the hidden apk mime type, so no installer opens. */
    @Test
    public void clickOnAFinishedDownloadHandsItToTheInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.util.List<Integer> installing = new java.util.ArrayList<>();
        // The preprocessor records the task's id and then proceeds, so the install step carries on
        // after it.
        AppDownloadHolder.getInstance().setInstallPreprocessor((info, proceed) -> {
            installing.add(info.getId());
            proceed.onProceed();
        });
        try (MockWebServer server = new MockWebServer()) {
            // The body only has to download and finish; its content is never checked.
            server.enqueue(new MockResponse().setBody("not really an apk"));
            server.start(InetAddress.getLoopbackAddress(), 0);
            AdDownloadModel model = new AdDownloadModel.Builder()
                    .setAdId(816L).setIsAd(true).setLogExtra("{}")
                    .setDownloadUrl(server.url("/inst.apk").toString()).setAppName("inst.apk").build();
            AdDownloadController2 controller = DownloadRecordManager.getInstance().bind(app, 3, new DefaultStatusChangeListener(), model);
            controller.bindEventConfig(new DefaultDownloadEventConfig.Builder().build());
            controller.bindController(new DefaultDownloadController());
            controller.handleDownloadClick(2);
            // Waits for status -3, the value the other tests expect of a finished download; the
            // null check guards the read before a task exists.
            DownloaderPosts.idleUntil(() -> controller.downloadInfo != null && controller.downloadInfo.getStatus() == -3);
            assertEquals(-3, controller.downloadInfo.getStatus());
            // The first click only downloads, so nothing has reached the install step yet.
            assertTrue(installing.isEmpty());

            controller.handleDownloadClick(2);
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one install request arrived, for this download's id.
            assertEquals(java.util.Collections.singletonList(controller.downloadInfo.getId()), installing);
            assertNull("the hidden apk mime type stops the install", shadowOf(app).getNextStartedActivity());
        } finally {
            // Cleared in finally because the preprocessor is set on a shared instance and would
            // otherwise run in later tests.
            AppDownloadHolder.getInstance().setInstallPreprocessor(null);
        }
    }
}
