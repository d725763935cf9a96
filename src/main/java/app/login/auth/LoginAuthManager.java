/*
 * Drives a one-tap phone-number login through the JVerification SDK and keeps access state in
 * static flags plus a cached state/time pair in CacheStore. initAuth is the entry point: it
 * returns unless the cloud setting allows login and neither the ADB check nor Logger3's block
 * check fires, then initialises the SDK if needed and reaches startAuth directly or through
 * onInitResult. startAuth builds the auth page with setupAuthUi and opens it, and the SDK's result
 * arrives in callbackLogin, where code 6000 hands the token to loginWithToken and every other code
 * is only logged. checkEnabled and isAuthValid read the flags and the CacheStore values that
 * resetCache zeroes after fetchAccount succeeds.
 */
package app.login.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import com.weldeza.stepcount.mine.R;

import ads.core.AnalyticsEvents;
import ads.core.events.AdEventSink;
import ads.core.registry.AdHub;
import app.internal.cloud.config.CloudSettings;
import app.core.feature.login.CacheStore;
import app.main.module.codec.StringDecoder;
import app.screen.ScreenSize;
import app.auth.login.flow.handler.LoginHandler;
import app.auth.login.flow.handler.LoginListener;
import app.net.request.AccountRecord;
import lib.auth.login.flow.session.AdEventRecorder;
import app.net.client.call.listener.Callback2;
import apk.channel.reader.AppContext;
import app.device.util.DeviceIntegrityChecker;

public final class LoginAuthManager {
    /**
     * Both flags are static, so every instance shares them and the instance setters below write
     * the shared value; forceEnabled short-circuits checkEnabled, while enabled short-circuits
     * isAuthValid and is what isEnabled returns.
     */
    public static boolean forceEnabled = false, enabled = false;
    public static final LoginAuthManager INSTANCE;

    static {
        // The results of these two decode calls are discarded; they run once, before INSTANCE is
        // assigned.
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        INSTANCE = new LoginAuthManager();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel, using the application context's
     * density: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    public final int dpToPx(int dpValue) {
        float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * Inverse of dpToPx with the same rounding, but on the given context: 2340 px at density 3.0
     * gives 780 + 0.5, cast to 780.
     */
    public int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5F);
    }

    /**
     * Returns the stored AccountRecord's token; with no record it calls register with a null
     * listener and still returns null for this call, and a null context or any exception from the
     * recorder also yields null.
     */
    public String getToken() {
        Context context = AppContext.getContext();
        if (context == null) {
            return null;
        }
        String token = null;
        try {
            AccountRecord record = AdEventRecorder.getRecord(AppContext.getContext());
            if (record == null) {
                AdEventRecorder.register(AppContext.getContext(), (LoginListener) null);
            } else {
                token = record.token;
            }
        } catch (Exception e) {
        }

        return token;
    }

