package app.feed;

import android.content.Context;

import okhttp3.Response;

import app.net.Response2;
import response.BaseResponseHandler;

/** The event address's answer to a batch: taken (0) when the status is a success, -2 otherwise. */
public class StatusResponse extends BaseResponseHandler<StatusResponse> {
    public final Context context;
    public final BatchRequest request;

    public StatusResponse(Context context, BatchRequest request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public Response2<StatusResponse> convert(Response res) {
        if (!res.isSuccessful()) {
            return new Response2<>(-2, res.code());
        }
        Response2<StatusResponse> response = new Response2<>(this);
        response.httpCode = res.code();
        return response;
    }
}
