package app.net.request2;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;

import okio.BufferedSink;

import stream.RequestBodyAdapter;

/** A request that posts a body it writes itself (through {@link RequestBodyAdapter}). */
public abstract class AdEventRecorder extends RequestInterceptor {

    public abstract long getContentLength();

    public abstract MediaType contentType();

    public abstract void writePrefix(BufferedSink sink) throws IOException;

    @Override
    public void applyTo(Request.Builder builder) {
        builder.post(new RequestBodyAdapter(this));
    }
}
