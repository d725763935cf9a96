package support;

import android.content.Context;

import java.util.List;

import okhttp3.HttpUrl;

import app.cache.CacheTask;
import app.cache2.SwitchConfig;
import app.main.module.codec.StringDecoder;

/** The switch task's request: the task's address asked for the switches named, each as a parameter (whose name is hidden). */
public final class CompassListener extends Fetcher {

    public final List<SwitchConfig> switches;

    public CompassListener(Context context, CacheTask task, CacheTask.Request request, List<SwitchConfig> switches) {
        super(context, task, request);
        this.switches = switches;
    }

    @Override
    public HttpUrl getUrl() {
        HttpUrl url = super.getUrl();
        if (url == null) {
            return null;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (SwitchConfig config : switches) {
            builder.addQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.name);
        }
        return builder.build();
    }
}
