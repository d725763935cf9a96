/*
 * Turns ad report fields into analytics Bundles by position. Each method picks an event id and one
 * of three name lists, and pack pairs the i-th name with the i-th value. The lists differ in
 * length (10, 12 and 15 names) and in order, so each method's argument order must match its list
 * exactly: a value passed in the wrong slot is stored under the wrong key. Both click methods
 * share one event id but pack different name lists.
 */
package ads.core;

import android.os.Bundle;

/**
 * The ad reports' events: each packs its non-null values into a Bundle under the names of its
 * fields and hands it to {@link AnalyticsEvents#dispatch}. The methods are the Kotlin
 * default-arguments bridges the reports call; the fields they leave out arrive as null.
 */
public final class EventBundles {

    /**
     * Event ids for AnalyticsEvents.dispatch, running from 1 to 9. EVENT_CLICK is shared by
     * sendClickEvent and buildClickEvent.
     */
    public static final int EVENT_LOAD = 1;
    public static final int EVENT_IMPRESSION = 2;
    public static final int EVENT_CLICK = 3;
    public static final int EVENT_SHOW = 4;
    public static final int EVENT_CLOSE = 5;
    public static final int EVENT_RESULT = 6;
    public static final int EVENT_DETAIL = 7;
    public static final int EVENT_COMPLETE = 8;
    public static final int EVENT_FULL = 9;

    /**
     * Key names for the 10-value result and load reports, in the order their methods pass values.
     */
    private static final String[] SHORT = {"traceId", "placement", "source", "duration", "code", "extra", "oaid", "result", "extra2", "extra3"};
    /**
     * Key names for the 12-value detail, click, show and close reports, which carry network, ad
     * type, price and bidding fields.
     */
    private static final String[] DETAIL = {"traceId", "placement", "source", "duration", "ritId", "adn", "adType", "result", "extra", "oaid", "ecpm", "bidding"};
    /**
     * Key names for the 15-value complete, full, impression and long click reports, which add
     * extra2 to extra4 between oaid and ecpm.
     */
    private static final String[] LONG = {"traceId", "placement", "source", "duration", "ritId", "adn", "adType", "result", "extra", "oaid", "extra2", "extra3", "extra4", "ecpm", "bidding"};

    private EventBundles() { }

    /**
     * Walks both arrays only up to the shorter length, so surplus names or values are ignored. A
     * null value leaves its key out entirely. Long, Double and Integer keep their numeric type,
     * and anything else is stored as its String.valueOf text. For example, pack(SHORT, "t1", null,
     * "s", 5L) gives traceId "t1", source "s" and duration 5L, with no placement key.
     */
    public static Bundle pack(String[] names, Object... values) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < names.length && i < values.length; i++) {
            Object v = values[i];
            if (v == null) continue;
            if (v instanceof Long) bundle.putLong(names[i], (Long) v);
            else if (v instanceof Double) bundle.putDouble(names[i], (Double) v);
            else if (v instanceof Integer) bundle.putInt(names[i], (Integer) v);
            else bundle.putString(names[i], String.valueOf(v));
        }
        return bundle;
    }

    /**
     * Sent under the result id; buildLoadEvent below packs the same ten fields under the load id.
     */
    public static void sendEvent(String traceId, String placement, String source, Long duration, String code, String extra, String oaid, String result, String extra2, String extra3, int mask, Object unused) {
        AnalyticsEvents.dispatch(EVENT_RESULT, pack(SHORT, traceId, placement, source, duration, code, extra, oaid, result, extra2, extra3));
    }

    public static void buildLoadEvent(String traceId, String placement, String source, Long duration, String code, String extra, String oaid, String result, String extra2, String extra3, int mask, Object unused) {
        AnalyticsEvents.dispatch(EVENT_LOAD, pack(SHORT, traceId, placement, source, duration, code, extra, oaid, result, extra2, extra3));
    }

    /**
     * Price arrives as a Double and bidding as an Integer, so pack stores them with putDouble and
     * putInt rather than as text.
     */
    public static void sendDetailEvent(String traceId, String placement, String source, Long duration, String ritId, String adn, String adType, String result, String extra, String oaid, Double ecpm, Integer bidding, int mask, Object unused) {
        AnalyticsEvents.dispatch(EVENT_DETAIL, pack(DETAIL, traceId, placement, source, duration, ritId, adn, adType, result, extra, oaid, ecpm, bidding));
    }

    public static void sendClickEvent(String traceId, String placement, String source, Long duration, String ritId, String adn, String adType, String result, String extra, String oaid, Double ecpm, Integer bidding, int mask, Object unused) {
        AnalyticsEvents.dispatch(EVENT_CLICK, pack(DETAIL, traceId, placement, source, duration, ritId, adn, adType, result, extra, oaid, ecpm, bidding));
    }

    public static void buildShowEvent(String traceId, String placement, String source, Long duration, String ritId, String adn, String adType, String result, String extra, String oaid, Double ecpm, Integer bidding, int mask, Object unused) {
        AnalyticsEvents.dispatch(EVENT_SHOW, pack(DETAIL, traceId, placement, source, duration, ritId, adn, adType, result, extra, oaid, ecpm, bidding));
    }

    public static void buildCloseEvent(String traceId, String placement, String source, Long duration, String ritId, String adn, String adType, String result, String extra, String oaid, Double ecpm, Integer bidding, int mask, Object unused) {
        AnalyticsEvents.dispatch(EVENT_CLOSE, pack(DETAIL, traceId, placement, source, duration, ritId, adn, adType, result, extra, oaid, ecpm, bidding));
    }

    /**
     * The extra2 to extra4 arguments sit between oaid and ecpm here, following the LONG order
     * rather than the SHORT one.
     */
    public static void sendCompleteEvent(String traceId, String placement, String source, Long duration, String ritId, String adn, String adType, String result, String extra, String oaid, String extra2, String extra3, String extra4, Double ecpm, Integer bidding, int mask, Object unused) {
        AnalyticsEvents.dispatch(EVENT_COMPLETE, pack(LONG, traceId, placement, source, duration, ritId, adn, adType, result, extra, oaid, extra2, extra3, extra4, ecpm, bidding));
    }

    public static void sendFullEvent(String traceId, String placement, String source, Long duration, String ritId, String adn, String adType, String result, String extra, String oaid, String extra2, String extra3, String extra4, Double ecpm, Integer bidding, int mask, Object unused) {
        AnalyticsEvents.dispatch(EVENT_FULL, pack(LONG, traceId, placement, source, duration, ritId, adn, adType, result, extra, oaid, extra2, extra3, extra4, ecpm, bidding));
    }

    public static void buildImpressionEvent(String traceId, String placement, String source, Long duration, String ritId, String adn, String adType, String result, String extra, String oaid, String extra2, String extra3, String extra4, Double ecpm, Integer bidding, int mask, Object unused) {
        AnalyticsEvents.dispatch(EVENT_IMPRESSION, pack(LONG, traceId, placement, source, duration, ritId, adn, adType, result, extra, oaid, extra2, extra3, extra4, ecpm, bidding));
    }

    public static void buildClickEvent(String traceId, String placement, String source, Long duration, String ritId, String adn, String adType, String result, String extra, String oaid, String extra2, String extra3, String extra4, Double ecpm, Integer bidding, int mask, Object unused) {
        AnalyticsEvents.dispatch(EVENT_CLICK, pack(LONG, traceId, placement, source, duration, ritId, adn, adType, result, extra, oaid, extra2, extra3, extra4, ecpm, bidding));
    }
}
