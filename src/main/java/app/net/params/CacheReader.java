package app.net.params;

import android.content.Context;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.n.account.core.exception.AuthFailureError;

import app.analytics.events.RequestSigner;
import app.net.client.call.listener.Codec;
import app.net.request.AccountRecord;
import app.net.request.account.session.AdEventRecorder;

/**
 * Signs an account request for the signed-in account (or the one it was given): the request's
 * form is signed with the account (RequestSigner.signWithAccount) and the signature goes out as
 * the request's cookie (RequestSigner's values are cookie values). A request without an account,
 * or one that can't be signed, goes out as it was.
 */
public class CacheReader implements Codec<Request, Response> {

    private final Context context;
    private final AccountRecord record;

    public CacheReader(Context context) {
        this(context, null);
    }

    public CacheReader(Context context, AccountRecord record) {
        this.context = context.getApplicationContext();
        this.record = record;
    }

    @Override
    public Request encode(Request request) {
        AccountRecord account = record != null ? record : AdEventRecorder.load(context);
        RequestBody body = request.body();
        if (account == null || body == null) {
            return null;
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            String signature = RequestSigner.signWithAccount(context, account, buffer.readUtf8());
            if (signature == null) {
                return null;
            }
            return request.newBuilder().header("Cookie", signature).build();
        } catch (AuthFailureError | java.io.IOException e) {
            return null;
        }
    }

    @Override
    public Response decode(Response response) {
        return null;
    }
}
