/*
 * Runs a real download end to end against a daemon thread that speaks HTTP/1.0 on loopback and
 * fails its first request with 500. The task starts through restartDownload, and the test polls
 * its status until it reaches -1. It then triggers the notification action and polls until the
 * status reaches -3. Finally it compares the written file and the task's byte counts with what was
 * served. A Recorder registered as the main-thread listener appends state names to a copy-on-write
 * list. The main looper is idled after each wait so posted listener calls land before the
 * assertions.
 */
package com.ss.android.pushdownloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.appdownloader.DownloadInstallUtils;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Download of an app: a task is rebuilt through DownloadInstallUtils.restartDownload (as the
 * notification handler does), the downloader fetches it from a loopback HTTP server, the first
 * answer fails, and a click on the failed notification (DownloadHandlerService) restarts it until
 * the file is written; every state reaches the task's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    @Test
    public void failedDownloadIsRestartedFromItsNotificationAndWritesTheFile() throws Exception {
        // 20,000 bytes of the pattern i*31, cut to a byte, so a shifted, truncated or duplicated
        // chunk fails the comparison where zeros would not. For example, i = 9 gives 279, stored
        // as 23.
        byte[] apk = new byte[20_000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31);
        // The backlog of 5 leaves room for the several connections the restart needs: the failed
        // one and at least one more.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Thread http = new Thread(() -> serve(server, apk));
            // Daemon, so the accept loop never keeps the JVM alive. Closing the socket at the end
            // of the try makes accept throw, which ends the loop.
            http.setDaemon(true);
            http.start();

            Context context = RuntimeEnvironment.getApplication();
            File dir = new File(context.getCacheDir(), "apk-download");
            String url = "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/app.apk";
            DownloadInfo template = new DownloadInfo.Builder(url).name("app.apk").savePath(dir.getPath()).title("App").build();

            Downloader downloader = Downloader.getInstance(context);
            List<String> events = new CopyOnWriteArrayList<>();
            // The listener is registered under the template's id before the download starts, so
            // the earliest events are recorded too.
            downloader.setMainThreadListener(template.getId(), new Recorder(events));
            DownloadInstallUtils.restartDownload(template, false, false);
            // The status of this task object is read from the test thread while the downloader's
            // thread changes it.
            DownloadInfo task = downloader.getDownloadInfo(template.getId());

            // The first request gets the 500 answer, so the task stops at status -1.
            waitFor(task, -1);
            assertTrue(events.toString(), events.contains("failed"));

            // Restarts the failed task as a notification click would; the next request gets the
            // 200 answer.
            DownloadHandlerService.handleNotificationAction(context, task, null, null);
            waitFor(task, -3);

            File file = new File(dir, "app.apk");
            // A byte-for-byte match proves the whole body was written under the name and path set
            // on the template.
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            assertEquals(apk.length, task.getCurBytes());
            assertEquals(apk.length, task.getTotalBytes());
            // Success must come after the last failure, so it was the restarted attempt that
            // completed.
            assertTrue(events.toString(), events.indexOf("success") > events.lastIndexOf("failed"));
            assertTrue(events.toString(), events.contains("start"));
        }
    }

    /**
     * Polls every 20 ms for up to 10 s. On timeout the assertEquals reports the actual status
     * instead of hanging. The looper is idled last so callbacks posted with the final state run
     * before the caller checks events.
     */
    private static void waitFor(DownloadInfo task, int status) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (task.getStatus() != status && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(status, task.getStatus());
    }

    /** A plain HTTP/1.0 server: the first request fails with 500, the next ones get the file. */
    private static void serve(ServerSocket server, byte[] body) {
        // Counts accepted connections. Because of the post-increment, only the first, seen at n ==
        // 0, gets the 500.
        int n = 0;
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                InputStream in = s.getInputStream();
                int last = 0, c;
                // Reads byte by byte until an empty line ends the headers. Each '\r' is skipped,
                // so "\r\n\r\n" ends the read as '\n' then '\n'. Any request body is left unread.
                while ((c = in.read()) != -1) {
                    if (c == '\n' && last == '\n') break;
                    if (c != '\r') last = c;
                }
                OutputStream out = s.getOutputStream();
                if (n++ == 0) {
                    // Content-Length 0 gives the failure an empty body the client can finish
                    // reading.
                    out.write("HTTP/1.0 500 Server Error\r\nContent-Length: 0\r\n\r\n".getBytes());
                } else {
                    out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                            + body.length + "\r\n\r\n").getBytes());
                    out.write(body);
                }
                out.flush();
            } catch (Exception e) {
                // Any I/O error, including accept throwing once the socket is closed, ends the
                // serving thread.
                return;
            }
        }
    }

    /**
     * Records one name per state change. onProgress adds nothing, so the list stays short and
     * ordered for indexOf and lastIndexOf checks.
     */
    private static final class Recorder implements IDownloadListener {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override public void onPrepare(DownloadInfo info) { events.add("prepare"); }
        @Override public void onStart(DownloadInfo info) { events.add("start"); }
        @Override public void onProgress(DownloadInfo info) { }
        @Override public void onPause(DownloadInfo info) { events.add("pause"); }
        @Override public void onSuccessed(DownloadInfo info) { events.add("success"); }
        @Override public void onFailed(DownloadInfo info, BaseException e) { events.add("failed"); }
        @Override public void onCanceled(DownloadInfo info) { events.add("canceled"); }
    }
}
