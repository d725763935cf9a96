/*
 * Collects hardware and system facts about the running Android device into one JSONObject through
 * collectDeviceInfo: CPU features, core count, model and top frequency, memory, storage, screen
 * size and diagonal, build fields, locale and time zone. Most readers take their data from files
 * or system services, and on failure they return -1 or an empty string instead of throwing.
 * loadCpuInfo parses CPU feature and model text into two static fields, and later calls reuse
 * those fields while they are non-empty. Byte-level helpers find a line that starts with a given
 * prefix in a buffer and parse the number after it.
 */
package cn.jiguang.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.log2.Logger2;
import app.main.module.codec.StringDecoder;

public class DeviceInfo {

  /**
   * These two fields hold the results of loadCpuInfo; the empty string means either not loaded yet
   * or nothing found.
   */
  public static String cpuFeatures = "";
  public static String cpuModel = "";

  /**
   * Makes a single read of at most 1024 bytes, so any text past that point is never searched. Any
   * exception, including charAt running past the end of the prefix, ends in -1. Example: for the
   * buffer "x\nkey: 42\n" and the prefix "key", the match starts at 2 and ends at j=4, and
   * parseNumberAt(bytes, 4) returns 42.
   */
  public static int readIntAfterLine(String line, FileInputStream fis) {
    byte[] bytes = new byte[1024];
    try {
      int readSize = fis.read(bytes);
      for (int i = 0; i < readSize; i++) {
        // a match may only start at the beginning of the buffer or of a line
        if (bytes[i] == '\n' || i == 0) {
          if (bytes[i] == '\n') {
            // Skipping the newline makes the comparison start on the first character of the next
            // line.
            i++;
          }
          for (int j = i; j < readSize; j++) {
            int lineIndex = j - i;
            if (bytes[j] != line.charAt(lineIndex)) {
              break;
            }
            if (lineIndex == line.length() - 1) {
              return parseNumberAt(bytes, j);
            }
          }
        }
      }
    } catch (Throwable e) {
    }
    return -1;
  }

  // parses the first run of digits found between index and the end of its line
  public static int parseNumberAt(byte[] bytes, int index) {
    // Returns -1 when a newline or the end of the buffer comes before any digit.
    for (; index < bytes.length && bytes[index] != '\n'; index++) {
      if (bytes[index] >= '0' && bytes[index] <= '9') {
        int end;
        for (end = index + 1; end < bytes.length && bytes[end] >= '0' && bytes[end] <= '9'; end++) {
        }
        // This is the deprecated String(byte[], hibyte, offset, count) constructor; with hibyte 0,
        // each byte becomes one char. A run of digits too long for an int throws
        // NumberFormatException.
        return Integer.parseInt(new String(bytes, 0, index, end - index));
      }
    }
    return -1;
  }

