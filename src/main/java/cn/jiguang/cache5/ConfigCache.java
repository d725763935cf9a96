/*
 * Keeps one process-wide JSON configuration in memory and mirrors it as a string in the preference
 * store. Each accessor first calls load, which parses the stored string once and falls back to an
 * empty object when parsing fails, so later calls work on the cached object. Merges, clears and
 * key removals change the in-memory object and then write its whole serialized form back.
 * loadExternalConfig stands apart: it fetches a JSONObject from a class found by reflection and
 * touches neither the cache nor the store.
 */
package cn.jiguang.cache5;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.config3.ReportManager;
import cn.jiguang.util2.Logger2;
import cn.jiguang.util2.PreferenceStore;

import java.lang.reflect.Method;
import java.util.Iterator;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class ConfigCache {

  public static ConfigCache instance;
  /**
   * Null until load runs, and afterwards never null, because a failed parse substitutes an empty
   * object.
   */
  public JSONObject config;

  public static ConfigCache getInstance() {
    if (instance == null) {
      synchronized (ConfigCache.class) {
        if (instance == null) {
          instance = new ConfigCache();
        }
      }
    }
    return instance;
  }

  public void load(Context context) {
    // Only the first call reads storage, so a stored string changed later is not picked up while
    // this object is cached.
    if (config == null) {
      synchronized (ConfigCache.class) {
        String configString = PreferenceStore.getConfigString(context);
        try {
          config = new JSONObject(configString);
        } catch (Throwable throwable) {
          config = new JSONObject();
        }
      }
    }
  }

  public void mergeFromBundle(Context context, Bundle bundle) {
    load(context);
    try {
      String configString = bundle.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
      // A bundle without the config string leaves both the cache and the stored copy untouched.
      if (configString == null) {
        return;
      }
      JSONObject inputConfig = new JSONObject(configString);
      Iterator<String> iterator = inputConfig.keys();
      // The whole input is rejected if any key starts with the reserved prefix
      while (iterator.hasNext()) {
        String key = iterator.next();
        if (key.trim().startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
          Logger2.errorQuiet(StringDecoder.decode(new byte[] {}, new byte[] {}),
              StringDecoder.decode(new byte[] {}, new byte[] {}));
          return;
        }
      }
      // Storage is rewritten only after every key passes the prefix check and the merge succeeds;
      // any parse or merge error is swallowed and leaves config as it was.
      config = ReportManager.mergeJson(inputConfig, config);
      PreferenceStore.setConfigString(context, config.toString());
    } catch (Throwable ignored) {
    }
  }

  public JSONObject getConfig(Context context) {
    load(context);
    return config;
  }

  public void clearConfig(Context context, Bundle bundle) {
    // Unlike the other mutators this does not call load first, since the old contents are
    // discarded anyway.
    config = new JSONObject();
    PreferenceStore.setConfigString(context, config.toString());
  }

  public JSONObject loadExternalConfig(Context context) {
    try {
      // Static method looked up by reflection; an empty object if it is absent
      Class<?> configClass = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
      Method method = configClass.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), Context.class);

      // A null receiver works only for a static method; a result of another type fails the cast
      // and also falls through to the empty object.
      return (JSONObject) method.invoke(null, context);
    } catch (Throwable ignored) {
      return new JSONObject();
    }
  }

  public void removeKey(Context context, Bundle bundle) {
    load(context);
    try {
      String key = bundle.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
      if (key == null) {
        return;
      }
      // Removing an absent key is a no-op for JSONObject, but the stored string is still
      // rewritten.
      config.remove(key);
      PreferenceStore.setConfigString(context, config.toString());
    } catch (Throwable ignored) {
    }
  }
}
