/*
 * Puts a JsBridge on a Robolectric WebView and registers one handler per test. The test then feeds
 * dispatch the JSON a page would send: action, data and callback name. The handler's answer is
 * read back from the last JavaScript the WebView evaluated. Some handlers answer inside dispatch,
 * others keep the callback name and answer when the test pushes a value later.
 */
package com.kwad.sdk.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.kwad.components.core.webview.handler.AdTemplateHandler;
import com.kwad.components.core.webview.handlers.MuteStateHandler;
import com.kwad.components.core.webview.handlers.PageStateHandler;
import com.kwad.sdk.core.webview.bridge.JsBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's JS bridge handlers on a WebView: registered by key, they answer the page's calls.
 * Their keys are hidden strings, given back empty, so the page calls the action "".
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkJsBridgeTest {

    private WebView webView;
    private JsBridge bridge;

    @Before
    public void setUp() {
        // Each test gets a new WebView and bridge, so a handler registered in one test cannot
        // answer in another.
        webView = new WebView(RuntimeEnvironment.getApplication());
        bridge = new JsBridge(webView);
    }

    /**
     * The evaluated script has the form callback("...") with the answer as a JSON string literal.
     * The text between the first '(' and the last ')' is wrapped as {"a": ...} to unescape it,
     * then parsed again, e.g. onMute("{\"result\":1}") yields {"result":1}.
     */
    private JSONObject lastAnswer() throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String arg = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        return new JSONObject(new JSONObject("{\"a\":" + arg + "}").getString("a"));
    }

    @Test
    public void muteHandlerAnswersThePage() throws Exception {
        MuteStateHandler handler = new MuteStateHandler();
        handler.setSource(new MuteStateHandler.MuteSource() {
            @Override
            public boolean isMuted() {
                return true;
            }
        });
        bridge.register(handler);

        assertTrue(bridge.dispatch("{\"action\":\"\",\"data\":\"{}\",\"callback\":\"onMute\"}"));

        // The answer goes to the callback name the page supplied in its call.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("onMute("));
        JSONObject answer = lastAnswer();
        // result 1 marks success, against -1 in the no-ad test below; data carries true because
        // the source reports muted.
        assertEquals(1, answer.getInt("result"));
        assertTrue(answer.getJSONObject("data").getBoolean(""));
    }

    @Test
    public void observedHandlerPublishesAfterTheCall() throws Exception {
        PageStateHandler handler = new PageStateHandler();
        bridge.register(handler);
        // The dispatch comes before sendValue, so the handler already holds the onPage callback
        // when the value is published.
        bridge.dispatch("{\"action\":\"\",\"data\":\"\",\"callback\":\"onPage\"}");

        handler.sendValue(3);

        // The value 3 pushed after the call comes back in the answer's data.
        assertEquals(3, lastAnswer().getJSONObject("data").getInt(""));
    }

    @Test
    public void rewardStatusHandlerTellsThePageItsStatus() throws Exception {
        com.kwad.components.ad.reward.jsbridge.n handler = new com.kwad.components.ad.reward.jsbridge.n();
        bridge.register(handler);
        bridge.dispatch("{\"action\":\"\",\"data\":\"\",\"callback\":\"onReward\"}");

        handler.aa(true);

        assertEquals(1, lastAnswer().getJSONObject("data").getInt("status"));
    }

    @Test
    public void configHandlerAnswersWithTheSdkConfig() throws Exception {
        // Init runs first so the SDK's config is loaded before the handler is asked for it.
        com.kwad.sdk.api.KsAdSDK.init(RuntimeEnvironment.getApplication());
        bridge.register(new com.kwad.components.core.webview.handlers.ConfigHandler());
        bridge.dispatch("{\"action\":\"\",\"data\":\"\",\"callback\":\"onConfig\"}");

        JSONObject answer = lastAnswer();
        assertEquals(1, answer.getInt("result"));
        assertTrue(answer.getJSONObject("data").has(""));
    }

    @Test
    public void handlerWithoutAdAnswersError() throws Exception {
        // With a null ad template the handler answers result -1.
        bridge.register(new AdTemplateHandler(null));
        bridge.dispatch("{\"action\":\"\",\"data\":\"\",\"callback\":\"onUrl\"}");

        assertEquals(-1, lastAnswer().getInt("result"));
    }

}
