package app.auth.login.flow;

import android.content.Context;
import android.os.Bundle;

import app.auth.login.flow.handler.AppConfig;
import app.auth.login.flow.handler.LoginFlowBase;
import app.auth.login.flow.handler.Reporter;
import app.auth.login.flow.handler.ResultCallback;

/**
 * The account SDK's hooks that the request layer reports to: a listener told of errors the
 * server answers with, and a recorder of request events. Both stay unset until the account part
 * sets them.
 */
public final class AccountSdk {

    public interface ErrorListener {
        void onError(Context context, int code, String message);
    }

    public interface EventRecorder {
        void log(int eventId, Bundle bundle);
    }

    private static volatile AccountSdk instance;

    public final Context context;
    public final AppConfig appConfig;
    public final Reporter reporter;
    public final ResultCallback resultCallback;
    public final LoginFlowBase loginFlow;

    private AccountSdk(Builder builder) {
        context = builder.context;
        appConfig = builder.appConfig;
        reporter = builder.reporter;
        resultCallback = builder.resultCallback;
        loginFlow = builder.loginFlow;
    }

    /** The account SDK's protocol version, the one the parser gives each account record. */
    public static int getVersion() {
        return 1;
    }

    public static AccountSdk getInstance() {
        return instance;
    }

    /** The app config the account part set up, or null before it did. */
    public static AppConfig getConfig() {
        AccountSdk sdk = instance;
        return sdk == null ? null : sdk.appConfig;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /** Sets the account SDK up for the app: build() makes it the one getInstance answers. */
    public static final class Builder {
        final Context context;
        AppConfig appConfig;
        Reporter reporter;
        ResultCallback resultCallback;
        LoginFlowBase loginFlow;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setAppConfig(AppConfig config) {
            appConfig = config;
            return this;
        }

        public Builder setReporter(Reporter value) {
            reporter = value;
            return this;
        }

        public Builder setResultCallback(ResultCallback value) {
            resultCallback = value;
            return this;
        }

        public Builder setLoginFlow(LoginFlowBase value) {
            loginFlow = value;
            return this;
        }

        public AccountSdk build() {
            AccountSdk sdk = new AccountSdk(this);
            instance = sdk;
            return sdk;
        }
    }

    private static volatile ErrorListener listener;
    private static volatile EventRecorder recorder;

    public static ErrorListener getListener() {
        return listener;
    }

    public static void setListener(ErrorListener errorListener) {
        listener = errorListener;
    }

    public static EventRecorder getRecorder() {
        return recorder;
    }

    public static void setRecorder(EventRecorder eventRecorder) {
        recorder = eventRecorder;
    }
}
