/*
 * Turns a push payload, given as JSON text or as a JSONObject, into a PushCommand with public
 * fields. parseString rejects empty or malformed text by returning null, and otherwise hands the
 * parsed object to parseJson. parseJson reads each field with opt-getters, so absent or mistyped
 * keys fall back to defaults instead of throwing, and it keeps the serialized input in rawJson.
 * toString joins the fields into one line for logging.
 */
package cn.jiguang.report5;

import android.text.TextUtils;

import cn.jiguang.codec.CodecUtil;
import cn.jiguang.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class PushCommand {
    /**
     * Key names are decoded once at class load; parseJson looks up every field through these
     * constants, so each must match the key the sender writes.
     */
    public static final String KEY_TYPE = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    public static final String KEY_TITLE = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    public static final String KEY_PRIORITY = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    public static final String KEY_CONTENT = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    public static final String KEY_CATEGORY = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    public static final String KEY_EXTRA = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    public static final String KEY_SOUND = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    public static final String KEY_EXPIRE = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    public static final String KEY_TAG = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    public static final String KEY_DELAY = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    public static final String KEY_SILENT = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    public static final String KEY_OFFLINE = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    /**
     * These defaults survive only on objects built directly with the constructor; parseJson
     * overwrites every field here except reason, which it never reads from the payload.
     */
    public int msgType = 0;
    public String title = "";
    public String content = "";
    public String extra = "";
    public String category = "";
    public String tag = "";
    public String sound = "";
    public String reason = "";
    public int priority;
    public int delay;
    public int expireTime;
    public String rawJson = "";
    public boolean silent = false;
    public boolean offline = false;

    /**
     * Stores the raw text only; no parsing happens here, so the other fields keep their defaults.
     */
    public PushCommand(String raw) {
        rawJson = raw;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one is logged and returns null;
     * malformed text such as "{" throws JSONException and also returns null.
     */
    public static PushCommand parseString(String data) {
        if (TextUtils.isEmpty(data)) {
            Logger2.warn(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return null;
        }

        try {
            return parseJson(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null object is logged and yields null, so callers of either parse method must handle a
     * null result.
     */
    public static PushCommand parseJson(JSONObject data) {
        if (data == null) {
            Logger2.error(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return null;
        }

        // rawJson is rebuilt with toString, so whitespace in the text the sender wrote is not
        // kept.
        PushCommand instance = new PushCommand(data.toString());
        // optInt gives 0 when the key is absent or its value cannot be read as a number, and a
        // numeric string such as "5" is coerced to 5.
        instance.msgType = data.optInt(KEY_TYPE);
        instance.title = data.optString(KEY_TITLE);
        instance.sound = data.optString(KEY_SOUND);
        instance.category = data.optString(KEY_CATEGORY);
        // The explicit 0 fallback behaves the same as the one-argument optInt used for the other
        // integer fields.
        instance.priority = data.optInt(KEY_PRIORITY,0);
        instance.content = data.optString(KEY_CONTENT,"");
        instance.delay = data.optInt(KEY_DELAY);
        instance.extra = data.optString(KEY_EXTRA);
        instance.tag = data.optString(KEY_TAG);
        instance.expireTime = data.optInt(KEY_EXPIRE);
        // optBoolean gives false when the key is absent, so a payload must set these keys for them
        // to be true.
        instance.silent = data.optBoolean(KEY_SILENT);
        instance.offline = data.optBoolean(KEY_OFFLINE);
        return instance;
    }

    /**
     * Lists the fields in a fixed order between decoded labels; each string field and both boolean
     * fields are followed by a quote character, and a closing brace ends the text.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + msgType
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + title + '\''
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + priority
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + content + '\''
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + delay
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + extra + '\''
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + category + '\''
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + tag + '\''
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + sound + '\''
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + expireTime
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + reason + '\''
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + silent + '\''
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + offline + '\''
                + '}';
    }
}
