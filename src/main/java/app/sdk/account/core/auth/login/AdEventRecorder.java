/*
 * Builds and starts asynchronous account requests for sign-in, verification codes, account checks
 * and binding, each through a fresh RequestBuilder from ApiClientFactory. Every method follows one
 * order: a key from FormRequestFactory, the constant 17, a request body from FormRequestFactory,
 * the caller's listener, then one or more handler objects, and finally build().execute(). The only
 * shared state is the Context given at construction, which every factory call and handler
 * receives. The four methods that check input report a failure to the listener with code -4113 and
 * return before any request is built; other results arrive later through the Callback2 listener.
 */
package app.sdk.account.core.auth.login;

import android.content.Context;
import android.text.TextUtils;
import app.auth.login.flow.AccountSdk;
import app.net.request.AccountRecord;
import app.net.params.SessionTokenCodec;
import app.net.params.CacheReader;
import app.net.params.FormRequestFactory;
import app.net.params.PrefsStore;
import app.net.params.ConnectivityHelper;
import app.net.request.async.ApiClientFactory;
import app.net.request.async.StringResponseParser;
import app.net.client.call.listener.Callback2;
import app.net.client.call.listener.RequestBuilder;
import app.main.module.codec.StringDecoder;

public class AdEventRecorder {
    /**
     * Public and mutable, so each request uses whatever Context this field holds when the method
     * is called.
     */
    public Context context;

    public AdEventRecorder(Context mContext) {
        context = mContext;
    }

