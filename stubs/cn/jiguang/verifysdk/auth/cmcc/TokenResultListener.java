// Stand-in for the verify SDK's TokenResultListener (not in the first commit): the China Mobile
// SDK's answer to a token request, whether it succeeded, its code and its JSON body.
package cn.jiguang.verifysdk.auth.cmcc;

import org.json.JSONObject;

public interface TokenResultListener {
    void onTokenResult(boolean success, int code, JSONObject result);
}
