/*
 * Codec that reads an OkHttp response's whole body as a string and passes it to onBody. It then
 * returns the same response object, so later code can still read the body.
 */
package app.net.request.async;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import app.main.module.codec.StringDecoder;
import app.net.client.call.listener.Codec;

public abstract class ResponseBodyReader implements Codec<Request, Response> {

    @Override
    public Response decode(Response response) {
        // A null response still calls onBody, with null, so implementations must accept a null
        // body.
        if (response == null) {
            onBody(null);
            return null;
        }
        BufferedSource source = response.body().source();
        Buffer buffer = null;
        try {
            // Asking for Long.MAX_VALUE bytes makes the source buffer the entire body; any
            // IOException here is rethrown unchecked.
            source.request(Long.MAX_VALUE);
            buffer = source.buffer();

            // The charset name comes from StringDecoder, and Charset.forName throws if that name
            // is unknown or unsupported.
            Charset charset = Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Read from a clone so the response body stays readable for the caller
            String body = buffer.clone().readString(charset);
            onBody(body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            if (buffer != null) {
                buffer.close();
            }
        }
        return response;
    }

    /**
     * decode ignores the returned string.
     */
    public abstract String onBody(String body);
}
