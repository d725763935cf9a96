/*
 * Calls DownloadActionManager.showDownloadNotificationOf for two ids and reads the posted
 * notifications back through Robolectric's shadow of the NotificationManager. Id 8801 is unknown
 * to the Downloader and gets no notification; id 8802 is put into the Downloader first, with 50 of
 * 200 bytes done, and gets a notification whose progress reads 25.
 */
package com.ss.android.downloads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.NotificationManager;
import android.content.Context;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.action.DownloadActionManager;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** An ad's reminder notification: shown for a download the downloader holds, not for one it doesn't. */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadNotificationRulesTest {

    @Test
    public void onlyADownloadTheDownloaderHoldsGetsAReminder() {
        Context context = RuntimeEnvironment.getApplication();
        // The ad manager's context is set before either call below.
        DownloadAdManager.initContext(context);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AdDownloadInfo ad = new AdDownloadInfo();

        DownloadActionManager.showDownloadNotificationOf(DownloadActionManager.getInstance(), 8801, ad, new JSONObject());
        // The Downloader holds no DownloadInfo for 8801, so nothing may be posted under that id.
        assertNull(shadowOf(nm).getNotification(8801));

        DownloadInfo info = new DownloadInfo.Builder("http://127.0.0.1/game.apk").name("game.apk").title("Game")
                .savePath(context.getCacheDir().getAbsolutePath()).build();
        info.setId(8802);
        info.setCurBytes(50);
        info.setTotalBytes(200);
        // Putting the info into the Downloader is the only difference from the 8801 call.
        Downloader.getInstance(context).putDownloadInfo(info);
        DownloadActionManager.showDownloadNotificationOf(DownloadActionManager.getInstance(), 8802, ad, new JSONObject());
        assertNotNull(shadowOf(nm).getNotification(8802));
        // Progress is a percentage of bytes done: 50 * 100 / 200 = 25.
        assertEquals(25, shadowOf(nm).getNotification(8802).extras.getInt("android.progress"));
    }
}
