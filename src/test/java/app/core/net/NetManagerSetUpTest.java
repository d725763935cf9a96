package app.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.weldeza.net.NetManager;

import java.nio.charset.IllegalCharsetNameException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The app's network set-up (SdkGate with a NetConfig) hands the base URL to NetManager; its
 * Retrofit adds the app's logging interceptor, whose charset name is hidden: the set-up stops
 * there and no request leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class NetManagerSetUpTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void setUpHandsTheBaseUrlOnAndRetrofitStopsAtTheLoggingCharset() {
        SdkGate.initializer.init(NetConfig.Builder.DEFAULT.baseUrl(server.url("/").toString()).build());
        assertTrue(SdkGate.getInitialized().get());
        assertEquals(server.url("/").toString(), NetManager.Companion.getInstance().baseUrl);
        try {
            NetManager.Companion.getInstance().getProvider();
            fail();
        } catch (ExceptionInInitializerError expected) {
            assertTrue(expected.getCause() instanceof IllegalCharsetNameException);
        } catch (NoClassDefFoundError metBefore) {
            // the interceptor's set-up already failed in this sandbox
        }
        assertEquals(0, server.getRequestCount());
    }
}