  public static long readMeminfoValue(String type) {
    BufferedReader bufferedReader;
    FileReader fileReader;
    long value = -1;
    try {
      fileReader = new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}));
      bufferedReader = new BufferedReader(fileReader, 4096);
      String line;
      do {
        line = bufferedReader.readLine();
      } while (line != null && !line.contains(type));
      bufferedReader.close();
      // a missing line fails here and ends in the catch below
      String[] infos = line.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // The second whitespace-split token is taken as the number. Integer.valueOf means a value
      // above Integer.MAX_VALUE fails and ends in -1.
      value = Integer.valueOf(infos[1]);
    } catch (Throwable th) {
      return -1;
    }
    return value;
  }

  /**
   * getMethod finds only public methods. A null parameter-type array means a method with no
   * parameters.
   */
  public static Object invokeMethod(Object instance, String methodName, Object[] args, Class<?>[] cl) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    Class<?> mClass = instance.getClass();
    Method method = mClass.getMethod(methodName, cl);
    return method.invoke(instance, args);
  }

  public static String getCpuFeatures() {
    // Because emptiness is the cache test, a device whose CPU text yields nothing reparses the
    // file on every call.
    if (!TextUtils.isEmpty(cpuFeatures)) {
      return cpuFeatures;
    }
    loadCpuInfo();
    return cpuFeatures;
  }

  public static JSONObject collectDeviceInfo(Context context) {
    // A null context is refused up front, because the screen and locale reads below need it.
    if (context == null) {
      Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      return null;
    }
    try {
      // If any step throws, the whole result becomes null and the partly filled object is dropped.
      // Empty strings replace empty or missing text values, so those keys are always present.
      JSONObject object = new JSONObject();
      String featuresStr = getCpuFeatures();
      int cpuCoreNum = getCpuCoreCount();
      String model = getCpuModel();
      int maxFreq = getCpuMaxFreq();
      long totalMemory = getTotalMemory(context);
      long totalStorage = getTotalStorage(context);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(featuresStr) ? "" : featuresStr);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cpuCoreNum);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), maxFreq);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalMemory);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalStorage);
      String screenSize = getScreenSize(context);
      String screenInches = String.format(Locale.ENGLISH, StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(getScreenInches(context)));
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(screenSize) ? "" : screenSize);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(screenInches) ? "" : screenInches);
      String systemVersion = String.format(Locale.ENGLISH, Build.VERSION.RELEASE);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(systemVersion) ? "" : systemVersion.trim());
      String model2 = String.format(Locale.ENGLISH, Build.MODEL);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(model2) ? "" : model2);
      String brand = String.format(Locale.ENGLISH, Build.BRAND);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(brand) ? "" : brand);
      String product = String.format(Locale.ENGLISH, Build.PRODUCT);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(product) ? "" : product);
      String locale = context.getResources().getConfiguration().locale.toString();
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(locale) ? "" : locale);
      String manufacturer = String.format(Locale.ENGLISH, Build.MANUFACTURER);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(manufacturer) ? "" : manufacturer);
      // raw time zone offset in whole hours
      long dsz = TimeZone.getDefault().getRawOffset() / 3600000;
      // A decoded prefix is chosen by sign. In the negative case, dsz already carries its own
      // minus sign. Zero becomes "0".
      String szdsz3 = dsz > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + dsz : dsz < 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + dsz : "" + dsz;
      szdsz3 = szdsz3.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), !TextUtils.isEmpty(szdsz3) ? szdsz3 : "");
      return object;
    } catch (JSONException e) {
      Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
      return null;
    } catch (Throwable e) {
      Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
      return null;
    }
  }

  public static String getCpuModel() {
    if (!TextUtils.isEmpty(cpuModel)) {
      return cpuModel;
    }
    loadCpuInfo();
    return cpuModel;
  }

  /**
   * Returns width, then a decoded separator, then height, all in pixels. A missing context,
   * resources or metrics gives a fixed decoded string instead.
   */
  public static String getScreenSize(Context context) {
    int width;
    int height;
    if (context == null || context.getResources() == null) {
      return StringDecoder.decode(new byte[]{}, new byte[]{});
    } else {
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      if (displayMetrics == null) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      width = displayMetrics.widthPixels;
      height = displayMetrics.heightPixels;
      return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }
  }

  /**
   * The context must be non-null, since getResources is called on every path. For an Activity, the
   * size comes from the window manager, so it can differ from the metrics used for other contexts.
   */
  public static double getScreenInches(Context context) {
    int screenWidth;
    int screenHeight;
    Point mPoint = new Point();
    boolean isActivity = context instanceof Activity;
    if (isActivity) {
      Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
      // On API 31 and above, with a target of at least 31, two decoded methods are called by
      // reflection to get a bounds Rect. If this fails, mPoint stays at 0,0 and the result is 0.
      if (Build.VERSION.SDK_INT >= 31 && context.getApplicationInfo().targetSdkVersion >= 31) {
        try {
          Object obj = invokeMethod(((Activity) context).getWindowManager(), StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
          Rect rect = (Rect) invokeMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
          int width = rect.right - rect.left;
          int height = rect.bottom - rect.top;
          mPoint.x = width;
          mPoint.y = height;
        } catch (Exception e) {
        }
      } else if (Build.VERSION.SDK_INT >= 17) {
        display.getRealSize(mPoint);
      } else if (Build.VERSION.SDK_INT >= 13) {
        display.getSize(mPoint);
      } else {
        mPoint.x = display.getWidth();
        mPoint.y = display.getHeight();
      }
    }
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    if (isActivity) {
      screenWidth = mPoint.x;
      screenHeight = mPoint.y;
    } else {
      screenWidth = displayMetrics.widthPixels;
      screenHeight = displayMetrics.heightPixels;
    }
    // Dividing an int by a float dpi keeps the fraction. Example: 1080x1920 at 440 dpi gives
    // 2.4545 and 4.3636 inches, and the square root of 6.0248 + 19.0413 is about 5.01.
    return Math.sqrt(Math.pow(screenWidth / displayMetrics.xdpi, 2.0d) + Math.pow(screenHeight / displayMetrics.ydpi, 2.0d));
  }

  public static int getCpuCoreCount() {
    // API level 10 or lower always reports one core, without touching the file system.
    if (Build.VERSION.SDK_INT <= 10) {
      return 1;
    }
    try {
      // listFiles returns null when the path is not a readable directory; the NullPointerException
      // that follows is caught and gives -1.
      return new File(StringDecoder.decode(new byte[]{}, new byte[]{}))
              .listFiles(cpuCoreFilter).length;
    } catch (Throwable th) {
      return -1;
    }
  }

  public static int getCpuMaxFreq() {
    FileInputStream fis = null;
    int maxFreq = -1;
    try {
      // The loop condition calls getCpuCoreCount, and so lists the directory, on every pass. If
      // the count is -1, the loop never runs.
      for (int i = 0; i < getCpuCoreCount(); i++) {

        String filePath = StringDecoder.decode(new byte[]{}, new byte[]{}) + (i) +
                StringDecoder.decode(new byte[]{}, new byte[]{});

        File cpuInfoMaxFreqFile = new File(filePath);

        // Each per-core file adds the number formed by its leading digits. A file that is empty or
        // has no digits fails to parse, and only that core is skipped.
        if (cpuInfoMaxFreqFile.exists()) {
          byte[] buffer = new byte[128];
          FileInputStream stream = new FileInputStream(cpuInfoMaxFreqFile);
          try {
            stream.read(buffer);

            int endIndex = 0;

            for (; (buffer[endIndex] >= 48 && buffer[endIndex] <= 57) && endIndex < buffer.length; endIndex++) {
            }
            String str = new String(buffer, 0, endIndex);
            Integer freqBound = Integer.parseInt(str);

            if (freqBound > maxFreq) {
              maxFreq = freqBound;
            }
          } catch (Throwable e) {

          }
          stream.close();
        }

      }
      // The fallback runs only when no per-core value was read. Its number is scaled by 1000; a -1
      // result becomes -1000, which is not greater than -1, so maxFreq stays -1.
      if (maxFreq == -1) {
        fis = new FileInputStream(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int value;
        try {
          value = readIntAfterLine(StringDecoder.decode(new byte[]{}, new byte[]{}), fis);
        } catch (Throwable e) {
          fis.close();
          throw e;
        }
        if ((value * 1000) > maxFreq) {
          maxFreq = value * 1000;
        }
        fis.close();
      }
    } catch (Throwable e) {
      return -1;
    }
    return maxFreq;
  }

  public static long getTotalMemory(Context context) {
    try {
      if (Build.VERSION.SDK_INT >= 16) {
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result of getProcessMemoryInfo is discarded; only getMemoryInfo below supplies the
        // figure.
        manager.getProcessMemoryInfo(new int[]{0});
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(mi);
        // totalMem is in bytes, so this gives KiB; for example, 4294967296 becomes 4194304. On
        // older APIs, or after an exception, the decoded meminfo line is read instead.
        return mi.totalMem / 1024;
      }
    } catch (Throwable th) {
    }
    return readMeminfoValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  public static long getTotalStorage(Context context) {
    try {
      File path = Environment.getDataDirectory();
      String directoryPath = path.getPath();
      StatFs stat = new StatFs(directoryPath);
      // Storing the int block size in a long before multiplying keeps the product from
      // overflowing. Example: 4096 bytes times 1,000,000 blocks, divided by 1024, gives 4,000,000
      // KiB for the data partition.
      long blockSize = stat.getBlockSize();
      long blockCount = stat.getBlockCount();
      return ((blockCount * blockSize) / 1024);
    } catch (Throwable th) {
      return -1;
    }
  }

  public static void loadCpuInfo() {
    // Collected feature texts are joined with no separator between them.
    StringBuffer stringBuffer = new StringBuffer();
    String str = "";
    try {
      File file = new File(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (file.exists()) {
        BufferedReader bufferedReader = new BufferedReader(new FileReader(
                new File(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        while (true) {
          String readLine = bufferedReader.readLine();
          if (readLine == null) {
            break;
          }
          if (readLine.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            int index = readLine.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (index >= 0 && index < readLine.length() - 1) {
              // Takes the text after the first decoded separator. When a later matching line has
              // nothing after it, str keeps its previous value, and the duplicate check stops that
              // value from being added twice.
              str = readLine.substring(index + 1).trim();
            }

            // The duplicate check is a substring test, so a value contained in text already
            // collected is skipped; for example, "ab" is skipped after "abc".
            if (str != null && !stringBuffer.toString().contains(str)) {
              stringBuffer.append(str);
            }
          }
          if (readLine.contains(StringDecoder.decode(new byte[]{}, new byte[]{})
          )) {
            try {
              String modelName = readLine.substring(readLine.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}))
                      + 1).trim();

              if (!TextUtils.isEmpty(modelName)) {
                // When several lines match, the last non-empty model text wins.
                DeviceInfo.cpuModel = modelName;
              }
            } catch (Throwable th) {

            }
          }

        }
        bufferedReader.close();
      }
    } catch (Throwable th) {
    }
    // This is written even after a failure, so a failed read leaves cpuFeatures empty and the
    // getters try again next time.
    cpuFeatures = stringBuffer.toString();
  }

  // accepts entries whose name has the decoded prefix followed only by digits
  public static final FileFilter cpuCoreFilter = new FileFilter() {
    @Override
    public boolean accept(final File pathname) {
      final String path = pathname.getName();
      if (path.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        // Digits are checked from index 3 on, whatever the length of the decoded prefix. A
        // matching name no longer than three characters passes without any digit check.
        for (int i = 3; i < path.length(); i++) {
          if (path.charAt(i) < '0' || path.charAt(i) > '9') {
            return false;
          }
        }
        return true;
      }
      return false;
    }
  };
}
