/*
 * Pairs a HostPort endpoint with a fail count, timestamp, expiry time and status, and converts the
 * record to and from a JSON string. fromJson and toJson use the same six keys. equals and hashCode
 * cover all five fields, so records built from the same JSON match when their endpoints do.
 */
package cn.jiguang.connect;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class HostRecord {

    public final HostPort endpoint;

    /**
     * These four plain mutable fields are set to 0 by fromJson when their keys are missing. All of
     * them take part in equals and hashCode.
     */
    public int failCount;

    public long timestamp;

    public long expireTime;

    public int status;

    public HostRecord(HostPort endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Null or empty input returns null. The host and port keys are required: getString and getInt
     * throw JSONException when a key is missing or has the wrong type. That exception, like
     * malformed JSON, is caught and gives null.
     */
    public static HostRecord fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject obj = new JSONObject(json);
            String ip = obj.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            int port = obj.getInt(StringDecoder.decode(new byte[]{},new byte[]{}));
            HostPort endpoint = new HostPort(ip, port);
            HostRecord record = new HostRecord(endpoint);
            record.failCount = obj.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
            record.timestamp = obj.optLong(StringDecoder.decode(new byte[]{},new byte[]{}));
            record.expireTime = obj.optLong(StringDecoder.decode(new byte[]{},new byte[]{}));
            record.status = obj.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));

            return record;
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Returns null if JSONObject.put throws JSONException. The host and port written here are the
     * values fromJson requires.
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{},new byte[]{}), endpoint.host);
            obj.put(StringDecoder.decode(new byte[]{},new byte[]{}), endpoint.port);
            obj.put(StringDecoder.decode(new byte[]{},new byte[]{}), failCount);
            obj.put(StringDecoder.decode(new byte[]{},new byte[]{}), timestamp);
            obj.put(StringDecoder.decode(new byte[]{},new byte[]{}), expireTime);
            obj.put(StringDecoder.decode(new byte[]{},new byte[]{}), status);

            return obj.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || !(o instanceof HostRecord)) {
            return false;
        }

        HostRecord node = (HostRecord) o;
        if (this.failCount != node.failCount) {
            return false;
        }

        if (this.timestamp != node.timestamp) {
            return false;
        }

        if (this.expireTime != node.expireTime) {
            return false;
        }

        if (this.status != node.status) {
            return false;
        }

        // Endpoints are compared with HostPort.equals, and two null endpoints count as equal.
        return (endpoint != null) ? endpoint.equals(node.endpoint) : (node.endpoint == null);
    }

    @Override
    public int hashCode() {
        // Combines fields with the multiplier 31 and folds each long into an int by XORing its
        // high and low halves. With a null endpoint, failCount 1 and the rest 0, the steps give 1,
        // 31, 961, 29791.
        int hash = (endpoint != null) ? endpoint.hashCode() : 0;
        hash = 31 * hash + failCount;
        hash = 31 * hash + (int) (timestamp ^ (timestamp >>> 32));
        hash = 31 * hash + (int) (expireTime ^ (expireTime >>> 32));
        hash = 31 * hash + status;

        return hash;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + endpoint +
                StringDecoder.decode(new byte[]{},new byte[]{}) + failCount +
                StringDecoder.decode(new byte[]{},new byte[]{}) + timestamp +
                StringDecoder.decode(new byte[]{},new byte[]{}) + expireTime +
                StringDecoder.decode(new byte[]{},new byte[]{}) + status + "}";
    }
}
