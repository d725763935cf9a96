package cn.jiguang.pushcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.connect.ConnectionWorker;
import cn.jiguang.dnsconfig.HostConfig;
import cn.jiguang.internal.JConstants;

/**
 * The push connection goes to the server the core's settings name; in the test environment that is
 * a stand-in server on this machine. The connection comes up, but the registration request can't be
 * built: its SDK version list is joined with a hidden (empty) separator, so it comes out empty and
 * cutting off the last separator fails. The connection then gives up and closes, sending nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private ServerSocket server;

    @After
    public void stop() throws Exception {
        HostConfig.testDefaultPorts.clear();
        JCoreManager.setTestEnv(false);
        server.close();
    }

    @Test
    public void connectsToTheStandInServerAndClosesWhenRegistrationCannotBeBuilt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JConstants.mApplicationContext = context;
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        JCoreManager.setTestEnv(true);
        HostConfig.testDefaultPorts.put("127.0.0.1", server.getLocalPort());

        CountDownLatch done = new CountDownLatch(1);
        AtomicInteger firstByte = new AtomicInteger(-2);
        Thread standIn = new Thread(() -> {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(30000);
                InputStream in = socket.getInputStream();
                firstByte.set(in.read());
            } catch (Exception ignored) {
            } finally {
                done.countDown();
            }
        });
        standIn.start();

        new ConnectionWorker(context).register();

        assertTrue("the connection reached the stand-in server", done.await(30, TimeUnit.SECONDS));
        assertEquals("closed without a registration request", -1, firstByte.get());
    }
}
