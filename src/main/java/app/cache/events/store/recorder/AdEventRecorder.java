/*
 * Builds a recorder for one ad event. At construction it captures a formatted event id, the start
 * time, the current activity's info, and the app's package and version name. When the pkg argument
 * is non-empty, the constructor also logs several records through LogFacade and may report through
 * Codes. process sends an outgoing payload string to one of three rewrites. Each rewrite finds a
 * JSON section, fills in the metadata keys it lacks through toJsonString, and splices it back in
 * place. The nested Registry passes recorders across Intents or string keys through two static
 * maps, and each take removes the entry it returns.
 */
package app.cache.events.store.recorder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import device.info.util.Codes;
import app.cache.events.store.logging.EventSink;
import app.cache.store2.LogFacade;
import app.cache.events.store.support.DeviceCheck;
import app.drawable.FileLogger;
import app.drawable.ReportBuilder;
import app.cache4.LogRequest;

/**
 * Besides its own fields, the constructor assigns the inherited context, versionName and adType,
 * and toJsonString and getVersionName read versionName back.
 */
public class AdEventRecorder extends LogRequest {

    /**
     * These five values are the delimiters the rewrites search for. If MARKER_A is absent, process
     * uses rewriteTagged; otherwise it uses rewriteMarked. MARKER_B is the split delimiter in
     * rewriteTagged and the separator placed before any appended section. MARKER_C and TAG_D begin
     * the sections, and QUOTE ends a marked section.
     */
    public static final String MARKER_A = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String MARKER_B = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String MARKER_C = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String TAG_D = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String QUOTE = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * The KEY_ constants are the JSON keys that toJsonString fills only when the object lacks
     * them.
     */
    public static final String KEY_OS = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_DEVICE = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_SDK = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_PACKAGE = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    static {
        // decoded value is discarded
        StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    public static final String KEY_VERSION = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_TIME = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_META = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_CONTENT = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_ACTIVITY = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    static {
        // decoded value is discarded
        StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    /**
     * Payloads that start with this value go to rewritePrefixed, which puts PREFIX back on the
     * front of its result.
     */
    public static final String PREFIX = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Set once by formatEvent, and also written by buildMeta under KEY_CONTENT.
     */
    public final String eventId;
    /**
     * The flag passed to EventSink is true when pkg is empty.
     */
    public final EventSink chain;
    /**
     * Stays empty until the PackageInfo lookup succeeds. formatEvent on the eventId line runs
     * earlier, so it receives this empty value.
     */
    public String packageName = "";
    /**
     * elapsedRealtime is monotonic since boot, so wall-clock changes do not shift it. toMap
     * reports it as a decimal string.
     */
    public final long startTime;
    /**
     * May be null. Every use here tests for null and falls back to a decoded constant.
     */
    public final ActivityInfo activityInfo;
    /**
     * These three flags change only through their setters.
     */
    public boolean recordEnabled = false;
    public final String tag;
    public boolean sampled = false;
    public boolean warnFlag = false;
    /**
     * Stays null if getApplicationContext throws, because the assignment happens inside the try.
     */
    public Context appContext = null;

    public AdEventRecorder(Context context, String eventId, String pkg) {
        // The sink is created before anything else, ahead of any logging.
        chain = new EventSink(context, TextUtils.isEmpty(pkg));
        this.eventId = formatEvent(eventId, packageName);
        startTime = SystemClock.elapsedRealtime();
        // The result of this call is discarded.
        DeviceCheck.getSdkInfo();
        activityInfo = DeviceCheck.getActivityInfo(context);
        // tag and the inherited adType both hold the raw pkg value, which may be null or empty.
        this.tag = adType = pkg;

        // Every LogFacade call in this block receives this as the record. That is why the block
        // runs after eventId and activityInfo are set.
        if (!TextUtils.isEmpty(pkg)) {
            String str = pkg + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + this.eventId;
            LogFacade.logWarningRecord(this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), str);
            LogFacade.logWarningRecord(this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    activityInfo != null ? activityInfo.name + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + activityInfo.launchMode : StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));

            // The signature is read through the recorder itself and logged as a warning value.
            String signature = DeviceCheck.getSignature(this);
            LogFacade.logWarningRecord(this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), signature);

            LogFacade.logWarningRecord(this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        // On any failure the error is logged and construction goes on. packageName stays empty and
        // versionName keeps its inherited value.
        try {
            this.context = appContext = context.getApplicationContext();
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            packageName = pi.packageName;
        } catch (Exception e) {
            FileLogger.logError(e);
        }

        // This second pkg-guarded block runs after the package lookup, so the entries it records
        // see the updated packageName.
        if (!TextUtils.isEmpty(pkg)) {
            String sdkStr = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + DeviceCheck.getSdkInfo();
            LogFacade.recordEntry(this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), sdkStr);

            String uptimeVal = "" + SystemClock.elapsedRealtime();
            LogFacade.logWarningRecord(this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), uptimeVal);

            // recordStart gets both ids: the raw eventId argument and the formatted this.eventId.
            LogFacade.recordStart(context, this, eventId, this.eventId);
        }

