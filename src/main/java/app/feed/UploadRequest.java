package app.feed;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.analytics.startup.ReflectiveChannelSource;
import app.main.module.codec.StringDecoder;
import app.net.request2.RequestInterceptor;

/**
 * Posts a batch of analytics events (serialized as the file store keeps them) to the event
 * address, which is hidden, as is the content type; the user agent carries the channel source's.
 */
public class UploadRequest extends RequestInterceptor {
    public final Context context;
    public final ReflectiveChannelSource source;
    public final BatchRequest request;
    public final int retry;

    public UploadRequest(Context context, ReflectiveChannelSource source, BatchRequest request, int retry) {
        this.context = context;
        this.source = source;
        this.request = request;
        this.retry = retry;
    }

    /** The app id the batch is sent under, which the upload is logged by. */
    public String getKey() {
        return request.appId;
    }

    @Override
    public HttpUrl getUrl() {
        return HttpUrl.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getAgentSuffix() {
        return source == null ? null : source.getUserAgent();
    }

    @Override
    public void applyTo(Request.Builder builder) {
        builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                UploadPayload.serialize(request.records)));
    }
}
