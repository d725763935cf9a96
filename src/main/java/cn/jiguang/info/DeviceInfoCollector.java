/*
 * Builds and fetches JSON objects that describe the host app, the device and its network.
 * buildDeviceInfo merges the pair from NetworkInfo.getBase with the package name, the label from
 * getAppLabel and PushInitializer.startDate. buildNetworkInfo joins network type and carrier into
 * one value, and buildDefaultInfo fills a fixed object that holds a two-entry array. queryInfo and
 * queryExtraInfo ask ActionDispatch.getData for a named action and pass on only a JSONObject
 * result. All methods are static and the class keeps no state.
 */
package cn.jiguang.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Pair;

import cn.jiguang.report2.Logger2;
import cn.jiguang.device5.DeviceInfo;
import cn.jiguang.dispatch.ActionDispatch;
import cn.jiguang.network.NetworkInfo;
import cn.jiguang.startup.PushInitializer;
import cn.jiguang.util3.PackageUtils;

import app.main.module.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoCollector {

    /**
     * Picks the label in this order: a nonzero label resource resolved through getString, then
     * nonLocalizedLabel, then the PackageManager label. Any exception on the way is logged and
     * gives null.
     */
    public static String getAppLabel(final Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return applicationInfo.labelRes == 0 ?
                    applicationInfo.nonLocalizedLabel != null ?
                            applicationInfo.nonLocalizedLabel.toString() :
                            context.getPackageManager().getApplicationLabel(applicationInfo).toString() :
                    context.getString(applicationInfo.labelRes);
        } catch (Exception e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
    }

    /**
     * Takes no input, so every call builds the same fixed values: two top-level pairs and an array
     * of two objects with two pairs each. A JSONException is logged and gives null.
     */
    public static JSONObject buildDefaultInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray entries = new JSONArray();
            JSONObject firstEntry = new JSONObject();
            firstEntry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            firstEntry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            entries.put(firstEntry);
            JSONObject secondEntry = new JSONObject();
            secondEntry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            secondEntry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            entries.put(secondEntry);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entries);
            return jsonObject;
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
    }

    /**
     * Any exception and any result that is not a JSONObject, null included, end in the single null
     * return below.
     */
    public static JSONObject queryInfo(Context context) {
        try {
            Object result = ActionDispatch.getData(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            if (result instanceof JSONObject) {
                return (JSONObject) result;
            }
        } catch (Exception e) {
            // ignored, falls through to null
        }
        return null;
    }

    public static JSONObject buildDeviceInfo(Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            Pair base = NetworkInfo.getBase(context);
            // base.second must be a Long and is stored as its decimal text, so 42L becomes "42".
            // The handler below catches only JSONException, so a failed cast reaches the caller.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(((Long) base.second).longValue()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getPackageName2(context));
            // When getAppLabel returns null, org.json's put removes this key rather than storing a
            // null value.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAppLabel(context));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PushInitializer.startDate);
            // base.first goes in unconverted, after the string built from base.second.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), base.first);
            return jsonObject;
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
    }

    /**
     * Works like queryInfo but asks getData for a different decoded action name, with the same
     * null result on any failure or non-JSONObject value.
     */
    public static JSONObject queryExtraInfo(Context context) {
        try {
            Object result = ActionDispatch.getData(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            if (result instanceof JSONObject) {
                return (JSONObject) result;
            }
        } catch (Exception e) {
            // ignored, falls through to null
        }
        return null;
    }

    public static JSONObject buildNetworkInfo(Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            String network = NetworkInfo.getNetwork(context);
            String deviceParam = DeviceInfo.getCarrier(context);
            // Network type and carrier are joined around a decoded separator under one key. String
            // concatenation writes a null part as the text null, so a missing carrier still yields
            // a value.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceParam);
            return jsonObject;
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
    }
}
