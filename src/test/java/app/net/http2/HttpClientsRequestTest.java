package app.net.http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.ArrayMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.switches.CloudStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpClientsRequestTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        HttpClients.client = null;
        CloudStore.values.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void signedPayloadIsPostedThroughTheSharedClient() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{\"code\":1}"));
        ArrayMap<String, String> headers = new ArrayMap<>();
        headers.put("X-Sign", "abc");
        byte[] payload = "{\"device\":{}}".getBytes("UTF-8");

        PrefsStore.Entry entry = PrefsStore.getInstance().fetch(
                server.url("/vip/goods").toString() + "?s=" + HexUtil.bytesToHex(payload), payload, 1, headers);

        assertEquals(200, entry.status);
        assertEquals("{\"code\":1}", new String(entry.body, "UTF-8"));
        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("abc", recorded.getHeader("X-Sign"));
        assertEquals("{\"device\":{}}", recorded.getBody().readUtf8());
        assertEquals("7b22646576696365223a7b7d7d", recorded.getRequestUrl().queryParameter("s"));
        // one shared client with at most three requests at a time
        assertSame(HttpClients.getClient(), HttpClients.getClient());
        assertEquals(3, HttpClients.getClient().dispatcher().getMaxRequests());
    }

    @Test
    public void connectTimeoutBelowTenSecondsFallsBackToFifteen() {
        assertEquals(15, HttpClients.connectTimeoutSeconds());
        CloudStore.put(HttpClients.TIMEOUT_CONFIG_KEY, "5");
        assertEquals(15, HttpClients.connectTimeoutSeconds());
        CloudStore.put(HttpClients.TIMEOUT_CONFIG_KEY, "12");
        assertEquals(12, HttpClients.connectTimeoutSeconds());
        OkHttpClient client = HttpClients.getClient();
        assertEquals(12_000, client.connectTimeoutMillis());
    }

    @Test
    public void executeFollowsRedirects() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", server.url("/next")));
        server.enqueue(new MockResponse().setBody("done"));
        Response response = HttpClients.execute(HttpClients.getClient(),
                new Request.Builder().url(server.url("/start")).build());
        assertEquals("done", response.body().string());
        assertEquals("/next", response.request().url().encodedPath());
    }
}
