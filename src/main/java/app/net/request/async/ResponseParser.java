/*
 * Fetcher that checks a JSON envelope before handing the data to a subclass's parse. Empty or
 * non-JSON data becomes NetException -4115. A non-zero status is sent to the AccountSdk listener,
 * if one is set, and then thrown. The parsed json, code and message stay in fields for parse to
 * read, and each fetch overwrites them.
 */
package app.net.request.async;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.n.account.net.NetException;

import app.main.module.codec.StringDecoder;
import app.auth.login.flow.AccountSdk;
import app.net.client.call.listener.Fetcher;

public abstract class ResponseParser<T> implements Fetcher<T> {
    public Context context;

    public JSONObject json;
    public int code;
    public String message;

    public ResponseParser(Context context) {
        // Keeping the application context avoids holding a short-lived Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public T fetch(boolean isOk, String data) throws NetException {
        if (data == null || data.isEmpty()) {
            throw new NetException(-4115, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            json = new JSONObject(data);
            // -4112 stands for a missing status field; like 0 it passes the check below, so a body
            // without the field still reaches parse.
            code = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -4112);
            message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Example: a status of 5 notifies the listener with (context, 5, message), then throws
            // NetException(5, message).
            if (code != 0 && code != -4112) {
                if (AccountSdk.getListener() != null) {
                    AccountSdk.getListener().onError(context, code, message);
                }
                throw new NetException(code, message);
            }
        } catch (JSONException e) {
            throw new NetException(-4115, "");
        }

        return parse(data);
    }

    public abstract T parse(String data) throws NetException;
}
