/*
 * Process-wide host and port settings for the SDK and DNS connections, kept in static fields and
 * maps. Each getter returns a test value when JCoreManager reports a test environment and that
 * value is non-empty. Otherwise it falls back to a stored setting where there is one, then to a
 * built-in constant. applyJsonConfig writes the primary and backup SDK hosts into the same stored
 * settings that getSdkHost and getSdkBackupHost read. DnsTask reads dnsHost and dnsPort directly
 * as overrides for the endpoint it connects to.
 */
package cn.jiguang.dnsconfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.cache9.Setting;
import cn.jiguang.report2.Logger2;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class HostConfig {

    public static String sdkHost;

    public static int sdkPort;

    /**
     * When non-empty, DnsTask puts this host in place of each picked endpoint's host. getDnsHost
     * never reads this field.
     */
    public static String dnsHost;

    /**
     * DnsTask applies it only when it is greater than zero.
     */
    public static int dnsPort;

    /**
     * Holds three built-in entries, all on port 19000. getDefaultPorts returns this map unless a
     * non-empty test map applies.
     */
    public static final LinkedHashMap<String, Integer> defaultPorts = new LinkedHashMap <String, Integer>();

    public static final LinkedHashMap<String, Integer> fallbackPorts;

    static {
        defaultPorts.put(StringDecoder.decode(new byte[]{},new byte[]{}), 19000);
        defaultPorts.put(StringDecoder.decode(new byte[]{},new byte[]{}), 19000);
        defaultPorts.put(StringDecoder.decode(new byte[]{},new byte[]{}), 19000);

        // All four Base64 decodes run before any put, so a failure in any of them leaves
        // fallbackPorts empty rather than partly filled. The decoded bytes become strings in the
        // platform default charset.
        fallbackPorts = new LinkedHashMap <String, Integer>();
        try {
            String fallback1 = new String(Base64.decode(StringDecoder.decode(new byte[]{},new byte[]{}), Base64.NO_WRAP));
            String fallback2 = new String(Base64.decode(StringDecoder.decode(new byte[]{},new byte[]{}), Base64.NO_WRAP));
            String fallback3 = new String(Base64.decode(StringDecoder.decode(new byte[]{},new byte[]{}), Base64.NO_WRAP));
            String fallback4 = new String(Base64.decode(StringDecoder.decode(new byte[]{},new byte[]{}), Base64.NO_WRAP));
            fallbackPorts.put(fallback1, 19000);
            fallbackPorts.put(fallback2, 19000);
            fallbackPorts.put(fallback3, 19000);
            fallbackPorts.put(fallback4, 19000);
        } catch (Throwable e) {
        }
    }

    // Overrides below only take effect in the test environment
    public static final LinkedHashMap<String, Integer> testDefaultPorts = new LinkedHashMap <String, Integer>();

    public static final LinkedHashMap<String, Integer> testFallbackPorts = new LinkedHashMap <String, Integer>();

    public static String testSdkHost = "";

    public static String testSdkBackupHost = "";

    public static String testDnsHost = "";

    public static String testOverride = "";

    /**
     * Checks a non-empty testSdkHost in a test environment first, then the stored setting, then
     * the built-in constant. An empty stored value falls through to the constant.
     */
    public static String getSdkHost(Context context) {
       
        if (JCoreManager.isTestEnv() && !TextUtils.isEmpty(testSdkHost)) {
            return testSdkHost;
        }

        String v = SharedPrefs.fetch(context, Setting.createRequiredEmptyStringSixth());
        if (!TextUtils.isEmpty(v)) {
            return v;
        }
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    /**
     * Uses the same order as getSdkHost, but with its own test field and stored setting.
     */
    public static String getSdkBackupHost(Context context) {
        
        if (JCoreManager.isTestEnv() && !TextUtils.isEmpty(testSdkBackupHost)) {
            return testSdkBackupHost;
        }

        String v = SharedPrefs.fetch(context, Setting.createRequiredEmptyStringFifth());
        if (!TextUtils.isEmpty(v)) {
            return v;
        }
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    /**
     * Unlike the SDK getters, this consults no stored setting, only the test value or the
     * constant.
     */
    public static String getDnsHost() {
       
        if (JCoreManager.isTestEnv() && !TextUtils.isEmpty(testDnsHost)) {
            return testDnsHost;
        }
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    /**
     * A test map takes precedence only when it holds at least one entry. The shared static map
     * itself is returned, so a caller's changes show up in every later call.
     */
    public static LinkedHashMap<String, Integer> getDefaultPorts() {
        
        if (JCoreManager.isTestEnv() && !testDefaultPorts.isEmpty()) {
            return testDefaultPorts;
        }
        return defaultPorts;
    }

    public static LinkedHashMap<String, Integer> getFallbackPorts() {
        
        if (JCoreManager.isTestEnv() && !testFallbackPorts.isEmpty()) {
            return testFallbackPorts;
        }
        return fallbackPorts;
    }

    /**
     * Null or empty input is logged and ignored. optString gives an empty string for a missing
     * key, and those are skipped, so only keys present with non-empty values overwrite the stored
     * hosts. Primary is written before backup. Malformed JSON writes nothing, and any Throwable is
     * swallowed.
     */
    public static void applyJsonConfig(Context context, String hostJson) {
        if (TextUtils.isEmpty(hostJson)) {
            Logger2.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        Logger2.verbose(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + hostJson);
        try {
            JSONObject json = new JSONObject(hostJson);
            String primary = json.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            Logger2.verbose(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + primary);
            if (!TextUtils.isEmpty(primary)) {
                SharedPrefs.putAsync(context, Setting.createRequiredEmptyStringSixth().setValue(primary));
            }

            String backup = json.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            Logger2.verbose(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + backup);
            if (!TextUtils.isEmpty(backup)) {
                SharedPrefs.putAsync(context, Setting.createRequiredEmptyStringFifth().setValue(backup));
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Returns an empty string, never null, outside a test environment or when no override is set.
     */
    public static String getTestOverride() {
        if (JCoreManager.isTestEnv() && !TextUtils.isEmpty(testOverride)) {
            return testOverride;
        }
        return "";
    }
}
