package app.feed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.analytics.startup.ReflectiveChannelSource;
import app.main.module.codec.StringDecoder;
import app.net.request2.RequestInterceptor;
import data.store.model.LogRecord;

/**
 * A batch of log records posted to the batch queue's address, as the records are kept on file
 * (Java serialization); the user agent carries the channel source's. The content type is hidden.
 */
public class UploadPayload extends RequestInterceptor {
    public final List<LogRecord> records;
    public final String url;
    public final String data;
    public final int kind;
    public final ReflectiveChannelSource source;

    public UploadPayload(List<LogRecord> records, String url, String data, int kind, ReflectiveChannelSource source) {
        this.records = records;
        this.url = url;
        this.data = data;
        this.kind = kind;
        this.source = source;
    }

    /** What the upload is logged under. */
    public String getData() {
        return data;
    }

    @Override
    public HttpUrl getUrl() {
        return HttpUrl.parse(url);
    }

    @Override
    public String getAgentSuffix() {
        return source == null ? null : source.getUserAgent();
    }

    @Override
    public void applyTo(Request.Builder builder) {
        builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), serialize(records)));
    }

    /** The records as the file store writes them: one serialized list. */
    public static byte[] serialize(List<? extends Serializable> records) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream objects = new ObjectOutputStream(out)) {
            objects.writeObject(new ArrayList<>(records));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