        // Reporting needs a non-empty pkg and Codes to be enabled. It passes appContext, which may
        // be null.
        if (!TextUtils.isEmpty(pkg) && Codes.getInstance().isEnabled()) {
            Codes.getInstance().report(this, appContext, true, 2);
        }
    }

    /**
     * Mutates the passed object and adds only the keys it lacks, so values already present win.
     * For example, an object that already holds KEY_TIME keeps that time. A null obj throws on the
     * first has call. The catch then logs it and returns a decoded fallback string instead of
     * obj.toString().
     */
    public String toJsonString(JSONObject obj) {
        try {
            if (!obj.has(KEY_OS)) obj.put(KEY_OS, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            if (!obj.has(KEY_DEVICE)) obj.put(KEY_DEVICE, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            if (!obj.has(KEY_SDK)) obj.put(KEY_SDK, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            if (!obj.has(KEY_PACKAGE)) obj.put(KEY_PACKAGE, packageName);
            if (!obj.has(KEY_VERSION)) obj.put(KEY_VERSION, versionName);
            if (!obj.has(KEY_TIME)) obj.put(KEY_TIME, System.currentTimeMillis());
            if (!obj.has(KEY_META)) obj.put(KEY_META, buildMeta());
            if (!obj.has(KEY_ACTIVITY)) obj.put(KEY_ACTIVITY,
                    activityInfo != null ? activityInfo.name + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + activityInfo.launchMode : StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            return obj.toString();
        } catch (Throwable e) {
            String objStr = String.valueOf(obj);
            LogFacade.recordError(this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), e, objStr);
            FileLogger.logError(e);
            return obj != null ? obj.toString() : StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
        }
    }

    /**
     * Null arguments become empty strings before formatting. The first format is unwrapped and
     * then formatted a second time. Two separate currentTimeMillis reads and a random UUID make
     * each result differ. Any Throwable, such as a format mismatch, returns the precomputed
     * fallback.
     */
    public static String formatEvent(String renderType, String adNetworkName) {
        String fallback = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        try {
            Locale locale = Locale.getDefault();
            String unwrapped = DeviceCheck.unwrap(String.format(locale, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), renderType != null ? renderType : "", adNetworkName != null ? adNetworkName : "", System.currentTimeMillis(), UUID.randomUUID().toString()));
            return String.format(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), unwrapped, System.currentTimeMillis());
        } catch (Throwable e) {
            return fallback;
        }
    }

    public final String rewritePrefixed(String input) {
        try {
            // The JSON is taken to start after the first 19 characters. Shorter input throws, and
            // the catch returns the input unchanged.
            String jsonPart = input.substring(19);
            JSONObject root = new JSONObject(jsonPart);
            // optString returns an empty string for a missing key. convertJson then throws on it,
            // so the whole payload comes back unchanged.
            String content = root.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            // The nested content is parsed, filled in, and stored back as a string value, not as a
            // nested object.
            root.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), convertJson(content));
            return PREFIX + root.toString();
        } catch (Throwable e) {
            return input;
        }
    }

    /**
     * If put fails, the exception is swallowed and an empty meta object is returned.
     */
    public final JSONObject buildMeta() {
        JSONObject meta = new JSONObject();
        try { meta.put(KEY_CONTENT, eventId); } catch (Throwable e) { }
        return meta;
    }

    public final String rewriteTagged(String input) {
        try {
            // findToken splits with String.split, so MARKER_B is treated as a regular expression.
            String token = findToken(input, MARKER_B, TAG_D);
            String output;
            // With no tagged section present, a new one made only of defaults is appended after
            // MARKER_B, with an empty closing delimiter.
            if (TextUtils.isEmpty(token)) {
                output = input + MARKER_B + wrap(TAG_D, "");
            } else {
                // indexOf finds the first occurrence of the token's text, and only that occurrence
                // is replaced.
                int idx = input.indexOf(token);
                String before = input.substring(0, idx);
                String after = input.substring(idx + token.length());
                String replaced = rewriteWrapped(token, TAG_D, "");
                output = before + replaced + after;
            }
            return output;
        } catch (Throwable e) {
            LogFacade.recordError(this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), e, input);
            return input;
        }
    }

    public final String rewriteMarked(String input) {
        try {
            // Splitting on MARKER_A removes that delimiter from the parts. The part that starts
            // with MARKER_C becomes the section to rewrite.
            String token = findToken(input, MARKER_A, MARKER_C);
            String output;
            if (TextUtils.isEmpty(token)) {
                // The appended section is made of MARKER_B, MARKER_C, a JSON object of defaults,
                // and QUOTE.
                output = input + MARKER_B + wrap(MARKER_C, QUOTE);
            } else {
                // rewriteWrapped strips a QUOTE-long suffix, so the token is made to end with
                // QUOTE first. If the adjusted text does not occur in the input, indexOf returns
                // -1. substring then throws, and the catch returns the input unchanged.
                String adjusted = token.endsWith(QUOTE) ? token : token + QUOTE;
                int idx = input.indexOf(adjusted);
                String before = input.substring(0, idx);
                String after = input.substring(idx + adjusted.length());
                String replaced = rewriteWrapped(adjusted, MARKER_C, QUOTE);
                output = before + replaced + after;
            }
            return output;
        } catch (Throwable e) {
            LogFacade.recordError(this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), e, input);
            return input;
        }
    }

    /**
     * Builds a section from a fresh object, so it holds only the defaults toJsonString adds.
     */
    public final String wrap(String marker, String wrapper) {
        return marker + toJsonString(new JSONObject()) + wrapper;
    }

    /**
     * Throws on null. process already returns early for null or empty input.
     */
    public final boolean lacksMarker(String input) {
        return !input.contains(MARKER_A);
    }

    /**
     * Returns null for empty input or when no part matches, and skips empty parts. The delimiter
     * is a regular expression.
     */
    public final String findToken(String input, String delimiter, String marker) {
        if (TextUtils.isEmpty(input)) return null;
        String[] parts = input.split(delimiter);
        for (String part : parts) {
            if (!TextUtils.isEmpty(part) && part.startsWith(marker)) return part;
        }
        return null;
    }

    public final String convertJson(String raw) throws JSONException {
        JSONObject root = new JSONObject(raw);
        return toJsonString(root);
    }

    /**
     * The caller must pass a section that begins with marker and ends with delimiter. Given marker
     * length m and delimiter length d, the body is the characters from m up to length minus d.
     */
    public final String rewriteWrapped(String section, String marker, String delimiter) throws JSONException {
        String json = section.substring(marker.length());
        String body = json.substring(0, json.length() - delimiter.length());
        boolean quoted = false;
        JSONObject root;
        // A body wrapped in QUOTE on both ends is unwrapped for parsing. The same quoting is then
        // put back around the rewritten JSON.
        if (body.length() >= 2 && body.startsWith(QUOTE) && body.endsWith(QUOTE)) {
            quoted = true;
            root = new JSONObject(body.substring(1, body.length() - 1));
        } else {
            root = new JSONObject(body);
        }
        String rewritten = toJsonString(root);
        return marker + (quoted ? QUOTE + rewritten + QUOTE : rewritten) + delimiter;
    }

    /**
     * Null or empty payloads are returned as they are. PREFIX is checked before the marker test,
     * so prefixed payloads never reach the other rewrites.
     */
    public String process(String payload) {
        if (TextUtils.isEmpty(payload)) return payload;
        if (payload.startsWith(PREFIX)) return rewritePrefixed(payload);
        if (lacksMarker(payload)) return rewriteTagged(payload);
        return rewriteMarked(payload);
    }

    public Context getAppContext() { return appContext; }
    public boolean isEnabled() { return recordEnabled; }
    public void setRecordEnabled(boolean enabled) { this.recordEnabled = enabled; }
    public boolean isSampled() { return sampled; }
    public void setSampled(boolean sampled) { this.sampled = sampled; }
    public String getPackageName() { return packageName; }
    public String getVersionName() { return versionName; }
    public boolean isWarnFlag() { return warnFlag; }
    public void setWarnFlag(boolean warnFlag) { this.warnFlag = warnFlag; }
    /**
     * Always returns null.
     */
    public static AdEventRecorder current() { return null; }

    /**
     * A null snapshot gives an empty map. Otherwise the map gets five fixed entries, and then
     * ReportBuilder may add or overwrite entries.
     */
    public static HashMap<String, String> toMap(AdEventRecorder snapshot) {
        HashMap<String, String> map = new HashMap<>();
        if (snapshot != null) {
            map.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            map.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), snapshot.packageName);
            map.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), snapshot.eventId);
            map.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), snapshot.tag);
            map.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), String.valueOf(snapshot.startTime));
            ReportBuilder.addReport(snapshot, map);
        }
        return map;
    }

    public static final class Registry {
        /**
         * Entries stay in the map until takeFromIntent removes them.
         */
        public static final HashMap<UUID, AdEventRecorder> BY_UUID = new HashMap<>();
        public static final HashMap<String, AdEventRecorder> BY_KEY = new HashMap<>();
        public static final String EXTRA_KEY = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        /**
         * Each call makes a new random UUID. Putting the same recorder twice creates two separate
         * entries.
         */
        public static void putIntoIntent(AdEventRecorder snapshot, Intent intent) {
            if (snapshot == null || intent == null) return;
            UUID uuid = UUID.randomUUID();
            BY_UUID.put(uuid, snapshot);
            intent.putExtra(EXTRA_KEY, uuid);
        }

        public static AdEventRecorder takeFromIntent(Intent intent) {
            if (intent == null) return null;
            // If the extra is missing or not a UUID, null is returned and the map is left
            // untouched.
            Serializable value = intent.getSerializableExtra(EXTRA_KEY);
            if (value instanceof UUID) {
                return BY_UUID.remove((UUID) value);
            }
            return null;
        }

        /**
         * A later put under the same key replaces the earlier recorder.
         */
        public static void putByKey(AdEventRecorder snapshot, String key) {
            if (snapshot == null || TextUtils.isEmpty(key)) return;
            BY_KEY.put(key, snapshot);
        }

        public static AdEventRecorder takeByKey(String key) {
            if (TextUtils.isEmpty(key)) return null;
            // remove makes retrieval one-shot, and a second take for the same key returns null.
            return BY_KEY.remove(key);
        }
    }
}
