/*
 * Assembles OkHttp form bodies for account calls. Each method writes a fixed run of key/value
 * pairs: the keys come from StringDecoder, and the values are the caller's arguments, an action or
 * type number, and sometimes a timestamp, nonce or SDK version. Every builder ends with
 * RequestParams.addCommonParams, so the shared fields follow the method's own fields in the
 * encoded body. Methods that draw a nonce pass that same string to SettingsStore.getSigner().sign
 * before the shared fields are added. The four getters at the end each join the configured version
 * with a decoded suffix.
 */
package app.net.params;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import app.auth.login.flow.AccountSdk;
import app.analytics.events.RequestParams;
import app.main.module.codec.StringDecoder;

/**
 * Builds form request bodies for API calls.
 * Most requests carry a random nonce that is handed to the signer before the common parameters are added.
 */
public class FormRequestFactory {

    /** Creates a form request body that holds only the common parameters */
    public static RequestBody createBody(Context context) {
        // The result of addCommonParams is built directly, so that call must hand back a builder;
        // the body holds only the shared fields.
        return RequestParams.addCommonParams(context, new FormBody.Builder()).build();
    }

    /** Creates a request with action, identifier, secret and share uid */
    public static RequestBody buildRequest(Context context, int action, String identifier, String secret, String shareUid) {
        // A new nonce is drawn on each call, and that one string is both written into the body and
        // given to the signer, so both uses must keep reading this variable.
        String nonce = RequestParams.randomString(16);

        // The action travels as text, so action 5 becomes "5"; FormBody keeps pairs in insertion
        // order, so action, secret and nonce lead the body.
        FormBody.Builder builder = new FormBody.Builder()
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(action))
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), secret)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce);
        // identifier and shareUid get no emptiness check, so callers must pass non-null values
        // because OkHttp throws on a null form value.
        builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), identifier);
        builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), shareUid);

        // The signer receives exactly the nonce string already written into the body above.
        SettingsStore.getSigner().sign(nonce);

        // The return value is dropped here, so the shared fields must land in this same builder to
        // reach build below.
        RequestParams.addCommonParams(context, builder);

        return builder.build();
    }

    /** Creates a request with type and timestamp; the optional fields are added only when they are not empty */
    public static RequestBody buildFullRequest(Context context, int type, String identification,
                                               String email, String password, String auth,
                                               String encryptedToken, String token, boolean verificationCode) {
        // Unlike the nonce-based builders, this one draws no nonce and calls no signer; the type
        // and the current time in milliseconds lead the body.
        FormBody.Builder builder = new FormBody.Builder()
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(type))
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        // TextUtils.isEmpty treats null and "" alike, so either one skips the field instead of
        // reaching OkHttp.
        if (!TextUtils.isEmpty(identification)) {
            builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), identification);
        }

        if (!TextUtils.isEmpty(email)) {
            // The same email value is written twice, under two decoded keys, one after the other.
            builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), email);
            builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), email);
        }

        // Password and auth are added only as a pair: if either is null or empty, both are
        // dropped, so a password with an empty auth adds nothing.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(auth)) {
            builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), auth);
        }

        // The token pair follows the same both-or-neither rule.
        if (!TextUtils.isEmpty(encryptedToken) && !TextUtils.isEmpty(token)) {
            builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedToken);
            builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            // This check sits inside the token block, so verificationCode has no effect when
            // either token is missing; the value sent is a decoded constant, not the boolean's
            // text.
            if (verificationCode) {
                builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // The shared fields come after whatever optional pairs were added above.
        RequestParams.addCommonParams(context, builder);

        return builder.build();
    }

    /** Creates a request with verification flag */
    public static RequestBody buildRequestWithFlag(Context context, int action, String identifier,
                                                   String secret, String shareUid, boolean verificationFlag) {
        String nonce = RequestParams.randomString(16);

        FormBody.Builder builder = new FormBody.Builder()
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(action))
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), secret)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce);
        builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), identifier);
        builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), shareUid);

        // A set flag appends one decoded constant pair after shareUid and before signing; with the
        // flag clear, the body has the same pairs as buildRequest.
        if (verificationFlag) {
            builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        SettingsStore.getSigner().sign(nonce);

        RequestParams.addCommonParams(context, builder);

        return builder.build();
    }

    /** Creates a request with optional flag, auth and token */
    public static RequestBody buildFlaggedRequest(Context context, int action, String auth,
                                                  boolean flagged, String token) {
        String nonce = RequestParams.randomString(16);

        // Here the token comes before the nonce and auth comes after it; none of the four values
        // is checked, so a null auth or token makes OkHttp throw.
        FormBody.Builder builder = new FormBody.Builder()
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(action))
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), token)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), auth);

        // flagged adds one decoded constant pair, not the text of the boolean.
        if (flagged) {
            builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        SettingsStore.getSigner().sign(nonce);

        RequestParams.addCommonParams(context, builder);

        return builder.build();
    }

    /** Creates a simple request with fixed action 11 and auth */
    public static RequestBody buildSimpleRequest(Context context, String auth) {
        String nonce = RequestParams.randomString(16);

        // The leading value is fixed, since String.valueOf(11) always yields "11".
        FormBody.Builder builder = new FormBody.Builder()
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(11))
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), auth)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce);

        SettingsStore.getSigner().sign(nonce);

        RequestParams.addCommonParams(context, builder);

        return builder.build();
    }

    /** Creates a request with auth string and numeric code */
    public static RequestBody buildCodeRequest(Context context, String auth, int code) {
        String nonce = RequestParams.randomString(16);

        // The code argument fills the leading field, so code 7 puts the value "7" there.
        FormBody.Builder builder = new FormBody.Builder()
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code))
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), auth)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce);

        SettingsStore.getSigner().sign(nonce);

        RequestParams.addCommonParams(context, builder);

        return builder.build();
    }

    /** Creates a request with fixed action 3, auth, token, timestamp and SDK version */
    public static RequestBody buildAuthRequest(Context context, String auth, String token) {
        String nonce = RequestParams.randomString(16);

        // OkHttp rejects null form values, so a null auth is sent as an empty string; token has no
        // such guard and must be non-null.
        if (auth == null) auth = "";

        // The timestamp is read while the body is built, so two calls moments apart carry
        // different values; AccountSdk.getVersion is turned into text with String.valueOf.
        FormBody.Builder builder = new FormBody.Builder()
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(3))
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), auth)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), token)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()))
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(AccountSdk.getVersion()));

        SettingsStore.getSigner().sign(nonce);

        RequestParams.addCommonParams(context, builder);

        return builder.build();
    }

    /** Creates a request with fixed action 15, auth, token, timestamp and SDK version */
    public static RequestBody buildTokenRequest(Context context, String auth, String token) {
        String nonce = RequestParams.randomString(16);

        // Same null-to-empty rule as buildAuthRequest; the two bodies differ only in the leading
        // number, 15 here and 3 there.
        if (auth == null) auth = "";

        FormBody.Builder builder = new FormBody.Builder()
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(15))
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), auth)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), token)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()))
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(AccountSdk.getVersion()));

        SettingsStore.getSigner().sign(nonce);

        RequestParams.addCommonParams(context, builder);

        return builder.build();
    }

    /** Creates a request with fixed action 14, verification token, update token, timestamp and SDK version */
    public static RequestBody buildVerifyRequest(Context context, String verifyToken, String updateToken) {
        String nonce = RequestParams.randomString(16);

        // Neither token is guarded against null, unlike auth in the two builders above, so both
        // must be non-null.
        FormBody.Builder builder = new FormBody.Builder()
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(14))
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), verifyToken)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), updateToken)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()))
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce)
                .add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(AccountSdk.getVersion()));

        SettingsStore.getSigner().sign(nonce);

        RequestParams.addCommonParams(context, builder);

        return builder.build();
    }

    public static final String getAppKey(Context context) {
        // The configured version is read on every call rather than cached, so a config change
        // shows up at once; the result is that version followed by a decoded suffix.
        return AccountSdk.getConfig().getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static final String getHeaderKey(Context context) {
        // Same shape as getAppKey: the configured version first, then a decoded suffix.
        return AccountSdk.getConfig().getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static final String getSecret(Context context) {
        // Same shape as getAppKey: the configured version first, then a decoded suffix.
        return AccountSdk.getConfig().getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static final String getAppSecret(Context context) {
        // Same shape as getAppKey: the configured version first, then a decoded suffix.
        return AccountSdk.getConfig().getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
