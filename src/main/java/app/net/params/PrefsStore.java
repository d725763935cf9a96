/*
 * Response-side codec that parses cookie headers from a response through RequestSigner and stores
 * the resulting map in the shared DeviceInfoCollector, where the parsers in this package read it.
 */
package app.net.params;

import android.content.Context;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import app.analytics.events.RequestSigner;
import app.net.client.call.listener.Codec;

public class PrefsStore implements Codec<Request, Response> {

    public PrefsStore(Context context) {
        context.getApplicationContext();
    }

    @Override
    public Request encode(Request request) {
        return null;
    }

    @Override
    public Response decode(Response response) {
        Map<String, String> out = RequestSigner.parseCookieHeaders(response.headers());
        // A null map leaves the stored map unchanged.
        if (out != null) {
            DeviceInfoCollector.get().setMap(out);
        }
        return null;
    }
}