    /**
     * The activity must still be alive because setupAuthUi creates views with it, and setupAuthUi
     * runs before loginAuth so the custom page config is set when the page opens.
     */
    public void startAuth(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, 130046, null);
            setupAuthUi(activity);
            JVerificationInterface.loginAuth(AppContext.getContext(), true, (i, s, operator) -> LoginAuthManager.callbackLogin(activity, i, s, operator), new AuthPageEventListener() {
                @Override
                public void onEvent(int i, String s) {
                    // Only page event 8 is logged; every other event is ignored.
                    if (i == 8) {
                        AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, 130046, null);
                    }
                }
            });
        }
    }


    /**
     * Logs an event, gets a handler from the factory with type 8, puts the token in a Bundle under
     * a decoded key and starts the login; any Throwable is swallowed, so the caller gets no signal
     * of failure.
     */
    public void loginWithToken(Activity activity, String token) {
        try {
            AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, 130046, null);
            LoginHandler callbacks = LoginHandler.LoginHandlerFactory.create(activity, 8);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            LoginListener listener = new LoginListener() {
                public void onPreLogin(int index) {
                    Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                }

                public void onPrePrepare(int index) {
                }

                public void onPrepareFinish() {
                }

                // Logger3 is told of the success before the analytics event is sent; a failure
                // only sends its event.
                public void onLoginSuccess(AccountRecord record) {
                    Logger3.INSTANCE.logSuccess();

                    AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, 130046, null);
                }

                public void onLoginFailed(int code, String errorMsg) {
                    AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, 130046, null);
                }
            };
            callbacks.login(bundle, listener);
        } catch (Throwable e) {
        }
    }

    /**
     * Zeroing both values makes isAuthValid return false unless enabled is set, since the current
     * time is always at least 0, and makes checkEnabled(0) fall through to isFarFuture(0), which
     * is false.
     */
    public synchronized void resetCache(Context context) {
        CacheStore.INSTANCE.setCachedState(0);
        CacheStore.INSTANCE.setCachedBootTime(0L);
    }

    /**
     * A null context does nothing and no callback fires; otherwise onStart, onFinish and onError
     * are forwarded to the listener only when it is non-null.
     */
    public void fetchAccount(Context c, final FetchCallback listener) {
        if (c != null) {
            AdEventRecorder.requestAccount(c.getApplicationContext(), new Callback2<String>() {
                public void onStart() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }

                public void onFinish() {
                    if (listener != null) {
                        listener.onFinish();
                    }

                }

                public void onError(int code, String e) {
                    if (listener != null) {
                        listener.onError(code, e);
                    }

                }

                // PrefsStore is cleared only from the registration's onLoginSuccess, while the
                // cache reset and the listener's onSuccess follow the register call whatever its
                // outcome.
                public void onSuccess(String content) {
                    AdEventRecorder.register(c.getApplicationContext(), new LoginListener() {
                        public void onPreLogin(int index) {
                        }

                        public void onPrePrepare(int index) {
                        }

                        public void onPrepareFinish() {
                        }

                        public void onLoginSuccess(AccountRecord record) {
                            PrefsStore.getInstance().clear();
                        }

                        public void onLoginFailed(int errorCode, String errorMsg) {
                        }
                    });
                    LoginAuthManager.INSTANCE.resetCache(c);
                    if (listener != null) {
                        listener.onSuccess(content);
                    }

                }
            });
        }

    }

    public void setForceEnabled(boolean enabled) {
        forceEnabled = enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    // Whether the member server's last signed answer found the rights valid (the VIP sync sets it
    // from that answer) and whether an Alipay payment reported success; stored only, no check reads them.
    public static boolean authValid, authed;

    /**
     * An instance method that writes the shared static field.
     */
    public void setAuthValid(boolean value) {
        authValid = value;
    }

    public static void setAuthed(boolean value) {
        authed = value;
    }

    // More than ten years ahead counts as never expiring.
    public boolean isFarFuture(long supplier) {
        // The threshold is 3650 days × 86,400,000 ms = 315,360,000,000 ms; a timestamp in the past
        // gives a negative difference and so returns false.
        return supplier - System.currentTimeMillis() > 315360000000L;
    }

    // Uses 0 as the expiry time when bit 0 of the mask is set.
    public static boolean checkEnabledDefault(LoginAuthManager manager, long expireTime, int mask, Object marker) {
        // With mask 1 the call becomes checkEnabled(0), which falls back to the cached time; with
        // mask 2 the given expireTime is checked.
        return manager.checkEnabled((mask & 1) != 0 ? 0L : expireTime);
    }

    /**
     * forceEnabled wins outright; a non-zero expireTime is tested directly, and 0 falls back to
     * CacheStore's cached time, so an expiry one year ahead or a cached time of 0 both give false.
     */
    public boolean checkEnabled(long expireTime) {
        if (forceEnabled) {
            return true;
        }
        if (expireTime != 0L) {
            return isFarFuture(expireTime);
        }
        return isFarFuture(CacheStore.INSTANCE.getCachedBootTime());
    }


    public void setupAuthUi(Activity activity) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        // The full screen height in pixels is converted to dp with pxToDp before it reaches
        // setDialogTheme.
        int dialogHeight = activity.getResources().getDisplayMetrics().heightPixels;
        builder.setDialogTheme(pxToDp(AppContext.getContext(), (float) dialogHeight), 345, 0, 0, true);
        ImageView loadingView = new ImageView(activity);
        loadingView.setImageResource(R.drawable.loadingIcon);
        // -2 is WRAP_CONTENT and rule 13 is CENTER_IN_PARENT, so the loading icon sits centred at
        // its own size.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(13);
        loadingView.setLayoutParams(lp);
        Toast hint = new Toast(AppContext.getContext());
        // Duration 0 is Toast.LENGTH_SHORT; the toast uses a custom TextView with white text and
        // 17, Gravity.CENTER, places it mid-screen.
        hint.setDuration(0);
        TextView view = new TextView(AppContext.getContext());
        view.setBackgroundResource(R.drawable.toastBackground);
        view.setTextColor(-1);
        view.setTextSize(15.0F);
        view.setPadding(30, 20, 30, 20);
        view.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        hint.setView(view);
        hint.setGravity(17, 0, 0);
        // Pivot type 1 with 0.5 turns the icon about its own centre, one full turn per second,
        // repeating without end because of -1.
        Animation rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(1000L);
        // The two app privacy links take their targets from the AdEventSink found in AdHub, and
        // the loading view and hint toast built above are attached here.
        builder.setAuthBGImgPath(StringDecoder.decode(new byte[]{}, new byte[]{})).setNavColor(ContextCompat.getColor(AppContext.getContext(), R.color.navColor)).setLoadingView(loadingView, rotateAnimation).setLogoHidden(true).setNumberColor(-3289155).setNumberTextBold(true).setNumberSize(28).setNumFieldOffsetY(37).setSloganTextColor(-4013374).setSloganTextSize(14).setSloganOffsetY(190).setLogBtnImgPath(StringDecoder.decode(new byte[]{}, new byte[]{})).setLogBtnHeight(50).setLogBtnTextBold(true).setLogBtnTextSize(16).setLogBtnTextColor(-1).setLogBtnOffsetY(121).setPrivacyCheckboxSize(26).setCheckedImgPath(StringDecoder.decode(new byte[]{}, new byte[]{})).setUncheckedImgPath(StringDecoder.decode(new byte[]{}, new byte[]{})).setPrivacyWithBookTitleMark(true).setPrivacyTopOffsetY(238).setPrivacyOffsetX(36).setPrivacyTextSize(11).enableHintToast(true, hint).setPrivacyTextCenterGravity(true).setPrivacyText(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).setAppPrivacyOne(StringDecoder.decode(new byte[]{}, new byte[]{}), AdHub.INSTANCE.get(AdEventSink.class).getPrivacySlot()).setAppPrivacyTwo(StringDecoder.decode(new byte[]{}, new byte[]{}), AdHub.INSTANCE.get(AdEventSink.class).getAgreementSlot()).setAppPrivacyColor(ContextCompat.getColor(AppContext.getContext(), R.color.colorRes5), ContextCompat.getColor(AppContext.getContext(), R.color.privacyColor2));
        ImageView customView = new ImageView(activity);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-2, -2);
        // The close icon is pinned top-right with 10 dp of top and right margin, converted with
        // dpToPx; -1 is RelativeLayout.TRUE for each rule.
        lp1.setMargins(0, this.dpToPx(10), this.dpToPx(10), 0);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        customView.setLayoutParams(lp1);
        customView.setImageResource(R.drawable.closeIcon);
        // Clicking the close icon goes to onCloseClick, which only logs an event.
        builder.addCustomView(customView, true, LoginAuthManager::onCloseClick);
        JVerifyUIConfig uiConfig = builder.build();
        // The same built config is passed for both arguments.
        JVerificationInterface.setCustomUIWithConfig(uiConfig, uiConfig);
        AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094, null);
    }

    /**
     * A null context, any exception or an AssertionError all report false.
     */
    public boolean hasAccount() {
        try {
            Context c = AppContext.getContext();
            if (c == null) {
                return false;
            }

            return AdEventRecorder.getRecord(AppContext.getContext()) != null;
        } catch (Exception | AssertionError e) {
            return false;
        }
    }

    /**
     * Unlike hasAccount, the record must also not be expired; errors leave active false.
     */
    public boolean hasActiveAccount() {
        boolean active = false;
        try {
            AccountRecord record = AdEventRecorder.getRecord(AppContext.getContext());
            if (record != null && !record.isExpired()) {
                active = true;
            }
        } catch (Exception | AssertionError e) {
        }
        return active;
    }

    /**
     * enabled short-circuits to true; otherwise the cached time acts as an expiry, and only a time
     * still in the future together with cached state 1 gives true.
     */
    public boolean isAuthValid() {
        if (enabled) {
            return true;
        } else {
            long expireTime = CacheStore.INSTANCE.getCachedBootTime();
            if (System.currentTimeMillis() >= expireTime) {
                return false;
            } else {
                int state = CacheStore.INSTANCE.getCachedState();
                return state == 1;
            }
        }
    }


    /**
     * The SDK must be initialised before loginAuth can run, so when it is not yet ready startAuth
     * is deferred to the init callback.
     */
    public void initAuth(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!CloudSettings.Companion.isEnabledByCloud()) {
            return;
        }
        if (!DeviceIntegrityChecker.isAdbEnabled() && !Logger3.INSTANCE.isBlocked()) {
            if (!JVerificationInterface.isInitSuccess()) {
                JVerificationInterface.init(AppContext.getContext(), (i, s) -> LoginAuthManager.onInitResult(activity, i, s));
            } else {
                this.startAuth(activity);
            }

        }
    }

    // 8000: SDK initialised successfully
    public static void onInitResult(Activity activity, int code, String msg) {
        // Any other init code is dropped without a retry, so no auth page opens.
        if (8000 == code) {
            INSTANCE.startAuth(activity);
        }

    }


    // 6000 delivers the login token; other codes are only tracked
    public static void callbackLogin(Activity activity, int code, String content, String operator) {
        String eventName;
        String valueName;
        String keyName;
        int buttonPosition;
        // 6000 returns early after the token login; 2016 and 6002 set a value name and share one
        // last argument, while the default case logs with no value name and a different last
        // argument.
        switch (code) {
            case 6000:
                INSTANCE.loginWithToken(activity, content);
                return;
            case 2016:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                valueName = StringDecoder.decode(new byte[]{}, new byte[]{});
                keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
                buttonPosition = 129982;
                break;
            case 6002:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                valueName = StringDecoder.decode(new byte[]{}, new byte[]{});
                keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
                buttonPosition = 129982;
                break;
            default:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                valueName = null;
                keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
                buttonPosition = 130046;
        }

        AnalyticsEvents.logEvent$default(eventName, null, null, null, null, null, valueName, null, null, null, keyName, null, null, null, null, null, null, buttonPosition, null);
    }

    public static void onCloseClick(Context c, View content) {
        // Both arguments are ignored; the method only logs an event.
        AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262142, null);
    }
}
