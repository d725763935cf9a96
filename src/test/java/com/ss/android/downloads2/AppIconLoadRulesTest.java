package com.ss.android.downloads2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.compliance.BitmapCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The app-info dialog's icon: a waiting dialog gets the icon once it is fetched, later ones from the cache. */
@RunWith(RobolectricTestRunner.class)
public class AppIconLoadRulesTest {

    @Test
    public void aWaitingDialogGetsTheFetchedIconAndTheNextOneTheCachedIcon() throws Exception {
        DownloadAdManager.initContext(RuntimeEnvironment.getApplication());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        java.util.Random noise = new java.util.Random(7);
        for (int i = 0; i < 96 * 96; i++) {
            icon.setPixel(i % 96, i / 96, noise.nextInt());
        }
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            Thread serving = new Thread(() -> {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    byte[] buf = new byte[4096];
                    in.read(buf);
                    OutputStream out = s.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    // the body comes a little after the headers, as it can over a network
                    out.flush();
                    Thread.sleep(300);
                    out.write(body);
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            serving.start();
            CountDownLatch loaded = new CountDownLatch(1);
            Bitmap[] got = new Bitmap[1];
            BitmapCache.BitmapCallback waiting = bitmap -> {
                got[0] = bitmap;
                loaded.countDown();
            };
            BitmapCache.getInstance().fetchBitmap(7301L, waiting);
            BitmapCache.getInstance().loadBitmap(7301L, 7301L, "http://127.0.0.1:" + server.getLocalPort() + "/icon.png");
            assertTrue(loaded.await(10, TimeUnit.SECONDS));
            assertNotNull(got[0]);
            Bitmap[] again = new Bitmap[1];
            BitmapCache.getInstance().fetchBitmap(7301L, bitmap -> again[0] = bitmap);
            assertSame(got[0], again[0]);
        }
    }
}
