/*
 * Sends a JSON request and turns the reply into a typed result. The method builds a payload from
 * an optional provider object and a caller block, hex-encodes it, and optionally signs it into a
 * header. It then sends it through the shared PrefsStore and checks the HTTP status, the body and
 * a numeric result code. Every failure becomes a DataException with its own negative code. The
 * public static signer and provider are read once per call, so they can be set or replaced between
 * calls.
 */
package app.net.http2;

import android.util.ArrayMap;
import android.util.Log;

import com.weldeza.stepcount.mine.net.DataException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

public final class SignedRequest {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG = false;

    static {
        // Evaluated for their side effects only; the results are unused.
        StringDecoder.decode(new byte[]{}, new byte[]{});
        new HashMap<>();
    }

    /**
     * Signs the hex-encoded request payload.
     * A non-null result is sent along as a request header.
     */
    public static Function1<? super String, String> signer = null;

    public static Function0<? extends JSONObject> provider = null;

    public static final void setProvider(Function0<? extends JSONObject> provider) {
        SignedRequest.provider = provider;
    }

    public static final boolean isDebug() {
        return DEBUG;
    }

    /**
     * Returns the adapted value only when the HTTP status is 200, the body parses as JSON, and its
     * code field equals 1. For example, a 404 throws DataException(-993, "404"). A reply without a
     * code field reads as 0 and is thrown as DataException(0, message).
     */
    public static final <T> T request(String url, Function1<? super JSONObject, Unit> payloadBlock, Function1<Object, ? extends T> adaption) {
        try {
            JSONObject payload = new JSONObject();
            // Copies the field to a local once, so a concurrent setProvider call cannot change it
            // between the null check and the call.
            Function0<? extends JSONObject> currentProvider = provider;
            if (currentProvider != null) {
                JSONObject option = currentProvider.invoke();
                if (option != null) {
                    if (DEBUG) {
                        Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + option);
                    }
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), option);
                }
            }
            // Runs after the provider's object is added, so the caller's block can read it or
            // overwrite the same key.
            payloadBlock.invoke(payload);
            if (DEBUG) {
                Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + payload);
            }
            byte[] bytes = payload.toString().getBytes(Charsets.UTF_8);
            // The hex form is used twice: as input to the signer and appended to the URL.
            String sig = HexUtil.bytesToHex(bytes);
            ArrayMap<String, String> headers = new ArrayMap<>();
            Function1<? super String, String> mapper = signer;
            if (mapper != null) {
                String realSig = mapper.invoke(StringDecoder.decode(new byte[]{}, new byte[]{}) + sig);
                if (realSig != null) {
                    if (DEBUG) {
                        Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + realSig);
                    }
                    // The header is added only when a signer is set and returns non-null.
                    // Otherwise the request goes out with no headers.
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), realSig);
                }
            }
            String urlPart = StringDecoder.decode(new byte[]{}, new byte[]{});
            String fullUrl = url + urlPart + sig;
            if (DEBUG) {
                Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + fullUrl);
            }
            PrefsStore.Entry entry;
            try {
                long currentTimeMillis = System.currentTimeMillis();
                PrefsStore store = PrefsStore.getInstance();
                // The payload is serialized again for the body and was not changed since the hex
                // step, so body and URL describe the same JSON.
                byte[] requestBody = payload.toString().getBytes(Charsets.UTF_8);
                entry = store.fetch(fullUrl, requestBody, 1, headers);
                if (entry == null) {
                    // A null entry from the store is reported as -996.
                    throw new DataException(-996, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (DEBUG) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - currentTimeMillis));
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException raised while fetching becomes -998, with its message
                // appended.
                throw new DataException(-998, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
            if (DEBUG) {
                Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.status);
            }
            int status = entry.status;
            if (status != 200) {
                throw new DataException(-993, String.valueOf(entry.status));
            }
            String responseText;
            try {
                // Keeps the UnsupportedEncodingException handler below valid.
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                if (DEBUG) {
                    String tag = TAG;
                    StringBuilder sb = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    byte[] logBody = entry.body;
                    Log.e(tag, sb.append(logBody != null ? logBody.toString() : null).toString());
                }
                byte[] body = entry.body;
                if (body == null) {
                    // A 200 reply with no body is reported as -997.
                    throw new DataException(-997, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                responseText = new String(body, Charsets.UTF_8);
            } catch (UnsupportedEncodingException e) {
                throw new DataException(-995, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            try {
                // Malformed JSON throws JSONException, which the handler below maps to -995.
                JSONObject data = new JSONObject(responseText);
                int code = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String info = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (DEBUG) {
                    Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + info + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseText + "]");
                }
                switch (code) {
                    case 1:
                        // A success code whose data key is absent or null is reported as -994, the
                        // same code used when the adapter returns null.
                        Object dataValue = data.opt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (dataValue == null) {
                            throw new DataException(-994, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // A JSON object gets the info string added before the adapter sees it.
                        // Other value types are passed through unchanged.
                        if (dataValue instanceof JSONObject) {
                            ((JSONObject) dataValue).put(StringDecoder.decode(new byte[]{}, new byte[]{}), info);
                        }
                        T adapted = adaption.invoke(dataValue);
                        if (adapted == null) {
                            throw new DataException(-994, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return adapted;
                    case 44007:
                        // Posts true to the shared expired flag, then falls through to throw
                        // DataException(44007, message) like any other unknown code.
                        BooleanLiveData.expired.postValue(true);
                        break;
                }
                throw new DataException(code, data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            } catch (JSONException e) {
                throw new DataException(-995, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable throwable) {
            // The catch covers every Throwable, including the DataExceptions thrown above, and
            // rethrows each one unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
