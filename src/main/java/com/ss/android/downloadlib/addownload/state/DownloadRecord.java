/*
 * Plain record of a download entry with its ids, name, URL, package, label and update time, plus
 * conversion to and from a JSONObject.
 */
package com.ss.android.downloadlib.addownload.state;

import com.ss.android.downloadlib.util.PackageUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadRecord {
    public long id;
    public long adId;
    public long creativeId;
    public String name;
    public String url;
    public String packageName;
    public String label;
    /**
     * updateTime is the only volatile field. The others are plain fields with no synchronization.
     */
    public volatile long updateTime;

    public DownloadRecord() {

    }

    public DownloadRecord(long id, long adId, long creativeId,
                          String name, String url, String packageName,
                          String label) {
        this.id = id;
        this.adId = adId;
        this.creativeId = creativeId;
        this.name = name;
        this.url = url;
        this.packageName = packageName;
        this.label = label;
    }

    /**
     * Returns null for null input, or if any read throws. String fields use optString, which gives
     * an empty string for a missing key instead of throwing. The long fields go through
     * PackageUtils.getJsonLong.
     */
    public static DownloadRecord fromJson(JSONObject json) {
        if(json == null) return null;
        DownloadRecord record = new DownloadRecord();
        try {
            record.id = PackageUtils.getJsonLong(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.adId = PackageUtils.getJsonLong(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.creativeId = PackageUtils.getJsonLong(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.name = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.packageName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.label = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.updateTime = PackageUtils.getJsonLong(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return record;
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Never returns null. A JSONException is printed and the partly filled object is returned.
     * With org.json, putting a null string removes that key, so a null name is simply absent and
     * fromJson later reads it back as an empty string.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), creativeId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), updateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
