/*
 * A thread-safe map from string keys to typed values, used to pass an SdkConfig, a LogReport and
 * loose settings between callers. The put methods skip null keys, and the string and byte-array
 * puts also skip null values, because ConcurrentHashMap rejects nulls with a NullPointerException.
 * The getters cast the stored value back and return a default when the key is absent. A value
 * stored as one type and read as another throws ClassCastException: putInt("k", 5) followed by
 * getLong("k", 0) fails, because an Integer cannot be cast to Long.
 */
package com.cmic.gen.sdk;

import com.cmic.gen.sdk.config.SdkConfig;
import com.cmic.gen.sdk.info.LogReport;
import com.cmic.gen.sdk.log.Logger2;

import java.util.concurrent.ConcurrentHashMap;

import app.main.module.codec.StringDecoder;

public class KeyValueStore {
    /**
     * Public, so code can reach the map directly and skip the null checks and typing of the
     * methods below.
     */
    public ConcurrentHashMap<String, Object> map;

    /**
     * size is only an initial capacity hint; the map still grows past it.
     */
    public KeyValueStore(int size) {
        map = new ConcurrentHashMap<>(size);
    }

    /**
     * When nothing is stored, a new LogReport is returned but not saved, so changes made to it are
     * lost unless it is passed to putInfo.
     */
    public LogReport getInfo() {
        Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj != null ? (LogReport) obj : new LogReport();
    }

    public void putConfig(SdkConfig config) {
        if (config != null) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
        }
    }

    public void putInfo(LogReport info) {
        if (info != null) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info);
        }
    }

    public void putInt(String key, int i) {
        if (key != null) {
            map.put(key, i);
        }
    }

    public void putLong(String key, long i) {
        if (key != null) {
            map.put(key, i);
        }
    }

    public void putString(String key, String value) {
        if (key != null && value != null) {
            map.put(key, value);
        }
    }

    public void putBoolean(String key, boolean value) {
        if (key != null) {
            map.put(key, value);
        }
    }

    public void putBytes(String key, byte[] value) {
        if (key != null && value != null) {
            map.put(key, value);
        }
    }

    public byte[] getBytes(String key) {
        // Returns null both for a null key and for a key with no entry.
        return key != null ? (byte[]) map.get(key) : null;
    }

    public int getInt(String key, int defaultValue) {
        // Unboxes the stored Integer; a key that holds another type throws ClassCastException.
        return key != null && map.containsKey(key) ? (int) map.get(key) : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return key != null && map.containsKey(key) ? (long) map.get(key) : defaultValue;
    }

    /**
     * The default config is built fresh on each call and is never stored, so every call without a
     * stored config logs the error again.
     */
    public SdkConfig getConfig() {
        Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (obj != null) {
            return (SdkConfig) obj;
        } else {
            // No stored config: log it and fall back to a default one
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new SdkConfig.Builder().build();
        }
    }

    public String getString(String key) {
        // An empty string stands in for a missing key, so callers cannot tell a missing key from a
        // stored empty value.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return key != null && map.containsKey(key) ? (String) map.get(key) : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return key != null && map.containsKey(key) ? (boolean) map.get(key) : defaultValue;
    }

    public int getIntDefault(String key) {
        return getInt(key, 0);
    }
}
