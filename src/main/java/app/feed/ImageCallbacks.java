package app.feed;

import okhttp3.Response;

import app.net.Response2;
import response.BaseResponseHandler;

/** Reads an answer's body as text (its only reading): an error status is -2, an unreadable body -3. */
public class ImageCallbacks<T> extends BaseResponseHandler<T> {

    @SuppressWarnings("unchecked")
    @Override
    public Response2<T> convert(Response res) {
        if (!res.isSuccessful()) {
            return new Response2<>(-2, res.code());
        }
        try {
            Response2<T> response = new Response2<>((T) res.body().string());
            response.httpCode = res.code();
            return response;
        } catch (Exception e) {
            return new Response2<>(-3, res.code(), e);
        }
    }
}
