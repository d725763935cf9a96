package support;

import android.content.Context;

import okhttp3.HttpUrl;

import app.cache.CacheTask;
import app.net.request2.RequestInterceptor;

/**
 * A cloud task's request: it asks the task's address (CacheTask.getCachedKey: the config's, a
 * stored or the built-in one) for the task's items.
 */
public class Fetcher extends RequestInterceptor {

    public final Context context;
    public final CacheTask task;
    public final CacheTask.Request request;

    public Fetcher(Context context, CacheTask task, CacheTask.Request request) {
        this.context = context;
        this.task = task;
        this.request = request;
    }

    @Override
    public HttpUrl getUrl() {
        return HttpUrl.parse(task.getCachedKey());
    }
}
