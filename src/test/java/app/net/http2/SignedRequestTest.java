/*
 * Drives SignedRequest.request against a MockWebServer and checks which DataException code each
 * failure yields. failureCode runs one request whose payload puts goods=vip_month and returns the
 * error code, or fails the test when no exception comes. setUp clears the cached client, signer
 * and provider, so each test starts without a signer; tearDown clears the signer again because one
 * test sets it.
 */
package app.net.http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.weldeza.stepcount.mine.net.DataException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        HttpClients.client = null;
        SignedRequest.signer = null;
        SignedRequest.provider = null;
    }

    @After
    public void tearDown() throws Exception {
        SignedRequest.signer = null;
        server.shutdown();
    }

    private int failureCode(String url) {
        try {
            SignedRequest.request(url, payload -> {
                try {
                    payload.put("goods", "vip_month");
                } catch (Exception e) {
                    // put may throw the checked JSONException, which the callback cannot throw, so
                    // it is wrapped.
                    throw new RuntimeException(e);
                }
                // The callback is a Kotlin function returning Unit, so it must hand back
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            }, value -> value);
        } catch (Throwable thrown) {
            // Any other throwable fails here, with its text as the message.
            assertTrue(String.valueOf(thrown), thrown instanceof DataException);
            return ((DataException) thrown).getErrorCode();
        }
        fail("the request should not succeed");
        // This line only satisfies the compiler, since fail has already thrown.
        return 0;
    }

    @Test
    public void payloadIsPostedWithItsHexSignatureAndTheHiddenResultKeyStopsTheReply() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"id\":7}}"));

        // the result code is read under a hidden key, so the reply reads as code 0: the request stops there
        assertEquals(0, failureCode(server.url("/vip/goods?s=").toString()));

        // takeRequest returns the request the server actually received.
        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        String body = recorded.getBody().readUtf8();
        assertEquals("vip_month", new JSONObject(body).getString("goods"));
        // The s parameter carries the hex of the exact UTF-8 bytes of the posted body, so the
        // signature covers the JSON text as sent.
        assertEquals(HexUtil.bytesToHex(body.getBytes("UTF-8")), recorded.getRequestUrl().queryParameter("s"));
    }

    @Test
    public void statusOtherThan200FailsWithMinus993() {
        // A 502 reply leads to -993.
        server.enqueue(new MockResponse().setResponseCode(502));
        assertEquals(-993, failureCode(server.url("/vip/goods?s=").toString()));
    }

    @Test
    public void noReplyFailsWithMinus996() throws Exception {
        String url = server.url("/vip/goods?s=").toString();
        // The server is shut down before the request, so no connection is made and the failure is
        // -996.
        server.shutdown();
        assertEquals(-996, failureCode(url));
    }

    @Test
    public void signatureHeaderUnderItsHiddenNameFailsWithMinus998() {
        SignedRequest.signer = hex -> "signed-" + hex;
        assertEquals(-998, failureCode(server.url("/vip/goods?s=").toString()));
        // No request reached the server, so the failure comes before sending.
        assertEquals(0, server.getRequestCount());
    }
}
