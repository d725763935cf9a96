// Stand-in for the JCore SDK's synced key store under its short name cn.jiguang.config3.a (not in
// the project): the key set and the item map (model2.DataItem by key) the config sync answers, kept
// in memory and loaded at first use from the files bs.f keeps. b(array)/a(array) read the server's
// arrays; a(map)/a(set) replace them; c()/a() answer them as JSON arrays (c is also
// getJsonInfoOrNull); getStringInfo the item map's entries, containsKey whether a key is in the set.
package cn.jiguang.config3;

import android.content.Context;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.model2.DataItem;

public class a {

    private static volatile a instance;
    private Map<String, DataItem> items = new LinkedHashMap<>();
    private Set<String> keys = new HashSet<>();

    public static a a(Context context) {
        if (instance == null) {
            synchronized (a.class) {
                if (instance == null) {
                    a store = new a();
                    try {
                        String keySet = cn.jiguang.bs.f.readKeySet(context);
                        if (keySet != null) {
                            store.keys = a(new JSONArray(keySet));
                        }
                        String itemMap = cn.jiguang.bs.f.readItemMap(context);
                        if (itemMap != null) {
                            store.items = b(new JSONArray(itemMap));
                        }
                    } catch (Throwable ignored) {
                    }
                    instance = store;
                }
            }
        }
        return instance;
    }

    public static Set<String> a(JSONArray array) {
        Set<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            String key = array.optString(i, null);
            if (key != null) {
                set.add(key);
            }
        }
        return set;
    }

    public static Map<String, DataItem> b(JSONArray array) {
        Map<String, DataItem> map = new LinkedHashMap<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                DataItem item = new DataItem(json);
                map.put(item.getKey(), item);
            }
        }
        return map;
    }

    public synchronized void a(Map<String, DataItem> map) {
        items = new LinkedHashMap<>(map);
    }

    public synchronized void a(Set<String> set) {
        keys = new HashSet<>(set);
    }

    public synchronized JSONArray a() {
        return new JSONArray(keys);
    }

    public synchronized JSONArray c() {
        JSONArray array = new JSONArray();
        for (DataItem item : items.values()) {
            array.put(item.toJson());
        }
        return array;
    }

    public JSONArray getJsonInfoOrNull() {
        return c();
    }

    public synchronized Set<Map.Entry<String, DataItem>> getStringInfo() {
        return new LinkedHashMap<>(items).entrySet();
    }

    public synchronized boolean containsKey(String key) {
        return keys.contains(key);
    }
}
