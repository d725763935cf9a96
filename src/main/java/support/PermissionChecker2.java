package support;

import android.content.Context;

import java.nio.ByteBuffer;

import okhttp3.Response;

import app.cache.CacheTask;
import app.cache2.Entry;
import app.cache2.ResponseBuffer;
import app.net.Response2;
import response.BaseResponseHandler;

/**
 * Reads a cloud task's answer (a ResponseBuffer): its items go to the stored values
 * (ActivityWrapper) and the answer is how many there were, or -1 when its code says it holds none.
 */
public class PermissionChecker2 extends BaseResponseHandler<Integer> {

    public final Context context;
    public final CacheTask.Request request;

    public PermissionChecker2(Context context, CacheTask.Request request) {
        this.context = context;
        this.request = request;
    }

    /** Stores the answer's items; their count, or -1 when the answer's code is not 0. */
    public static int storeAnswer(byte[] bytes) {
        ResponseBuffer root = ResponseBuffer.getRootAs(ByteBuffer.wrap(bytes));
        if (root.readCode() != 0) {
            return -1;
        }
        int count = root.readCount();
        for (int i = 0; i < count; i++) {
            Entry entry = root.getEntry(i);
            ActivityWrapper.putString(entry.getKey(), entry.getValue());
        }
        return count;
    }

    @Override
    public Response2<Integer> convert(Response res) {
        if (!res.isSuccessful()) {
            return new Response2<>(-2, res.code());
        }
        try {
            Response2<Integer> response = new Response2<>(storeAnswer(res.body().bytes()));
            response.httpCode = res.code();
            return response;
        } catch (Exception e) {
            return new Response2<>(-3, res.code(), e);
        }
    }
}
