/*
 * Turns a parsed response into an AccountInfo by taking one nested object from the JSON and
 * passing it to AccountInfo.fromJson.
 */
package app.net.params;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.account.model.AccountInfo;
import app.net.request.async.ResponseParser;
import app.main.module.codec.StringDecoder;

public class JsonResultParser extends ResponseParser<AccountInfo> {

    public JsonResultParser(Context context) {
        super(context);
    }

    @Override
    public AccountInfo parse(String data) {
        // The inherited json field is checked, not the data argument.
        if (json == null) {
            return null;
        }

        try {
            JSONObject node = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return AccountInfo.fromJson(node);
        } catch (JSONException e) {
        }
        // A missing entry that is not an object ends here too.
        return null;
    }
}
