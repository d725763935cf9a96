package app.net.http2;

import android.util.ArrayMap;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends a request through the shared OkHttp client ({@link HttpClients#getClient()}) and hands
 * back the reply's status and body. Method 1 posts the body, any other method is a GET.
 * A request that gets no reply gives null; a malformed URL throws IllegalArgumentException.
 */
public final class PrefsStore {

    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static volatile PrefsStore instance;

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    public Entry fetch(String url, byte[] body, int method, ArrayMap<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (method == METHOD_POST) {
            builder.post(RequestBody.create(body == null ? new byte[0] : body, JSON));
        } else {
            builder.get();
        }
        try (Response response = HttpClients.execute(HttpClients.getClient(), builder.build())) {
            Entry entry = new Entry();
            entry.status = response.code();
            ResponseBody responseBody = response.body();
            entry.body = responseBody != null ? responseBody.bytes() : null;
            return entry;
        } catch (IOException e) {
            return null;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            return null;
        }
    }

    public static final class Entry {
        public int status;
        public byte[] body;
    }
}
