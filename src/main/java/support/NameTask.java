package support;

import android.content.Context;

import okhttp3.Response;

import app.cache.CacheTask;
import app.net.Response2;
import response.BaseResponseHandler;

/** Reads the switch task's answer: its switch values go to the stored values; true when it held them (code 0). */
public final class NameTask extends BaseResponseHandler<Boolean> {

    public final Context context;
    public final CacheTask.Request request;

    public NameTask(Context context, CacheTask.Request request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public Response2<Boolean> convert(Response res) {
        if (!res.isSuccessful()) {
            return new Response2<>(-2, res.code());
        }
        try {
            Response2<Boolean> response = new Response2<>(PermissionChecker2.storeAnswer(res.body().bytes()) >= 0);
            response.httpCode = res.code();
            return response;
        } catch (Exception e) {
            return new Response2<>(-3, res.code(), e);
        }
    }
}
