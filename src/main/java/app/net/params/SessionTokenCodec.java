/*
 * Response-side codec that reads the JSON body without consuming it, takes a session token from a
 * nested account object, and stores that token in the shared DeviceInfoCollector. It then builds a
 * header map from the response headers and the token and stores that map too. The parsers in this
 * package read both values back, so this decode needs to run before them for the same response.
 */
package app.net.params;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.events.RequestSigner;
import app.analytics.events.ResultReader;
import app.net.client.call.listener.Codec;
import app.main.module.codec.StringDecoder;

public class SessionTokenCodec implements Codec<Request, Response> {

    public Context context;

    public SessionTokenCodec(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Request encode(Request request) {
        return null;
    }

    @Override
    public Response decode(Response response) {
        BufferedSource source = response.body().source();
        Buffer buffer = null;
        try {
            // Asks the source to buffer the whole body so the clone below holds all of it.
            source.request(Long.MAX_VALUE);
            buffer = source.buffer();

            // read a copy so the body itself stays unconsumed
            JSONObject json = new JSONObject(buffer.clone()
                    .readString(response.body().contentType().charset(StandardCharsets.UTF_8)));
            // A missing object throws JSONException, which skips both the token and the map store.
            JSONObject account = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String sessionToken = account.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // An empty or absent token is replaced by ResultReader's default for this context, so
            // the header parse receives that default instead.
            if (TextUtils.isEmpty(sessionToken)) {
                sessionToken = ResultReader.readDefault(context);
                DeviceInfoCollector.get().setSessionToken(sessionToken);
            } else {
                DeviceInfoCollector.get().setSessionToken(sessionToken);
            }

            Map<String, String> out = RequestSigner.
                    parseHeaders(response.headers(), sessionToken);
            if (out != null) {
                DeviceInfoCollector.get().setMap(out);
            }
        } catch (IOException e) {
            // pass
        } catch (JSONException e) {
            // pass
        } finally {
            // Runs in the finally block so the buffer is closed even when reading or parsing
            // fails.
            if (buffer != null) {
                buffer.close();
            }
        }
        return null;
    }
}
