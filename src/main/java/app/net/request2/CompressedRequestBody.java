package app.net.request2;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;

import app.main.module.codec.StringDecoder;
import stream.XorOutputStream;

/**
 * A posted request whose body and answer come packed: after the request's prefix, its magic byte,
 * the packed length, the CRC32 of the packed bytes and the payload, deflated (where the request
 * asks for it) and XORed with the request's key. The answer comes the same way (read by
 * response.CacheResponseParser). The marker goes in a header; its name, the address and the
 * content type are hidden strings.
 */
public abstract class CompressedRequestBody extends AdEventRecorder {

    public final Context context;
    public final String tag;

    public CompressedRequestBody(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public final Context getContext() {
        return context;
    }

    public final Object getTag() {
        return tag;
    }

    public abstract byte getMagic();

    public abstract byte getXorKey();

    public abstract boolean shouldCompress();

    /** Whether the body is sent without a length (chunked). */
    public abstract boolean isStreaming();

    public abstract String getMarker();

    public abstract byte[] buildPayload();

    @Override
    public HttpUrl getUrl() {
        return HttpUrl.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Not known before the body is packed: applyTo's body gives its own length. */
    @Override
    public long getContentLength() {
        return -1L;
    }

    @Override
    public void addHeaders(Context context, Request.Builder builder) {
        builder.header(StringDecoder.decode(new byte[]{}, new byte[]{}), getMarker());
    }

    @Override
    public void applyTo(Request.Builder builder) {
        final Buffer body = new Buffer();
        try {
            byte[] packed = pack(buildPayload());
            writePrefix(body);
            body.writeByte(getMagic());
            body.writeInt(packed.length);
            CRC32 crc = new CRC32();
            crc.update(packed);
            body.writeInt((int) crc.getValue());
            body.write(packed);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        builder.post(new RequestBody() {
            @Override
            public MediaType contentType() {
                return CompressedRequestBody.this.contentType();
            }

            @Override
            public long contentLength() {
                return isStreaming() ? -1L : body.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(body.snapshot());
            }
        });
    }

    /** The payload deflated (raw, where asked for) and XORed with the key. */
    public final byte[] pack(byte[] payload) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutputStream xor = new XorOutputStream(out, getXorKey());
        OutputStream body = shouldCompress()
                ? new DeflaterOutputStream(xor, new Deflater(Deflater.DEFAULT_COMPRESSION, true))
                : xor;
        body.write(payload);
        body.close();
        return out.toByteArray();
    }
}
