/*
 * Holds one key, value and tag triple read from a JSON object, and writes it back out either as a
 * JSON object or as a readable string.
 */
package cn.jiguang.model2;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DataItem {

  public String key;
  public Object value;
  public String tag;

  public DataItem(JSONObject json) {
    // optString yields an empty string for a missing name while opt yields null, so after
    // construction only value can be null.
    this.key = json.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
    this.value = json.opt(StringDecoder.decode(new byte[] {}, new byte[] {}));
    this.tag = json.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  public String getKey() {
    return key;
  }

  public Object getValue() {
    return value;
  }

  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), key);
      // JSONObject.put with a null value removes that name, so an item with a null value
      // serializes without it.
      json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
      json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), tag);
    } catch (JSONException ignored) {
    }
    return json;
  }

  @Override
  public String toString() {
    return StringDecoder.decode(new byte[] {}, new byte[] {}) + key + '\'' + StringDecoder.decode(new byte[] {},
            new byte[] {}) + value + '\'' + StringDecoder.decode(new byte[] {}, new byte[] {}) + tag +
        '\'' + '}';
  }
}
