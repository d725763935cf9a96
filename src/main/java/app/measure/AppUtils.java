/*
 * Keeps app settings in two stores: a private SharedPreferences file read by getPref and written
 * by putPref, and the MMKV instance in KvHolder.kvStore written by putKv. Each store method picks
 * a typed getter or setter from the runtime class of the value or default, testing String,
 * Integer, Boolean, Float and Long in that order. Any other class is stored in its toString form
 * by both put methods, while getPref returns null for it. putPref hands its edits to ApplyHelper,
 * which writes through apply when reflection finds it and through commit otherwise. screenWidth
 * and chooseSize work on pixel sizes.
 */
package app.measure;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Size;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// 通用工具类，包含偏好设置、屏幕尺寸等
public class AppUtils {

  // 内部类：包装 apply 方法的反射
  public static class ApplyHelper {
    /**
     * Looked up once when the class loads; stays null when the lookup throws
     * NoSuchMethodException, so apply then always falls back to commit.
     */
    public static final Method applyMethod;

    static {
      Method method = null;
      try {
        method = SharedPreferences.Editor.class.getMethod("apply");
      } catch (NoSuchMethodException e) {
        // apply 方法为 null
      }
      applyMethod = method;
    }

    /**
     * Writes through the asynchronous apply when it is available. If it is missing, or the
     * reflective call throws one of the caught exceptions, it uses the synchronous commit, so the
     * edits are still written.
     */
    public static void apply(SharedPreferences.Editor editor) {
      try {
        if (applyMethod != null) {
          applyMethod.invoke(editor);
          return;
        }
      } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
        // 忽略，调用 commit() 兜底
      }
      editor.commit();
    }
  }

  // 获取 SharedPreferences 偏好设置
  public static Object getPref(Context context, String key, Object defaultValue) {
    // Must match the file name used by putPref, or reads will not see stored values.
    String PREF_NAME = "fanghe_data";
    SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    // The default's class chooses the getter. A null default or an unlisted class returns null
    // without reading the file.
    if (defaultValue instanceof String) {
      String defStr = (String) defaultValue;
      return prefs.getString(key, defStr);
    } else if (defaultValue instanceof Integer) {
      int defInt = (Integer) defaultValue;
      return prefs.getInt(key, defInt);
    } else if (defaultValue instanceof Boolean) {
      boolean defBool = (Boolean) defaultValue;
      return prefs.getBoolean(key, defBool);
    } else if (defaultValue instanceof Float) {
      float defFloat = (Float) defaultValue;
      return prefs.getFloat(key, defFloat);
    } else if (defaultValue instanceof Long) {
      long defLong = (Long) defaultValue;
      return prefs.getLong(key, defLong);
    }
    return null;
  }

  // 获取屏幕宽度（像素）
  public static int screenWidth(Context context) {
    Resources res = context.getResources();
    DisplayMetrics metrics = res.getDisplayMetrics();
    return metrics.widthPixels;
  }

  // 选择最合适的相机分辨率；swapWidthHeight 为 true 时目标宽高互换
  public static Size chooseSize(boolean swapWidthHeight, int targetWidth, int targetHeight, List sizeList) {
    // Example: swap true with target 1920x1080 compares candidates against 1080x1920.
    int width = swapWidthHeight ? targetHeight : targetWidth;
    int height = swapWidthHeight ? targetWidth : targetHeight;

    // 首先查找精确匹配
    for (Object obj : sizeList) {
      Size size = (Size) obj;
      if (size.getWidth() == width && size.getHeight() == height) {
        return size;
      }
    }

    // 如果没有精确匹配，选择宽高比最接近的
    float targetRatio = (float) width / height;
    float minDiff = Float.MAX_VALUE;
    Size bestSize = null;

    for (Object obj : sizeList) {
      Size size = (Size) obj;
      float ratio = (float) size.getWidth() / size.getHeight();
      float diff = Math.abs(targetRatio - ratio);
      // A strict comparison keeps the first of several equally close sizes.
      if (diff < minDiff) {
        minDiff = diff;
        bestSize = size;
      }
    }
    // Null only when sizeList is empty.
    return bestSize;
  }

  // 保存键值对到 MMKV
  public static void putKv(String key, Object value) {
    MMKV kv;
    if (value instanceof String) {
      String stringValue = (String) value;
      // The key is checked only after the value's type is matched, and only the String, Integer,
      // Boolean, Float and Long branches reach the typed encode overloads.
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(stringValue, "value");
      // KvHolder.kvStore must be set before any putKv call; otherwise an
      // UninitializedPropertyAccessException named kv is thrown and nothing is stored.
      kv = KvHolder.kvStore;
      if (kv != null) {
        kv.encode(key, stringValue);
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("kv");
      throw null;
    } else if (value instanceof Integer) {
      int intValue = (Integer) value;
      Intrinsics.checkNotNullParameter(key, "key");
      kv = KvHolder.kvStore;
      if (kv != null) {
        kv.encode(key, intValue);
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("kv");
      throw null;
    } else if (value instanceof Boolean) {
      boolean boolValue = (Boolean) value;
      Intrinsics.checkNotNullParameter(key, "key");
      kv = KvHolder.kvStore;
      if (kv != null) {
        kv.encode(key, boolValue);
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("kv");
      throw null;
    } else if (value instanceof Float) {
      float floatValue = (Float) value;
      Intrinsics.checkNotNullParameter(key, "key");
      kv = KvHolder.kvStore;
      if (kv != null) {
        kv.encode(key, floatValue);
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("kv");
      throw null;
    } else if (value instanceof Long) {
      long longValue = (Long) value;
      Intrinsics.checkNotNullParameter(key, "key");
      kv = KvHolder.kvStore;
      if (kv != null) {
        kv.encode(key, longValue);
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("kv");
      throw null;
    } else {
      // A null value gives a null string here, which checkNotNullParameter rejects before anything
      // is encoded.
      String stringValue = value == null ? null : value.toString();
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(stringValue, "value");
      kv = KvHolder.kvStore;
      if (kv != null) {
        kv.encode(key, stringValue);
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("kv");
      throw null;
    }
  }

  // 保存键值对到 SharedPreferences
  public static void putPref(Context context, String key, Object value) {
    String PREF_NAME = "fanghe_data";
    SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    if (value instanceof String) {
      String strValue = (String) value;
      editor.putString(key, strValue);
    } else if (value instanceof Integer) {
      int intValue = (Integer) value;
      editor.putInt(key, intValue);
    } else if (value instanceof Boolean) {
      boolean boolValue = (Boolean) value;
      editor.putBoolean(key, boolValue);
    } else if (value instanceof Float) {
      float floatValue = (Float) value;
      editor.putFloat(key, floatValue);
    } else if (value instanceof Long) {
      long longValue = (Long) value;
      editor.putLong(key, longValue);
    } else {
      // A null value reaches this branch and throws NullPointerException before any edit is made.
      String defaultStr = value.toString();
      editor.putString(key, defaultStr);
    }
    // Nothing is written until this call, so every put above must happen on this same editor
    // first.
    ApplyHelper.apply(editor);
  }
}
