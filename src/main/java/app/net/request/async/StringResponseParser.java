/*
 * Fetcher that runs the same envelope checks as ResponseParser, then returns one string field from
 * the JSON.
 */
package app.net.request.async;

import android.content.Context;

import androidx.annotation.CallSuper;

import org.json.JSONException;
import org.json.JSONObject;
import org.n.account.net.NetException;

import app.main.module.codec.StringDecoder;
import app.auth.login.flow.AccountSdk;
import app.net.client.call.listener.Fetcher;

public class StringResponseParser implements Fetcher<String> {
    public Context context;

    public JSONObject json;
    public int code;
    public String message;

    public StringResponseParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public String parse(String data) {
        // fetch sets json before it calls parse. Called on its own before any fetch, parse returns
        // the raw data unchanged. optString gives an empty string when the key is absent.
        if (json != null) {
            return json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    @Override
    @CallSuper
    public String fetch(boolean success, String data) throws NetException {
        if (data == null || data.isEmpty()) {
            throw new NetException(-4115, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            json = new JSONObject(data);
            code = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -4112);
            message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Any code except 0 or -4112 (a missing field) is reported to the listener and thrown,
            // e.g. 7 gives NetException(7, message).
            if (code != 0 && code != -4112) {
                if (AccountSdk.getListener() != null) {
                    AccountSdk.getListener().onError(context, code, message);
                }
                throw new NetException(code, message);
            }
        } catch (JSONException ignored) {
            // Malformed JSON gives code -4115 with an empty message, unlike empty input, which
            // gets a decoded message.
            throw new NetException(-4115, "");
        }
        return parse(data);
    }
}