    public void login(String authCode, int model, String sign, String phone, Callback2<AccountRecord> listener) {
        // Read from the SDK config on every call; it is passed into buildRequestWithFlag and also
        // picks which handler is added below.
        boolean encrypt = AccountSdk.getConfig().isEnabled();

        RequestBuilder builder = ApiClientFactory.create(context).builder();
        builder.with(FormRequestFactory.getAppKey(context));
        builder.with(17);
        builder.with(FormRequestFactory.buildRequestWithFlag(context, model, authCode, sign, phone, encrypt));
        builder.with(listener);
        // With the flag on, the handler is the app.net.params.StringDecoder keyed by model; with
        // it off, ConnectivityHelper, the same handler loginDirect always uses.
        builder.with((encrypt) ? new app.net.params.StringDecoder(context, model) : new ConnectivityHelper(context));
        // This StringDecoder is the imported app.main.module.codec class, not the handler class
        // above; SessionTokenCodec is attached only when sign differs from the value it decodes
        // from two empty arrays.
        if (!(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sign))) builder.with(new SessionTokenCodec(context));
        builder.build().execute();
    }

    /**
     * An empty or null query stops here with no request; if the listener is null the rejection is
     * silent. The type argument goes both into the body and into the handler, and
     * SessionTokenCodec is attached unconditionally, unlike the sign-dependent methods.
     */
    public void sendCode(String query, int type, Callback2<AccountRecord> listener) {
        if (TextUtils.isEmpty(query)) {
            if (listener != null) {
                listener.onError(-4113, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        RequestBuilder builder = ApiClientFactory.create(context).builder();
        builder.with(FormRequestFactory.getAppKey(context));
        builder.with(17);
        builder.with(FormRequestFactory.buildCodeRequest(context, query, type));
        builder.with(listener);
        builder.with(new app.net.params.StringDecoder(context, type));
        builder.with(new CacheReader(context));
        builder.with(new SessionTokenCodec(context));
        builder.build().execute();
    }

    public void verifyCode(String phone, String code, Callback2<AccountRecord> listener) {
        if (TextUtils.isEmpty(phone)) {
            if (listener != null) {
                listener.onError(-4113, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // An empty or null code is replaced by the decoded fixed value, so hasSign comes out false
        // and no SessionTokenCodec is attached; any other code that differs from that value
        // attaches it.
        if (TextUtils.isEmpty(code)) {
            code = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        boolean hasSign = !(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code));
        RequestBuilder builder = ApiClientFactory.create(context).builder();
        builder.with(FormRequestFactory.getAppKey(context));
        builder.with(17);
        builder.with(FormRequestFactory.buildAuthRequest(context, phone, code));
        builder.with(listener);
        // Handler keyed by the fixed number 3; checkAccount, bindPhone and bindAccount pass 11, 14
        // and 15 in this same position.
        builder.with(new app.net.params.StringDecoder(context, 3));
        builder.with(new CacheReader(context));
        if (hasSign) builder.with(new SessionTokenCodec(context));
        builder.build().execute();
    }

    /**
     * No input check: the token goes straight into buildSimpleRequest, no CacheReader is added,
     * and SessionTokenCodec is added only when the token differs from the decoded fixed value.
     */
    public void checkAccount(String token, Callback2<AccountRecord> listener) {
        System.currentTimeMillis();
        RequestBuilder builder = ApiClientFactory.create(context).builder();
        builder.with(FormRequestFactory.getAppKey(context));
        builder.with(17);
        builder.with(FormRequestFactory.buildSimpleRequest(context, token));
        builder.with(listener);
        builder.with(new app.net.params.StringDecoder(context, 11));
        if (!(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token))) builder.with(new SessionTokenCodec(context));
        builder.build().execute();
    }

    /**
     * Carries an earlier response text and success flag into buildFlaggedRequest; unlike login it
     * ignores the config flag and always uses the handler keyed by model plus a CacheReader.
     */
    public void loginSecure(String response, boolean success, int model, String sign, Callback2<AccountRecord> listener) {
        RequestBuilder builder = ApiClientFactory.create(context).builder();
        builder.with(FormRequestFactory.getAppKey(context));
        builder.with(17);
        builder.with(FormRequestFactory.buildFlaggedRequest(context, model, response, success, sign));
        builder.with(listener);
        builder.with(new app.net.params.StringDecoder(context, model));
        builder.with(new CacheReader(context));
        if (!(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sign))) builder.with(new SessionTokenCodec(context));
        builder.build().execute();
    }

    /**
     * Differs from the others in three ways: getHeaderKey instead of getAppKey, a String listener
     * paired with StringResponseParser, and a CacheReader built around the given record. The body
     * comes from createBody and takes no method arguments.
     */
    public void submit(AccountRecord record, Callback2<String> listener) {
        RequestBuilder builder = ApiClientFactory.create(context).builder();
        builder.with(FormRequestFactory.getHeaderKey(context));
        builder.with(17);
        builder.with(FormRequestFactory.createBody(context));
        builder.with(listener);
        builder.with(new StringResponseParser(context));
        builder.with(new CacheReader(context, record));
        builder.build().execute();
    }

    /**
     * Takes nothing but the listener; it starts from getSecret and is the only method that adds a
     * PrefsStore, placed after ConnectivityHelper and CacheReader.
     */
    public void fetchInfo(Callback2<AccountRecord> listener) {
        RequestBuilder builder = ApiClientFactory.create(context).builder();
        builder.with(FormRequestFactory.getSecret(context));
        builder.with(17);
        builder.with(FormRequestFactory.createBody(context));
        builder.with(listener);
        builder.with(new ConnectivityHelper(context));
        builder.with(new CacheReader(context));
        builder.with(new PrefsStore(context));
        builder.build().execute();
    }

    /**
     * Same account check, empty-code substitution and codec rule as verifyCode, but the body comes
     * from buildTokenRequest and the handler is keyed 15.
     */
    public void bindAccount(String account, String code, Callback2<AccountRecord> listener) {
        if (TextUtils.isEmpty(account)) {
            if (listener != null) {
                listener.onError(-4113, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(code)) {
            code = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        boolean hasSign = !(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code));
        RequestBuilder builder = ApiClientFactory.create(context).builder();
        builder.with(FormRequestFactory.getAppKey(context));
        builder.with(17);
        builder.with(FormRequestFactory.buildTokenRequest(context, account, code));
        builder.with(listener);
        builder.with(new app.net.params.StringDecoder(context, 15));
        builder.with(new CacheReader(context));
        if (hasSign) builder.with(new SessionTokenCodec(context));
        builder.build().execute();
    }

    /**
     * Same arguments as login but never reads the config flag: the body comes from buildRequest,
     * the handler is always ConnectivityHelper, and no CacheReader is added.
     */
    public void loginDirect(String authCode, int model, String sign, String phone, Callback2<AccountRecord> listener) {
        RequestBuilder builder = ApiClientFactory.create(context).builder();
        builder.with(FormRequestFactory.getAppKey(context));
        builder.with(17);
        builder.with(FormRequestFactory.buildRequest(context, model, authCode, sign, phone));
        builder.with(listener);
        builder.with(new ConnectivityHelper(context));
        if (!(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sign))) builder.with(new SessionTokenCodec(context));
        builder.build().execute();
    }

    /**
     * Mirrors verifyCode step for step except that the body comes from buildVerifyRequest and the
     * handler is keyed 14.
     */
    public void bindPhone(String phone, String code, Callback2<AccountRecord> listener) {
        if (TextUtils.isEmpty(phone)) {
            if (listener != null) {
                listener.onError(-4113, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(code)) {
            code = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        boolean hasSign = !(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code));
        RequestBuilder builder = ApiClientFactory.create(context).builder();
        builder.with(FormRequestFactory.getAppKey(context));
        builder.with(17);
        builder.with(FormRequestFactory.buildVerifyRequest(context, phone, code));
        builder.with(listener);
        builder.with(new app.net.params.StringDecoder(context, 14));
        builder.with(new CacheReader(context));
        if (hasSign) builder.with(new SessionTokenCodec(context));
        builder.build().execute();
    }
}
