/*
 * A service that decides whether a keyed status has changed and, if so, reports it. logBundle
 * stores a Bundle, and isRunnable reads a key and three ints from it. isRunnable compares those
 * values with the ones persisted under the key, and when they differ it saves the new values and
 * returns true. removeAction builds a JSON report from the fields isRunnable last set, or from the
 * constructor defaults ("" and zeros) if isRunnable has not run. getServiceName must run before
 * removeAction, because the report builder reads the stored context.
 */
package cn.jiguang.ac;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.cache.BaseService;
import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.cache.PreferenceCache;
import cn.jiguang.log2.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class a extends BaseService {

    /**
     * Second int from the bundle; it is stored and reported after d_3.
     */
    public int e;
    public int d_3;
    /**
     * The key that both preference lookups use, and the name of the reported array.
     */
    public String c_3;
    /**
     * Compared with the int stored under the key, and appended last to the array for the three
     * recognised keys.
     */
    public int f;
    public Context a_4;
    public Bundle b;

    public a() {
        this.c_3 = "";
        this.d_3 = 0;
        this.e = 0;
        this.f = 0;
    }

    /**
     * The array starts with i and i2. For each of three specific key values it then appends a
     * value from the helper and f, while any other key leaves only the two ints. For example, a
     * key that matches the first branch with i=1 and i2=2 gives [1, 2, sdk version, f]. A
     * JSONException returns null, which removeAction logs instead of reporting.
     */
    private JSONObject a(String str, int i, int i2) {
        try {
            JSONObject jSONObject = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            JSONObject jSONObject2 = new JSONObject();
            jSONArray.put(i);
            jSONArray.put(i2);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                jSONArray.put(JCoreHelper.getSdkVersionInt());
                jSONArray.put(this.f);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                jSONArray.put(JCoreHelper.getPrimaryStatusCode());
                jSONArray.put(this.f);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                jSONArray.put(JCoreHelper.getSecondaryStatusCode());
                jSONArray.put(this.f);
            }
            jSONObject2.put(str, jSONArray);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reads a_4, which is set only in getServiceName.
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JCoreHelper.getTimeOrSeconds(this.a_4));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject2);
            return jSONObject;
        } catch (JSONException e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return null;
        }
    }

    // True when the stored value for the key differs from i3, or the stored pair of i and i2 differs.
    public static boolean a(Context context, String str, int i, int i2, int i3) {
        // An empty or null key, or either int below zero, returns false, so isRunnable saves
        // nothing.
        if (TextUtils.isEmpty(str) || i < 0 || i2 < 0) {
            return false;
        }
        int q = PreferenceCache.getIntByKey(context, str);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + q + StringDecoder.decode(new byte[]{}, new byte[]{}) + i3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        // The stored int is checked first; the stored string pair is compared only when the ints
        // match.
        if (q != i3) {
            return true;
        }
        // The stored string is compared with i, a separator and i2 joined in order; for i=3 and
        // i2=5 it must equal 3, the separator and 5.
        return !PreferenceCache.getStringByKey(context, str).equals(new StringBuilder().append(i).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i2).toString());
    }

    @Override
    public String getServiceName(Context context) {
        this.a_4 = context;
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void logBundle(String str, Bundle bundle) {
        this.b = bundle;
    }

    @Override
    public boolean isRunnable() {
        // Without a bundle from logBundle this returns false, and the fields keep their previous
        // values.
        if (this.b == null) {
            return false;
        }
        // A missing string entry yields null, which TextUtils.isEmpty treats as empty, so the
        // static check returns false.
        this.c_3 = this.b.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.d_3 = this.b.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.e = this.b.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.f = this.b.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.c_3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.d_3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.e + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.f);
        boolean shouldReport = a(this.a_4, this.c_3, this.d_3, this.e, this.f);
        if (!shouldReport) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.c_3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            String s = String.valueOf(this.d_3) + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.e;
            // Both values are saved before returning true, so the same bundle values yield false
            // on the next call and are reported once.
            PreferenceCache.saveIntByKey(this.a_4, this.c_3, this.f);
            PreferenceCache.saveStringByKey(this.a_4, this.c_3, s);
        }
        return shouldReport;
    }

    @Override
    public void clearAction(Context context, String str) {
    }

    @Override
    public void removeAction(Context context, String str) {
        // Builds the report from the fields last set in isRunnable, or from the constructor
        // defaults if isRunnable has not run.
        JSONObject report = a(this.c_3, this.d_3, this.e);
        if (report == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            JCoreHelper.reportObject(context, (Object) report);
        }
    }
}
