/*
 * Resolves an operator code into an operator identifier and reports the default subscription id as
 * text. init must run first; before that, getInstance returns null, and getSimOperator depends on
 * the stored context. getOperator falls back to the SIM's operator code when its argument is
 * empty, then maps it through three groups of decoded codes. Each group yields its own decoded
 * identifier, and a decoded default is returned when no group matches.
 */
package com.cmic.gen.sdk.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.main.module.codec.StringDecoder;
import com.cmic.gen.sdk.subscription.SubscriptionSwitcher;

/**
 * 运营商信息管理类
 */
/*
 * Operator information management class
 */
public class OperatorInfo {
    /*
     * OperatorInfo instance
     */
    @SuppressLint("StaticFieldLeak")
    public static OperatorInfo instance;
    /**
     * Used only to fetch the telephony service in getSimOperator.
     */
    public final Context context;

    /**
     * 方法:构造函数
     *
     * @param context 上下文
     */
    /*
     * Method: constructor
     *
     * @param context context
     */
    public OperatorInfo(Context context) {
        this.context = context;
    }

    public static OperatorInfo getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // Each call replaces the previous instance; there is no guard against repeated or
        // concurrent initialization.
        instance = new OperatorInfo(context);
    }

    /*
     * Maps an operator code to the operator identifier
     */
    private String mapOperatorCode(String operatorCode) {
        // operatorCode must be non-null, because equals is called on it. Groups are tested in
        // order, so a code appearing in two groups takes the first group's identifier.
        if (operatorCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || operatorCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || operatorCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || operatorCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (operatorCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || operatorCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || operatorCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (operatorCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || operatorCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || operatorCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Any code outside the three groups, including an empty string, maps to this default.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 方法:获取运营商标示
     *
     *
     * @return 运营商标示
     */
    public String getOperator(String s) {
        // Both null and empty input trigger the SIM lookup. When no telephony service exists, that
        // lookup returns an empty string, which maps to the default identifier.
        if (TextUtils.isEmpty(s)) {
            s = getSimOperator();
        }
        s = mapOperatorCode(s);
        return s;
    }

    /**
     * 方法：获取当前类型
     *
     * @return 类型值；类型值小于0或获取失败时返回空字符串
     */
    public String getOperatorType() {
        try {
            // The id is read from the switcher's current state. Any exception on the way is
            // printed and yields an empty string.
            int listType = SubscriptionSwitcher.SubscriptionState.getDefaultId(SubscriptionSwitcher.getInstance().getState());
            // Zero is accepted and returned as "0"; a negative id such as -1 falls through to the
            // empty string.
            if (listType >= 0) {
                return Integer.toString(listType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 方法:通过TelephonyManager获取运营商标示
     *
     * @return 运营商标示
     */
    public String getSimOperator() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (telephonyManager != null) {
            String simOperator = telephonyManager.getSimOperator();
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + simOperator);
            return simOperator;
        }
        return "";
    }
}
