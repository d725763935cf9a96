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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The install flow's delegate screen: without storage permission a click on an ad's download asks
 * for it through TTDelegateActivity, which the click opens; the request's extras sit under hidden
 * (empty) keys, so the screen finds no request type and closes, and no download starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AdInstallScreensTest {

    @Test
    public void clickWithoutStoragePermissionOpensTheDelegateScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AdDownloadModel model = new AdDownloadModel.Builder()
                .setAdId(815L).setIsAd(true).setLogExtra("{}")
                .setDownloadUrl("http://127.0.0.1:9/app.apk").setAppName("app.apk").build();
        AdDownloadController2 controller = DownloadRecordManager.getInstance().bind(app, 2, new DefaultStatusChangeListener(), model);
        controller.bindEventConfig(new DefaultDownloadEventConfig.Builder().build());
        controller.bindController(new DefaultDownloadController());

        controller.handleDownloadClick(2);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the click opens the delegate screen", started);
        assertEquals(TTDelegateActivity.class.getName(), started.getComponent().getClassName());
        TTDelegateActivity screen = Robolectric.buildActivity(TTDelegateActivity.class, started).setup().get();
        assertTrue("hidden request keys: the screen closes", screen.isFinishing());
        assertNull("nothing was downloaded", controller.downloadInfo);
    }
}
