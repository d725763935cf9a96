package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import app.net.request2.RequestInterceptor;
import response.BaseResponseHandler;

/**
 * The zeus request helper (ConnectivityHelper) builds its client and, per request, the okhttp
 * request; the user agent it sets comes from NetworkUtils, whose system property name is hidden,
 * so the request stops there (code -1) and nothing reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZeusRequestStopTest {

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
    public void aRequestStopsAtTheHiddenUserAgentNameBeforeItLeaves() {
        server.enqueue(new MockResponse().setBody("ok"));
        RequestInterceptor request = new RequestInterceptor() {
            @Override
            public HttpUrl getUrl() {
                return server.url("/a");
            }
        };
        BaseResponseHandler<String> converter = new BaseResponseHandler<String>() {
            @Override
            public Response2<String> convert(Response response) {
                return new Response2<>("converted");
            }
        };
        ConnectivityHelper<String> helper = new ConnectivityHelper<>(RuntimeEnvironment.getApplication(), request, converter);
        assertEquals(request, converter.getInterceptor());

        Response2<String> result = helper.execute();

        assertEquals(-1, result.code);
        assertTrue(result.error instanceof IllegalArgumentException);
        assertEquals(0, server.getRequestCount());
    }
}
