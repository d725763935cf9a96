// Stand-in for the JCore SDK's message-level HTTP client (not in the project): the request goes to
// the core service through JCoreBridge, as the SDK's other requests do; with no core there is no
// answer (null).
package cn.jiguang.message;

import android.content.Context;

import cn.jiguang.bridge2.JCoreBridge;

public class HttpClient {
    public static MessageBean execute(Context context, HttpRequest2 request) {
        return JCoreBridge.sendRequest(context, request, false);
    }
}
