/*
 * Static helpers that each read one stored value from PrefsStore, building every key and default
 * at call time with StringDecoder.decode, and reduce it to an int, a string with a caller
 * fallback, an expiry check or a boolean. Boolean results come from equality or substring tests
 * against a decoded constant, and the boolean parameter only chooses which default is supplied to
 * the read. The class holds no state of its own, so calls may come in any order.
 */
package com.cmic.gen.sdk.config;

import android.text.TextUtils;

import com.cmic.gen.sdk.log.PrefsStore;

import app.main.module.codec.StringDecoder;

public class SdkConfig2 {
    /**
     * The caller's value goes in the default position of PrefsStore.getInt, as the fallbacks do in
     * the other reads.
     */
    public static int readIntSetting(int i) {
        return PrefsStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), i);
    }

    public static String readStringSetting(String str) {
        String value = PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // TextUtils.isEmpty is true for both null and "", so a stored empty string also yields
        // str; for example, a stored "" returns the argument unchanged.
        return TextUtils.isEmpty(value) ? str : value;
    }

    public static boolean isExpired() {
        // The fallback is 0L, and any real current time is at least 0, so the result is true
        // whenever the store returns that fallback.
        return System.currentTimeMillis() >= PrefsStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static boolean isSourceMatched(boolean z) {
        String defaultValue = !z ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        // Calling equals on the decoded constant rather than on the read value means a null from
        // getString gives false instead of throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue));
    }

    public static int readIntSettingOrZero(int i) {
        // Same read shape as readIntSetting, with the caller's int as the fallback.
        return PrefsStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), i);
    }

    public static String readStringSettingOrDefault(String str) {
        String value = PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        return TextUtils.isEmpty(value) ? str : value;
    }

    public static boolean isSourceMismatched(boolean z) {
        // Same comparison shape as isSourceMatched: the negated flag picks the default, and the
        // test is equality.
        String defaultValue = !z ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue));
    }

    public static String readEmptyFallbackSetting(String str) {
        // The fallback here is "" rather than null, but isEmpty handles both alike, so the result
        // matches the null-default readers.
        String value = PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return TextUtils.isEmpty(value) ? str : value;
    }

    // True when either of the two stored settings matches its expected value.
    public static boolean isSourceNeitherMatched(boolean z) {
        String defaultValue = !z ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        // The || short-circuits, so the second read happens only when the first comparison fails,
        // and both reads share one default.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue)) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue));
    }

    public static boolean containsSetting(boolean z) {
        String defaultValue = z ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        // This is a substring test, not equality, so any stored value containing the decoded text
        // passes.
        return PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue).contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean containsSettingOrEmpty(boolean z) {
        String defaultValue = z ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        return PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue).contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSelectedSourceMatched(boolean z) {
        // Unlike the earlier readers, the flag is not negated here, so z true selects the first
        // decoded default.
        String defaultValue = z ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue));
    }
}
