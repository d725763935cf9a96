package app.module.common.download.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.download.DownloadStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDownloaderStopTest {

    @Test
    public void theDownloaderHandsItsListenerToTheStoreWhichStopsAtTheHiddenTlsProtocolName() {
        // the app is started (App.onCreate set up AppContext); the downloader registers its listener
        // with the download store, whose set-up asks SSLContext for a hidden (empty) protocol name
        assertThrows(NullPointerException.class, AdEventRecorder::new);
        assertNull(DownloadStore.instance);
    }
}
