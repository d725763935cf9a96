package app.sdk.account.core.auth.login;

import android.content.Context;
import android.text.TextUtils;
import app.auth.login.flow.AccountSdk;
import app.net.request.AccountRecord;
import app.net.params.BodyInterceptor;
import app.net.params.CacheReader;
import app.net.params.FormRequestFactory;
import app.net.params.HeaderInterceptor;
import app.net.request.async.ResponseBodyReader;
import app.net.params.ResultLoader;
import app.settings.loader.LinkResolver;
import app.net.request.async.ApiClientFactory;
import app.net.request.async.StringResponseParser;
import app.net.client.call.listener.Callback2;
import app.net.client.call.listener.RequestBuilder;
import app.main.module.codec.StringDecoder;

public class AdEventRecorder {
    public Context context;

    public AdEventRecorder(Context mContext) {
        context = mContext;
    }

    public void login(String authCode, int model, String sign, String phone, Callback2<AccountRecord> listener) {
        boolean encrypt = AccountSdk.getConfig().isEnabled();

        RequestBuilder builder = ApiClientFactory.create(context).newBuilder();
        builder.addParam(FormRequestFactory.getBuilder(context));
        builder.setCode(17);
        builder.addParam(FormRequestFactory.createLoginParams(context, model, authCode, sign, phone, encrypt));
        builder.addParam(listener);
        builder.addParam((encrypt) ? new ResultLoader(context, model) : new LinkResolver(context));
        if (!(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sign))) builder.addParam(new BodyInterceptor(context));
        builder.build().execute();
    }

    public void sendCode(String query, int type, Callback2<AccountRecord> listener) {
        if (TextUtils.isEmpty(query)) {
            if (listener != null) {
                listener.onResult(-4113, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        RequestBuilder builder = ApiClientFactory.create(context).newBuilder();
        builder.addParam(FormRequestFactory.getBuilder(context));
        builder.setCode(17);
        builder.addParam(FormRequestFactory.createCodeParams(context, query, type));
        builder.addParam(listener);
        builder.addParam(new ResultLoader(context, type));
        builder.addParam(new CacheReader(context));
        builder.addParam(new BodyInterceptor(context));
        builder.build().execute();
    }

    public void verifyCode(String phone, String code, Callback2<AccountRecord> listener) {
        if (TextUtils.isEmpty(phone)) {
            if (listener != null) {
                listener.onResult(-4113, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(code)) {
            code = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        boolean hasSign = !(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code));
        RequestBuilder builder = ApiClientFactory.create(context).newBuilder();
        builder.addParam(FormRequestFactory.getBuilder(context));
        builder.setCode(17);
        builder.addParam(FormRequestFactory.createVerifyParams(context, phone, code));
        builder.addParam(listener);
        builder.addParam(new ResultLoader(context, 3));
        builder.addParam(new CacheReader(context));
        if (hasSign) builder.addParam(new BodyInterceptor(context));
        builder.build().execute();
    }

    public void checkAccount(String token, Callback2<AccountRecord> listener) {
        System.currentTimeMillis();
        RequestBuilder builder = ApiClientFactory.create(context).newBuilder();
        builder.addParam(FormRequestFactory.getBuilder(context));
        builder.setCode(17);
        builder.addParam(FormRequestFactory.createTokenParams(context, token));
        builder.addParam(listener);
        builder.addParam(new ResultLoader(context, 11));
        if (!(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token))) builder.addParam(new BodyInterceptor(context));
        builder.build().execute();
    }

    public void loginSecure(String response, boolean success, int model, String sign, Callback2<AccountRecord> listener) {
        RequestBuilder builder = ApiClientFactory.create(context).newBuilder();
        builder.addParam(FormRequestFactory.getBuilder(context));
        builder.setCode(17);
        builder.addParam(FormRequestFactory.createSecureParams(context, model, response, success, sign));
        builder.addParam(listener);
        builder.addParam(new ResultLoader(context, model));
        builder.addParam(new CacheReader(context));
        if (!(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sign))) builder.addParam(new BodyInterceptor(context));
        builder.build().execute();
    }

    public void submit(AccountRecord record, Callback2<String> listener) {
        RequestBuilder builder = ApiClientFactory.create(context).newBuilder();
        builder.addParam(FormRequestFactory.createSubmitParams(context));
        builder.setCode(17);
        builder.addParam(FormRequestFactory.createInfoParams(context));
        builder.addParam(listener);
        builder.addParam(new StringResponseParser(context));
        builder.addParam(new CacheReader(context, record));
        builder.build().execute();
    }

    public void fetchInfo(Callback2<AccountRecord> listener) {
        RequestBuilder builder = ApiClientFactory.create(context).newBuilder();
        builder.addParam(FormRequestFactory.getUrl(context));
        builder.setCode(17);
        builder.addParam(FormRequestFactory.createInfoParams(context));
        builder.addParam(listener);
        builder.addParam(new ResponseBodyReader(context));
        builder.addParam(new CacheReader(context));
        builder.addParam(new HeaderInterceptor(context));
        builder.build().execute();
    }

    public void bindAccount(String account, String code, Callback2<AccountRecord> listener) {
        if (TextUtils.isEmpty(account)) {
            if (listener != null) {
                listener.onResult(-4113, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(code)) {
            code = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        boolean hasSign = !(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code));
        RequestBuilder builder = ApiClientFactory.create(context).newBuilder();
        builder.addParam(FormRequestFactory.getBuilder(context));
        builder.setCode(17);
        builder.addParam(FormRequestFactory.createBindAccountParams(context, account, code));
        builder.addParam(listener);
        builder.addParam(new ResultLoader(context, 15));
        builder.addParam(new CacheReader(context));
        if (hasSign) builder.addParam(new BodyInterceptor(context));
        builder.build().execute();
    }

    public void loginDirect(String authCode, int model, String sign, String phone, Callback2<AccountRecord> listener) {
        RequestBuilder builder = ApiClientFactory.create(context).newBuilder();
        builder.addParam(FormRequestFactory.getBuilder(context));
        builder.setCode(17);
        builder.addParam(FormRequestFactory.createDirectLoginParams(context, model, authCode, sign, phone));
        builder.addParam(listener);
        builder.addParam(new LinkResolver(context));
        if (!(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sign))) builder.addParam(new BodyInterceptor(context));
        builder.build().execute();
    }

    public void bindPhone(String phone, String code, Callback2<AccountRecord> listener) {
        if (TextUtils.isEmpty(phone)) {
            if (listener != null) {
                listener.onResult(-4113, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(code)) {
            code = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        boolean hasSign = !(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code));
        RequestBuilder builder = ApiClientFactory.create(context).newBuilder();
        builder.addParam(FormRequestFactory.getBuilder(context));
        builder.setCode(17);
        builder.addParam(FormRequestFactory.createBindParams(context, phone, code));
        builder.addParam(listener);
        builder.addParam(new ResultLoader(context, 14));
        builder.addParam(new CacheReader(context));
        if (hasSign) builder.addParam(new BodyInterceptor(context));
        builder.build().execute();
    }
}
