/*
 * Checks the shared HTTP client helper against a local MockWebServer: the connect timeout it reads
 * from CloudStore, the one cached client with its dispatcher limit, and that execute follows a
 * redirect. Each test starts with the cached client cleared and the store emptied, so no earlier
 * value leaks in.
 */
package app.net.http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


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

@RunWith(RobolectricTestRunner.class)
public class HttpClientsRequestTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Clearing the cached client makes getClient build a new one from the current store value;
        // otherwise a client built by an earlier test, with another timeout, would come back.
        HttpClients.client = null;
        CloudStore.values.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void connectTimeoutBelowTenSecondsFallsBackToFifteen() {
        // Worked case: with no stored value the timeout is 15; "5" is below ten and also gives 15;
        // "12" is kept as 12.
        assertEquals(15, HttpClients.connectTimeoutSeconds());
        CloudStore.put(HttpClients.TIMEOUT_CONFIG_KEY, "5");
        assertEquals(15, HttpClients.connectTimeoutSeconds());
        CloudStore.put(HttpClients.TIMEOUT_CONFIG_KEY, "12");
        assertEquals(12, HttpClients.connectTimeoutSeconds());
        OkHttpClient client = HttpClients.getClient();
        // The client is built only after "12" was stored, so its connect timeout reads 12 seconds,
        // that is 12000 ms.
        assertEquals(12_000, client.connectTimeoutMillis());
        // one shared client, with at most three requests at a time
        assertSame(client, HttpClients.getClient());
        assertEquals(3, client.dispatcher().getMaxRequests());
    }

    @Test
    public void executeFollowsRedirects() throws Exception {
        // The first reply is a 302 pointing at /next, and the second is the body the followed
        // request gets.
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", server.url("/next")));
        server.enqueue(new MockResponse().setBody("done"));
        Response response = HttpClients.execute(HttpClients.getClient(),
                new Request.Builder().url(server.url("/start")).build());
        assertEquals("done", response.body().string());
        // The response's request is the one sent to /next, which shows the redirect was followed.
        assertEquals("/next", response.request().url().encodedPath());
    }
}
