package app.net.request2;

import android.content.Context;

/**
 * A posted request whose answer comes packed: it starts with the request's magic byte and its
 * payload is deflated and XORed with the request's key (read by response.CacheResponseParser).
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
}
