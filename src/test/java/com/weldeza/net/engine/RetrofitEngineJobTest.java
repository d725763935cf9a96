/*
 * Starts a fresh MockWebServer for each test and queues one JSON answer. It runs
 * RetrofitJsonEngine on a GET with a custom header, then checks both the request the server
 * recorded and the parsed object handed to the callback. RecordingCallback is reused by
 * RetrofitEngineRulesTest.
 */
package com.weldeza.net.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weldeza.net.engine.impl.retrofit.RetrofitJsonEngine;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The JSON engine sends its request through Retrofit and okhttp to a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitEngineJobTest {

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
    public void jsonEngineSendsTheRequestAndHandsOnTheParsedAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":\"ok\"}"));
        RecordingCallback callback = new RecordingCallback();
        Request request = new Request.Builder().url(server.url("/api/tasks?day=1"))
                .header("X-Test", "1").build();

        // The third argument is null, so the engine has no held call to reuse.
        new RetrofitJsonEngine(request, callback, null).execute();

        // The answer may arrive on another thread; the latch wait bounds it at 5 s.
        assertEquals(true, callback.done.await(5, TimeUnit.SECONDS));
        // With a timeout, takeRequest returns null when nothing arrived, and the next line then
        // fails.
        RecordedRequest sent = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("GET", sent.getMethod());
        assertEquals("/api/tasks?day=1", sent.getPath());
        assertEquals("1", sent.getHeader("X-Test"));
        assertNull(callback.failure);
        // A successful answer is handed on as a JSONObject parsed from the body, not as raw text.
        assertEquals("ok", ((JSONObject) callback.result).getString("data"));
    }

    /**
     * Stores whichever answer arrives, then counts down the latch. The plain fields are read only
     * after await returns, and countDown happens-before that return, so the reads see the writes.
     */
    static final class RecordingCallback implements EngineCallback {
        final CountDownLatch done = new CountDownLatch(1);
        Object result;
        String failure;
        /**
         * Stays 0 unless onFailure runs.
         */
        int code;

        @Override
        public void onSuccess(Object result) {
            this.result = result;
            done.countDown();
        }

        @Override
        public void onFailure(Throwable error, int code, String message) {
            this.code = code;
            this.failure = message;
            done.countDown();
        }
    }
}
