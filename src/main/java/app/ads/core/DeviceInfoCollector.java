/*
 * Packs optional string, long, double and int values into an Android Bundle and hands it to
 * ReportTracker.INSTANCE.track under a fixed integer event code. Each Bundle key comes from a
 * StringDecoder.decode call made at the moment the value is stored. There are three Bundle
 * builders, for ten, twelve and fifteen values, each ending with a different code. Each builder
 * has a twin that takes an extra int mask and Object: set bits in the mask force the matching
 * value to null, and null values are left out of the Bundle.
 */
package app.ads.core;

import android.os.Bundle;
import ads.core.ReportTracker;
import app.main.module.codec.StringDecoder;

/**
 * Stateless holder of static methods; no field or instance is shared between calls, so each call
 * builds and sends its own Bundle.
 */
public final class DeviceInfoCollector {

    static {
        // Runs once, when the class is initialised; the decoded result is thrown away, and an
        // exception thrown here would make class initialisation fail, so no method of this class
        // could then run.
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Every builder below ends here, so this is the single point where a code and Bundle reach
     * ReportTracker.
     */
    public static final void logEvent(int code, Bundle bundle) {
        ReportTracker.INSTANCE.track(code, bundle);
    }

    /**
     * Despite their names, the key parameters are stored as values; every Bundle key comes from a
     * decode call, and a null argument adds no entry at all.
     */
    public static final void logEvent(
            String key1, String val1, String key2, Long val2, String key3, String val3,
            String key4, String val4, Double dbl1, Integer int1) {
        // A fresh Bundle per call, so entries never carry over from one event to the next.
        Bundle bundle = new Bundle();
        // If two decode calls ever give the same key, the later put replaces the earlier value, so
        // the order of these statements decides which one is kept.
        if (key1 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key1);
        if (val1 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val1);
        if (key2 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key2);
        // The boxed Long is unboxed by putLong; the null check just before it keeps that from
        // throwing.
        if (val2 != null) bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), val2);
        if (key3 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key3);
        if (val3 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val3);
        if (key4 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key4);
        if (val4 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val4);
        // Double and Integer are likewise unboxed by putDouble and putInt, which is safe only
        // because of their null checks.
        if (dbl1 != null) bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), dbl1);
        if (int1 != null) bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), int1);
        // Ten-value events are always sent with this one code.
        logEvent(84030069, bundle);
    }

    /**
     * Bit n of mask (1, 2, 4 and so on up to 512) nulls the n-th value in order. Example: mask 9
     * is 1 plus 8, so str1 and lon1 become null and the Bundle lacks those two entries. def plays
     * no part in the result.
     */
    public static void logEvent(
            String str1, String str2, String str3, Long lon1, String str4, String str5,
            String str6, String str7, Double dbl2, Integer int2,
            int mask, Object def) {
        // Clearing is done on the local parameter copies, so the caller's own references are not
        // changed.
        if ((mask & 1) != 0) str1 = null;
        if ((mask & 2) != 0) str2 = null;
        if ((mask & 4) != 0) str3 = null;
        if ((mask & 8) != 0) lon1 = null;
        if ((mask & 16) != 0) str4 = null;
        if ((mask & 32) != 0) str5 = null;
        if ((mask & 64) != 0) str6 = null;
        if ((mask & 128) != 0) str7 = null;
        if ((mask & 256) != 0) dbl2 = null;
        if ((mask & 512) != 0) int2 = null;
        // Forwards to the ten-value builder, where the cleared values are skipped by its null
        // checks.
        logEvent(str1, str2, str3, lon1, str4, str5, str6, str7, dbl2, int2);
    }

    /**
     * Same pattern as the ten-value builder with key5 and val5 added; val4 is stored after them,
     * not next to key4.
     */
    public static final void logEvent(
            String key1, String val1, String key2, Long val2, String key3, String val3,
            String key4, String val4, String key5, String val5, Double dbl1, Integer int1) {
        Bundle bundle = new Bundle();
        if (key1 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key1);
        if (val1 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val1);
        if (key2 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key2);
        if (val2 != null) bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), val2);
        if (key3 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key3);
        if (val3 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val3);
        if (key4 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key4);
        if (key5 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key5);
        if (val5 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val5);
        if (val4 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val4);
        if (dbl1 != null) bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), dbl1);
        if (int1 != null) bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), int1);
        // Twelve-value events from this overload use this code.
        logEvent(84024181, bundle);
    }

    /**
     * Twelve masked values use bits 1 through 2048. Example: mask 3072 is 1024 plus 2048, so dbl2
     * and int2 are dropped and only strings and the Long may be sent.
     */
    public static void logEvent(
            String str1, String str2, String str3, Long lon1, String str4, String str5,
            String str6, String str7, String str8, String str9, Double dbl2, Integer int2,
            int mask, Object def) {
        if ((mask & 1) != 0) str1 = null;
        if ((mask & 2) != 0) str2 = null;
        if ((mask & 4) != 0) str3 = null;
        if ((mask & 8) != 0) lon1 = null;
        if ((mask & 16) != 0) str4 = null;
        if ((mask & 32) != 0) str5 = null;
        if ((mask & 64) != 0) str6 = null;
        if ((mask & 128) != 0) str7 = null;
        if ((mask & 256) != 0) str8 = null;
        if ((mask & 512) != 0) str9 = null;
        if ((mask & 1024) != 0) dbl2 = null;
        if ((mask & 2048) != 0) int2 = null;
        // Java picks the twelve-value builder here because the argument count matches, not because
        // of the method name.
        logEvent(str1, str2, str3, lon1, str4, str5, str6, str7, str8, str9, dbl2, int2);
    }

    /**
     * Fifteen values: key6, val6 and key7 are added after key5 and val5, and key7 has no partner
     * value; val4 again comes late, just before the double and int.
     */
    public static final void logEvent(
            String key1, String val1, String key2, Long val2, String key3, String val3,
            String key4, String val4, String key5, String val5,
            String key6, String val6, String key7, Double dbl1, Integer int1) {
        Bundle bundle = new Bundle();
        if (key1 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key1);
        if (val1 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val1);
        if (key2 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key2);
        if (val2 != null) bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), val2);
        if (key3 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key3);
        if (val3 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val3);
        if (key4 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key4);
        if (key5 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key5);
        if (val5 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val5);
        if (key6 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key6);
        if (val6 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val6);
        if (key7 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key7);
        // Stored after the key7 entry; if their decoded keys matched, val4 would be the one kept.
        if (val4 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val4);
        if (dbl1 != null) bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), dbl1);
        if (int1 != null) bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), int1);
        // The fifteen-value logEvent sends this code.
        logEvent(84029813, bundle);
    }

    /**
     * Fifteen bits, 1 through 16384, one for each value in order. Example: mask 8192 nulls only
     * dbl2; mask 0 changes nothing and forwards every argument as given.
     */
    public static void logEvent(
            String str1, String str2, String str3, Long lon1, String str4, String str5,
            String str6, String str7, String str8, String str9,
            String str10, String str11, String str12, Double dbl2, Integer int2,
            int mask, Object def) {
        if ((mask & 1) != 0) str1 = null;
        if ((mask & 2) != 0) str2 = null;
        if ((mask & 4) != 0) str3 = null;
        if ((mask & 8) != 0) lon1 = null;
        if ((mask & 16) != 0) str4 = null;
        if ((mask & 32) != 0) str5 = null;
        if ((mask & 64) != 0) str6 = null;
        if ((mask & 128) != 0) str7 = null;
        if ((mask & 256) != 0) str8 = null;
        if ((mask & 512) != 0) str9 = null;
        if ((mask & 1024) != 0) str10 = null;
        if ((mask & 2048) != 0) str11 = null;
        if ((mask & 4096) != 0) str12 = null;
        // The double and int take the two highest bits, so their positions follow the parameter
        // order rather than the type.
        if ((mask & 8192) != 0) dbl2 = null;
        if ((mask & 16384) != 0) int2 = null;
        // Reaches the fifteen-value logEvent builder, not the logEventAlt one.
        logEvent(str1, str2, str3, lon1, str4, str5, str6, str7, str8, str9, str10, str11, str12, dbl2, int2);
    }

    /**
     * Builds its Bundle the same way as the twelve-value logEvent; the difference lies in the
     * event code sent at the end and in the key values the decode calls return.
     */
    public static final void logEventAlt(
            String key1, String val1, String key2, Long val2, String key3, String val3,
            String key4, String val4, String key5, String val5, Double dbl1, Integer int1) {
        Bundle bundle = new Bundle();
        if (key1 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key1);
        if (val1 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val1);
        if (key2 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key2);
        if (val2 != null) bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), val2);
        if (key3 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key3);
        if (val3 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val3);
        if (key4 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key4);
        if (key5 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key5);
        if (val5 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val5);
        if (val4 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val4);
        if (dbl1 != null) bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), dbl1);
        if (int1 != null) bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), int1);
        // Same twelve-value layout as logEvent, but this code marks it as a separate event.
        logEvent(84020853, bundle);
    }

    /**
     * Same twelve-bit mask scheme as the logEvent twin, but it forwards to logEventAlt, so the
     * event goes out under the other code.
     */
    public static void logEventAlt(
            String str1, String str2, String str3, Long lon1, String str4, String str5,
            String str6, String str7, String str8, String str9, Double dbl2, Integer int2,
            int mask, Object def) {
        if ((mask & 1) != 0) str1 = null;
        if ((mask & 2) != 0) str2 = null;
        if ((mask & 4) != 0) str3 = null;
        if ((mask & 8) != 0) lon1 = null;
        if ((mask & 16) != 0) str4 = null;
        if ((mask & 32) != 0) str5 = null;
        if ((mask & 64) != 0) str6 = null;
        if ((mask & 128) != 0) str7 = null;
        if ((mask & 256) != 0) str8 = null;
        if ((mask & 512) != 0) str9 = null;
        if ((mask & 1024) != 0) dbl2 = null;
        if ((mask & 2048) != 0) int2 = null;
        // Resolves to the twelve-value logEventAlt overload by argument count.
        logEventAlt(str1, str2, str3, lon1, str4, str5, str6, str7, str8, str9, dbl2, int2);
    }

    /**
     * Mirrors the fifteen-value logEvent, including the late val4 and the unpaired key7, and sends
     * its own code.
     */
    public static final void logEventAlt(
            String key1, String val1, String key2, Long val2, String key3, String val3,
            String key4, String val4, String key5, String val5,
            String key6, String val6, String key7, Double dbl1, Integer int1) {
        Bundle bundle = new Bundle();
        if (key1 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key1);
        if (val1 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val1);
        if (key2 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key2);
        if (val2 != null) bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), val2);
        if (key3 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key3);
        if (val3 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val3);
        if (key4 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key4);
        if (key5 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key5);
        if (val5 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val5);
        if (key6 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key6);
        if (val6 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val6);
        if (key7 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key7);
        if (val4 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val4);
        if (dbl1 != null) bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), dbl1);
        if (int1 != null) bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), int1);
        // Sent through the plain logEvent(int, Bundle), so both families share the same route to
        // ReportTracker.
        logEvent(84029557, bundle);
    }

    /**
     * Fifteen-bit mask as in the logEvent twin. Example: mask 16 nulls str4, the fifth value, so
     * the Bundle skips that entry.
     */
    public static void logEventAlt(
            String str1, String str2, String str3, Long lon1, String str4, String str5,
            String str6, String str7, String str8, String str9,
            String str10, String str11, String str12, Double dbl2, Integer int2,
            int mask, Object def) {
        if ((mask & 1) != 0) str1 = null;
        if ((mask & 2) != 0) str2 = null;
        if ((mask & 4) != 0) str3 = null;
        if ((mask & 8) != 0) lon1 = null;
        if ((mask & 16) != 0) str4 = null;
        if ((mask & 32) != 0) str5 = null;
        if ((mask & 64) != 0) str6 = null;
        if ((mask & 128) != 0) str7 = null;
        if ((mask & 256) != 0) str8 = null;
        if ((mask & 512) != 0) str9 = null;
        if ((mask & 1024) != 0) str10 = null;
        if ((mask & 2048) != 0) str11 = null;
        if ((mask & 4096) != 0) str12 = null;
        if ((mask & 8192) != 0) dbl2 = null;
        if ((mask & 16384) != 0) int2 = null;
        // Ends in the fifteen-value logEventAlt, which sends its own event code.
        logEventAlt(str1, str2, str3, lon1, str4, str5, str6, str7, str8, str9, str10, str11, str12, dbl2, int2);
    }
}
