/*
 * Holds the outcome of one attempt and renders it for reports and logs. The setter methods each
 * overwrite a different subset of fields, and several store a parameter in a field with another
 * name, such as an error message into token or a channel into sign. setResult, setDetailedResult,
 * setStatus and checkResult also fix type to a decoded constant. checkResult, parseResult and
 * setStatus return whether the attempt succeeded, while isRetryable classifies a failure by type
 * and code. toJson, summary and toString only read what those methods stored.
 */
package cn.jiguang.verifysdk.config;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class VerifyResult {
    /**
     * Stays -1 until a setter stores a code, so an unset result matches neither success value 0
     * nor 103000.
     */
    public int code = -1;
    public String channel, token, sign, type;
    public String phone, detail, source, extra;
    public String sessionId;
    public long time;

    public VerifyResult(String type) {
        this.type = type;
    }

    public String summary() {
        // Fields that are null appear as the text "null" in the concatenation.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public JSONObject toJson(int index) {
        JSONObject json = new JSONObject();
        try {
            // index is supplied by the caller, which is Stage.toJson passing list positions; with
            // org.json, putting a null value removes the key, so null fields are simply absent.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), index);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            // Only for one decoded type, detail is written, and extra is too unless code is
            // 103000; the later check writes extra under its own key whenever it is non-empty.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail);
                if (code != 103000)
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);

            }
            if (!TextUtils.isEmpty(extra)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
        } catch (JSONException e) {
            // The trace is printed and the partially filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    public void setResult(int code, String phone, String channel, String token, String detail) {
        // The type argument from the constructor is replaced by a fixed decoded value; extra, sign
        // and source keep their previous contents.
        this.type = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.code = code;
        this.phone = phone;
        this.channel = channel;
        this.token = token;
        this.detail = detail;
    }

    public void setDetailedResult(int code, String phone, String channel, String token, String authCode, String detail) {
        // Same as setResult, except that authCode is also kept in extra.
        this.type = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.code = code;
        this.phone = phone;
        this.channel = channel;
        this.token = token;
        this.extra = authCode;
        this.detail = detail;
    }

    public void setFallback(String type, int code, String token, String detailResult) {
        this.type = type;
        this.code = code;
        this.token = token;
        // channel is set to the same value as type.
        this.channel = type;
        this.detail = detailResult;
    }

    public void setError(String type, int errorCode, String errorMessage, String phone, String detail) {
        // errorMessage is stored in token and detail in extra, while the channel field is left
        // unchanged.
        this.type = type;
        this.code = errorCode;
        this.token = errorMessage;
        this.phone = phone;
        this.extra = detail;
    }

    public void setErrorDetail(String type, int errorCode, String errorMessage, String phone, String channel, String detail) {
        this.type = type;
        this.code = errorCode;
        this.token = errorMessage;
        this.phone = phone;
        // The channel argument goes into sign, not channel.
        this.sign = channel;
        this.extra = detail;
    }

    public boolean setStatus(int code, String token, String channel) {
        // Success means exactly code 103000; the channel argument is stored in sign.
        this.type = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.code = code;
        this.token = token;
        this.sign = channel;
        return code == 103000;
    }

    public boolean checkResult(int code, String phone, String signature, String channel) {
        // Success needs code 0, a channel equal to a decoded constant, and a non-empty phone;
        // signature is stored in token.
        this.type = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.code = code;
        this.token = signature;
        this.channel = channel;
        this.phone = phone;
        return code == 0 && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && !TextUtils.isEmpty(phone);
    }

    public boolean parseResult(String type, int code, String token, String phone, String authCode, String channel, String signature) {
        this.type = type;
        this.code = code;
        this.token = token;
        this.phone = phone;
        // authCode is stored in sign and signature in source.
        this.sign = authCode;
        this.channel = channel;
        this.source = signature;

        // An empty channel falls back to type in the field, but the success test below still
        // checks the channel argument.
        if (TextUtils.isEmpty(channel)) {
            this.channel = type;
        }

        return code == 0 && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && !TextUtils.isEmpty(phone);
    }

    public void setRejected(String type, int code, String token, String phone, String extra) {
        // token, phone and extra come straight from the arguments; channel and sign are not
        // touched.
        this.type = type;
        this.code = code;
        this.token = token;
        this.phone = phone;
        this.extra = extra;
    }

    public void setRejectedDetail(String type, int code, String token, String phone, String channel, String extra) {
        this.type = type;
        this.code = code;
        this.token = token;
        this.phone = phone;
        // The channel argument is stored in sign, and the channel field keeps its old value.
        this.sign = channel;
        this.extra = extra;
    }

    public void updateMeta(String type, int code, String token, String phone, String detail) {
        // detail is written into extra, not into detail.
        this.type = type;
        this.code = code;
        this.token = token;
        this.phone = phone;
        this.extra = detail;
    }

    public boolean isRetryable() {
        // A null or empty type is never retryable.
        if (TextUtils.isEmpty(type)) return false;

        // hash is checked before the string itself, as in a string switch
        int hash = type.hashCode();
        // Each branch needs both the hash and the decoded string to match. For example, a type
        // matching the 2161 branch returns true with code 2006 and false with code 5.
        if (hash == 2154 && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return code == 103119 || code == 103101 || code == 2006;
        }
        if (hash == 2161 && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return code == 1 || code == 2006;
        }
        if (hash == 2162 && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return code == -20005 || code == 2006;
        }
        return false;
    }

    @Override
    public String toString() {
        // Null fields are rendered as "null" inside the quotes, and time is written unquoted.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + type + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + token + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + phone + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + detail + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sign + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + source + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + time
                + "}";
    }
}
