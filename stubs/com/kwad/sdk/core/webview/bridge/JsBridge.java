package com.kwad.sdk.core.webview.bridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.kwad.sdk.core.JsonModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Stands in for the ad SDK's JS bridge core: handlers (any of the SDK's three handler forms) are
// registered by their key on a WebView;
// the page calls AdBridge.callAdBridge('{"action":key,"data":"...","callback":"fn"}') and the
// handler's answer goes back as fn('{"result":1,"data":{...}}') or fn('{"result":code,"error_msg":"..."}').
public final class JsBridge {

    public static final String INTERFACE_NAME = "AdBridge";

    private final WebView webView;
    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridge(WebView webView) {
        this.webView = webView;
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(this, INTERFACE_NAME);
        }
    }

    public void register(JsHandler handler) {
        JsHandler old = handlers.put(handler.getKey(), handler);
        if (old != null && old != handler) {
            old.onDestroy();
        }
    }

    public void register(final BridgeHandler handler) {
        register(new JsHandler() {
            @Override
            public void handle(String params, final JsCallback callback) {
                handler.handleJsCall(params, new BridgeCallback() {
                    @Override
                    public void onSuccess(JsonModel result) {
                        callback.respond(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
            }

            @Override
            public String getKey() {
                return handler.getKey();
            }

            @Override
            public void onDestroy() {
                handler.onDestroy();
            }
        });
    }

    public void register(final com.kwad.sdk.core.webview.c.a handler) {
        register(new JsHandler() {
            @Override
            public void handle(String params, final JsCallback callback) {
                handler.a(params, new com.kwad.sdk.core.webview.c.c() {
                    @Override
                    public void a(JsonModel result) {
                        callback.respond(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
            }

            @Override
            public String getKey() {
                return handler.getKey();
            }

            @Override
            public void onDestroy() {
                handler.onDestroy();
            }
        });
    }

    public JsHandler getHandler(String key) {
        return handlers.get(key);
    }

    @JavascriptInterface
    public void callAdBridge(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(message);
            }
        });
    }

    // Runs one call from the page on the main thread: false when the message is unreadable or no
    // handler has the action's key.
    public boolean dispatch(String message) {
        final String action;
        final String data;
        final String callbackName;
        try {
            JSONObject json = new JSONObject(message);
            action = json.optString("action");
            data = json.optString("data");
            callbackName = json.optString("callback");
        } catch (JSONException e) {
            return false;
        }
        JsHandler handler = handlers.get(action);
        if (handler == null) {
            answer(callbackName, error(-1, "no handler for " + action));
            return false;
        }
        handler.handle(data, new JsCallback() {
            @Override
            public void respond(JsonModel result) {
                JSONObject out = new JSONObject();
                try {
                    out.put("result", 1);
                    if (result != null) {
                        out.put("data", result.toJson());
                    }
                } catch (JSONException ignored) {
                }
                answer(callbackName, out);
            }

            @Override
            public void onError(int code, String msg) {
                answer(callbackName, error(code, msg));
            }
        });
        return true;
    }

    private static JSONObject error(int code, String msg) {
        JSONObject out = new JSONObject();
        try {
            out.put("result", code);
            out.put("error_msg", msg);
        } catch (JSONException ignored) {
        }
        return out;
    }

    private void answer(String callbackName, JSONObject result) {
        if (webView == null || TextUtils.isEmpty(callbackName)) {
            return;
        }
        webView.evaluateJavascript(callbackName + "(" + JSONObject.quote(result.toString()) + ")", null);
    }

    public void destroy() {
        for (JsHandler handler : handlers.values()) {
            handler.onDestroy();
        }
        handlers.clear();
        if (webView != null) {
            webView.removeJavascriptInterface(INTERFACE_NAME);
        }
    }
}
