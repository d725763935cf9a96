/*
 * Rewrites successful responses on their way back through an OkHttp chain. intercept passes the
 * request to logRequest, which returns it unchanged, then proceeds and hands the response to
 * logResponse. For a 200 response with a body, logResponse buffers the whole body and reads it as
 * text in the content type's charset, or DEFAULT_CHARSET when there is no content type. If
 * PrintableCheck accepts the bytes, the text goes through the collector's decode method and the
 * response is rebuilt around the result; other responses come back as they were.
 */
package app.net.logging;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.main.module.codec.StringDecoder;
import app.net.api.report.DeviceInfoCollector;

public final class BodyLoggingInterceptor implements Interceptor {
    public static final Charset DEFAULT_CHARSET;
    public final DeviceInfoCollector<?> logger;

    public static final class Defaults {
        public Defaults() {
        }

        public Defaults(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Defaults defaults = new Defaults(null);
        // Resolved once at class load; a name that Charset.forName cannot resolve throws here and
        // the class fails to initialize.
        DEFAULT_CHARSET = Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public BodyLoggingInterceptor(DeviceInfoCollector<?> logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        final Request request = chain.request();
        logRequest(request);

        final Response response = chain.proceed(request);
        return logResponse(response);
    }

    
    public final Request logRequest(Request request) {

        // Returns the request untouched; intercept ignores the return value and proceeds with its
        // own reference.
        return request;
    }

    
    public final Response logResponse(Response response) throws IOException {

        ResponseBody responseBody = response.body();

        // Only status 200 itself qualifies; a 201 or 204, for example, passes through unchanged.
        if (response.code() == 200 && responseBody != null) {
            
            // Buffer the whole body so it can be read here and still handed on
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes pulls the rest of the stream into the source's
            // buffer; at end of stream it returns false rather than throwing, so short bodies are
            // fine.
            source.request(Long.MAX_VALUE); 
            Buffer buffer = source.getBuffer();

            Charset contentCharset = DEFAULT_CHARSET;
            MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                contentCharset = mediaType.charset(DEFAULT_CHARSET);
                // charset(DEFAULT_CHARSET) falls back to the default when the type names no
                // charset; checkNotNull throws if the result is still null.
                Intrinsics.checkNotNull(contentCharset);
            }

            if (PrintableCheck.INSTANCE.isPrintable(buffer)) {
                // Reading a clone leaves the buffered bytes in the source, which matters for
                // binary bodies that skip this branch and keep their original body.
                String contentString = buffer.clone().readString(contentCharset);

                contentString = logger.decode(contentString);
                // OkHttp encodes the new string in the media type's charset (UTF-8 when it names
                // none), so the new body's length follows the decoded text, not the original
                // bytes.
                response = response.newBuilder().body(ResponseBody.Companion.create(mediaType, contentString)).build();
            }

            
        }
        return response;
    }

}
