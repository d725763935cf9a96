/*
 * Drives RetrofitJsonEngine and RetrofitFileEngine against a per-test MockWebServer. It checks the
 * code each failure reports: an error status, a body that isn't JSON, and no server at all. It
 * also checks that a Call from ActionConstants.create that already ran is replaced by a copy that
 * resends the POST body. Finally it checks that the file engine writes the body and answers with
 * the target File. run waits on RecordingCallback's latch, so assertions read the callback only
 * after it fired.
 */
package com.weldeza.net.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.weldeza.net.engine.impl.retrofit.ActionConstants;
import com.weldeza.net.engine.impl.retrofit.RetrofitFileEngine;
import com.weldeza.net.engine.impl.retrofit.RetrofitJsonEngine;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;

/** The engines' failure branches, their held call, the POST form and the file engine's write. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitEngineRulesTest {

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

    /**
     * Fails the test if no answer arrives within 5 s, and returns the same callback for the
     * caller's checks.
     */
    private RetrofitEngineJobTest.RecordingCallback run(RetrofitJsonEngine engine,
            RetrofitEngineJobTest.RecordingCallback callback) throws Exception {
        engine.execute();
        assertTrue(callback.done.await(5, TimeUnit.SECONDS));
        return callback;
    }

    @Test
    public void anErrorStatusIsAFailureWithItsCode() throws Exception {
        // A 503 carrying a valid JSON body: the status alone makes it a failure, and no result is
        // set.
        server.enqueue(new MockResponse().setResponseCode(503).setBody("{}"));
        RetrofitEngineJobTest.RecordingCallback callback = new RetrofitEngineJobTest.RecordingCallback();
        run(new RetrofitJsonEngine(new Request.Builder().url(server.url("/a")).build(), callback, null), callback);
        assertNull(callback.result);
        assertEquals(503, callback.code);
    }

    @Test
    public void anAnswerThatIsNoJsonIsAFailureWithTheAnswersCode() throws Exception {
        // The default status 200 with an unparsable body: the request succeeded, but the failure
        // reports 200, the answer's own code.
        server.enqueue(new MockResponse().setBody("<html>"));
        RetrofitEngineJobTest.RecordingCallback callback = new RetrofitEngineJobTest.RecordingCallback();
        run(new RetrofitJsonEngine(new Request.Builder().url(server.url("/a")).build(), callback, null), callback);
        assertNull(callback.result);
        assertEquals(200, callback.code);
    }

    @Test
    public void noAnswerIsAFailureWithCodeMinusOne() throws Exception {
        // The URL is built before shutdown, so it points at a port where nothing listens and the
        // connection fails.
        Request request = new Request.Builder().url(server.url("/a")).build();
        server.shutdown();
        RetrofitEngineJobTest.RecordingCallback callback = new RetrofitEngineJobTest.RecordingCallback();
        run(new RetrofitJsonEngine(request, callback, null), callback);
        assertEquals(-1, callback.code);
    }

    @Test
    public void aHeldCallThatWentOnceGoesAgainAsACopyWithItsBody() throws Exception {
        // The first answer is for the held call; the second is for the engine.
        server.enqueue(new MockResponse().setBody("first"));
        server.enqueue(new MockResponse().setBody("{\"n\":2}"));
        Request request = new Request.Builder().url(server.url("/form"))
                .post(RequestBody.create("a=1", MediaType.get("application/x-www-form-urlencoded"))).build();
        Call<ResponseBody> held = ActionConstants.create(request);
        // Runs the held call once and closes its body to release the connection. A Retrofit Call
        // can be executed only once, so the engine cannot simply run it again.
        held.execute().body().close();

        RetrofitEngineJobTest.RecordingCallback callback = new RetrofitEngineJobTest.RecordingCallback();
        RetrofitJsonEngine engine = new RetrofitJsonEngine(request, callback, held);
        // The engine must hold a different Call object from the one that already ran.
        assertNotSame(held, engine.getMCall());
        run(engine, callback);
        // The first recorded request belongs to the held call and is discarded.
        server.takeRequest();
        RecordedRequest again = server.takeRequest();
        assertEquals("POST", again.getMethod());
        // The copy resends the form body "a=1", not just the URL.
        assertEquals("a=1", again.getBody().readUtf8());
        // The second queued answer is parsed, so the engine's copy really went out.
        assertEquals(2, ((org.json.JSONObject) callback.result).getInt("n"));
    }

    @Test
    public void fileEngineWritesTheBodyAndAnswersWithTheFile() throws Exception {
        server.enqueue(new MockResponse().setBody("apk-bytes"));
        // The test does not create the dl directory itself.
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl/app.bin");
        RetrofitEngineJobTest.RecordingCallback callback = new RetrofitEngineJobTest.RecordingCallback();
        // The fourth argument is null, so no held call is given.
        new RetrofitFileEngine(new Request.Builder().url(server.url("/f")).build(), callback, target, null).execute();
        assertTrue(callback.done.await(5, TimeUnit.SECONDS));
        // assertSame requires the callback to get the very File instance passed in.
        assertSame(target, callback.result);
        assertEquals("apk-bytes", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }
}
