/*
 * Inspects each call on both sides of the chain and always returns the response that chain.proceed
 * gave, unchanged. On the way out it reads the URL, method, protocol, headers and body size, and
 * copies an unencoded request body below 1000*1024 bytes into its own buffer, reading it as text
 * when PrintableCheck accepts it. It then proceeds and measures the elapsed milliseconds. On the
 * way back it buffers the response body when one is promised and isEncoded is false, and reads
 * only a copy, so the caller can still read the body.
 */
package app.net.logging;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.internal.http.HttpHeaders;

import app.main.module.codec.StringDecoder;

public final class HttpLoggingInterceptor implements Interceptor {
    /**
     * Set in the second static block; a charset name that Charset.forName cannot resolve makes
     * class initialization fail.
     */
    public static final Charset DEFAULT_CHARSET;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static final class Defaults {
        public Defaults() {
        }

        public Defaults(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Defaults defaults = new Defaults(null);
        DEFAULT_CHARSET = Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        StringDecoder.decode(new byte[]{}, new byte[]{});

        StringDecoder.decode(new byte[]{}, new byte[]{});

        Request request = chain.request();
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        // Application-level interceptors see no connection, so the protocol falls back to HTTP_1_1
        // there.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;

        String requestStartMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
        String requestStartMessageM = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
        String requestStartMessageP = StringDecoder.decode(new byte[]{}, new byte[]{}) + protocol;

        // Headers.toString puts one header per line; trimming drops the trailing newline, so an
        // empty header set gives an empty string and the fallback text is used.
        String requestHeadersString = StringsKt.trim(request.headers().toString()).toString();
        String requestHeadersMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                + (TextUtils.isEmpty(requestHeadersString) ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : requestHeadersString);

        if (hasRequestBody) {
            Intrinsics.checkNotNull(requestBody);
            long bodyLength = requestBody.contentLength();
            // contentLength 0 and -1 (length unknown) map to fixed strings; any other value is
            // kept as the number, so 512 stays 512.
            Object bodySize = bodyLength == 0 ? (Object) StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    bodyLength == -1 ? (Object) StringDecoder.decode(new byte[]{}, new byte[]{}) : (Object) bodyLength;
            String lengthMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + bodySize;
            if (requestBody.contentType() != null) {
                String requestBodyHeadersMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + requestBody.contentType();
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        if (!hasRequestBody) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (isEncoded(request.headers())) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // The null branch cannot be taken because hasRequestBody is true here. A body of
            // 1024000 bytes or more is skipped, while -1 (unknown length) passes the < test and is
            // written out in full.
            long requestBodyLength = requestBody != null ? requestBody.contentLength() : 0;
            if (requestBodyLength < 1000 * 1024) {
                Buffer requestBodyBuffer = new Buffer();

                Intrinsics.checkNotNull(requestBody);
                // writeTo copies the body into a buffer owned by this method, and readString below
                // consumes only that buffer.
                requestBody.writeTo(requestBodyBuffer);

                Charset contentCharset = DEFAULT_CHARSET;
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    contentCharset = mediaType.charset(DEFAULT_CHARSET);
                    Intrinsics.checkNotNull(contentCharset);
                }

                if (PrintableCheck.INSTANCE.isPrintable(requestBodyBuffer)) {
                    String requestBodyMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBodyBuffer.readString(
                            contentCharset);
                } else {
                    String requestBodyMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                            + requestBody.contentLength() + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }

        // Timing starts after request inspection, so tookMs covers only proceed plus whatever runs
        // downstream; toMillis truncates, so 3,500,000 ns becomes 3 ms.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // The exception is rethrown as it came, and no elapsed time is computed for a failed
            // call.
            throw e;
        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        String responseTookMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + tookMs;
        String responseUrlMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + response.request().url();
        String responseStatusMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + response.code();
        String responseMessage = response.message();
        String responseMessageString = StringDecoder.decode(new byte[]{}, new byte[]{})
                + (TextUtils.isEmpty(responseMessage) ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : responseMessage);

        // promisesBody is false for HEAD requests, and for 1xx, 204 and 304 responses unless they
        // carry a content length or chunked encoding; those skip body inspection.
        if (!HttpHeaders.promisesBody(response)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (isEncoded(response.headers())) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {

            ResponseBody responseBody = response.body();
            Intrinsics.checkNotNull(responseBody);
            long bodyLength = responseBody.contentLength();
            Object bodySize = bodyLength == 0 ? (Object) StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    bodyLength == -1 ? (Object) StringDecoder.decode(new byte[]{}, new byte[]{}) : (Object) bodyLength;
            String lengthMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + bodySize;

            BufferedSource source = responseBody.source();
            // Loads the whole body into the source's buffer; the response keeps that same source,
            // so the caller can still read every byte.
            source.request(Long.MAX_VALUE); 
            Buffer buffer = source.getBuffer();

            Charset contentCharset = DEFAULT_CHARSET;
            MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                contentCharset = mediaType.charset(DEFAULT_CHARSET);
                Intrinsics.checkNotNull(contentCharset);
                String responseBodyHeadersMessage;
                responseBodyHeadersMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + mediaType;
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            if (!PrintableCheck.INSTANCE.isPrintable(buffer)) {
                String responseBodyMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        buffer.size() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // Binary bodies end the method early with the response and its buffer untouched.
                return response;
            }

            // A declared length of 0 skips the read, while -1 (unknown) still reads. The clone
            // keeps the original buffer full.
            if (bodyLength != 0) {
                buffer.clone().readString(contentCharset);
            }

        }
        return response;
    }

    // True when the headers name a content encoding other than the one compared against
    public final boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing header counts as not encoded, and the comparison ignores case, so values
        // differing only in case match.
        return contentEncoding != null &&
                !StringsKt.equals(contentEncoding, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

}
