package cn.jiguang.device2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;

import cn.jiguang.deviceinfo.model.DeviceIdentity;
import cn.jiguang.log2.Logger2;
import cn.jiguang.utils.LineReader;
import cn.jiguang.control.ActionRules;
import cn.jiguang.config.ConfigEntry;
import cn.jiguang.config.KeyValueStore;
import cn.jiguang.cache3.ThrottledCache;
import cn.jiguang.util.ReflectUtils;
import cn.jiguang.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DeviceInfo {

    public static String hardwareInfo = "";
    public static String hardwareName = "";
    public static final String primaryKey = new String(Base64.decode(StringDecoder.decrypt(new byte[]{}, new byte[]{}), Base64.NO_WRAP));
    public static final String secondaryKey = new String(Base64.decode(StringDecoder.decrypt(new byte[]{}, new byte[]{}), Base64.NO_WRAP));
    public static final String tertiaryKey = new String(Base64.decode(StringDecoder.decrypt(new byte[]{}, new byte[]{}), Base64.NO_WRAP));
    public static final String quaternaryKey = new String(Base64.decode(StringDecoder.decrypt(new byte[]{}, new byte[]{}), Base64.NO_WRAP));
    public static final String quinaryKey = new String(Base64.decode(StringDecoder.decrypt(new byte[]{}, new byte[]{}), Base64.NO_WRAP));
    public static final String senaryKey = new String(Base64.decode(StringDecoder.decrypt(new byte[]{}, new byte[]{}), Base64.NO_WRAP));
    public static final String septenaryKey = new String(Base64.decode(StringDecoder.decrypt(new byte[]{}, new byte[]{}), Base64.NO_WRAP));

    // Accepts entries whose name has the expected prefix followed only by digits
    public static final FileFilter cpuCoreFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                for (int i = 3; i < path.length(); ++i) {
                    if (path.charAt(i) < 48 || path.charAt(i) > 57) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };
    public static JSONArray cachedItems = new JSONArray();

    /**
     * 获取设备屏幕尺寸
     *
     * @param context 上下文
     * @return 设备屏幕尺寸
     */
    public static double getScreenSizeInches(Context context) {
        Point point = new Point();
        boolean isActivity = context instanceof Activity;
        if (isActivity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= 31) {
                try {
                    // Window bounds are read reflectively on newer platforms
                    Object windowMetrics = ReflectUtils.invokeInstance(((Activity) context).getWindowManager(), StringDecoder.decrypt(new byte[]{}, new byte[]{}), null, null);
                    Rect rBounds = (Rect) ReflectUtils.invokeInstance(windowMetrics, StringDecoder.decrypt(new byte[]{}, new byte[]{}), null, null);
                    point.x = rBounds.right - rBounds.left;
                    point.y = rBounds.bottom - rBounds.top;
                } catch (Exception e) {
                }
            } else if (Build.VERSION.SDK_INT >= 17) {
                display.getRealSize(point);
            } else if (Build.VERSION.SDK_INT >= 13) {
                display.getSize(point);
            } else {
                //noinspection deprecation
                point.set(display.getWidth(), display.getHeight());
            }
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        double x = isActivity ? Math.pow(point.x / displayMetrics.xdpi, 2) :
                Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        double y = isActivity ? Math.pow(point.y / displayMetrics.ydpi, 2) :
                Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);

        return Math.sqrt(x + y);
    }


    /**
     * 获取硬件参数
     *
     * @return 硬件参数
     */
    public static String getHardwareInfo() {
        if (!TextUtils.isEmpty(hardwareInfo)) {
            return hardwareInfo;
        }
        loadCpuInfo();
        return hardwareInfo;
    }

    public static int getBlockSize(StatFs statFs) {
        return statFs.getBlockSize();
    }

    public static long getBlockSizeBytes(StatFs statFs) {
        if (Build.VERSION.SDK_INT >= 18) {
            return statFs.getBlockSizeLong();
        }
        return getBlockSize(statFs);
    }

    public static String getCpuName() {
        if (!TextUtils.isEmpty(hardwareName)) {
            return hardwareName;
        }
        loadCpuInfo();
        return hardwareName;
    }

    public static int getCpuCoreCount() {
        if (Build.VERSION.SDK_INT <= 10) {
            return 1;
        }
        int coreCount = -1;
        try {
            coreCount = new File(StringDecoder.decrypt(new byte[]{}, new byte[]{})).listFiles(cpuCoreFilter).length;
        } catch (Throwable e) {
        }
        return coreCount;
    }

    public static int getTotalBlockCount(StatFs statFs) {
        return statFs.getBlockCount();
    }

    public static long getTotalBlockBytes(StatFs statFs) {
        if (Build.VERSION.SDK_INT >= 18) {
            return statFs.getBlockCountLong();
        }
        return getTotalBlockCount(statFs);
    }

    public static String getStoredDeviceId(Context context) {
        String stored = KeyValueStore.get(context, new ConfigEntry<>(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}), ""));
        String result;
        if (TextUtils.isEmpty(stored)) {
            result = KeyValueStore.get(context, new ConfigEntry<>(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}), ""));
            if (!TextUtils.isEmpty(result)) {
                saveEncodedValue(context, result);
            }
        } else {
            result = new String(Base64.decode(stored, Base64.NO_WRAP));
        }
        Logger2.debug(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + result);
        return result;
    }

    public static void saveEncodedValue(Context context, String value) {
        String encoded = Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
        KeyValueStore.write(context, new ConfigEntry[]{new ConfigEntry(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}), "").setValue(encoded)});
        Logger2.debug(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + value);
    }

    /**
     * 获取总内存
     *
     * @param context 上下文
     * @return 总内存(单位KB)
     */
    public static long getTotalMemory(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                ActivityManager activityManager =
                        (ActivityManager) context.getSystemService(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                activityManager.getProcessMemoryInfo(new int[]{0});
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                return memoryInfo.totalMem / 1024L;
            }
        } catch (Throwable e) {
            // 忽略
        }
        return readProcValue(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }


    public static int getMaxCpuFrequency() {
        int result = -1;
        try {
            int i;
            FileInputStream fis;
            for (i = 0; i < getCpuCoreCount(); i++) {
                String s = StringDecoder.decrypt(new byte[]{}, new byte[]{}) + i + StringDecoder.decrypt(new byte[]{}, new byte[]{});
                File cpuInfoMaxFreqFile = new File(s);
                if (cpuInfoMaxFreqFile.exists()) {
                    byte[] buffer = new byte[128];
                    fis = new FileInputStream(cpuInfoMaxFreqFile);
                    try {
                        fis.read(buffer);
                        int stop = 0;
                        while (buffer[stop] >= 48 && buffer[stop] <= 57 && stop < 128) {
                            stop++;
                        }
                        String vals = new String(buffer, 0, stop);
                        Integer temp = Integer.parseInt(vals);
                        if (temp > result) {
                            result = temp;
                        }
                    } catch (Throwable e) {
                    }
                    fis.close();
                }
            }

            if (result == -1) {
                fis = new FileInputStream(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                int mf;
                try {
                    mf = parseValueFromStream(StringDecoder.decrypt(new byte[]{}, new byte[]{}), fis);
                } catch (Throwable e) {
                    fis.close();
                    throw e;
                }
                mf *= 1000;
                if (mf > result) {
                    result = mf;
                }
                fis.close();
            }
        } catch (Throwable e) {
            result = -1;
        }
        return result;
    }

    public static int parseValueFromStream(String key, FileInputStream fis) {
        byte[] buffer = new byte[1024];
        try {
            int len = fis.read(buffer);
            for (int i = 0; i < len; i++) {
                if (buffer[i] == '\n' || i == 0) {
                    if (buffer[i] == '\n') {
                        i++;
                    }
                    for (int j = i; j < len; j++) {
                        int k = j - i;
                        if (buffer[j] != key.charAt(k)) {
                            break;
                        }
                        if (k == key.length() - 1) {
                            return parseDigits(buffer, j);
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        return -1;
    }

    public static int parseDigits(byte[] buffer, int index) {
        while (index < buffer.length && buffer[index] != 10) {
            if (buffer[index] >= 48 && buffer[index] <= 57) {
                int i = index + 1;
                while (i < buffer.length && buffer[i] >= 48 && buffer[i] <= 57) {
                    i++;
                }
                return Integer.parseInt(new String(buffer, 0, index, i - index));
            }
            index++;
        }
        return -1;
    }

    public static long readProcValue(String key) {
        long result = 0L;
        try {
            String line = null;
            FileReader reader = new FileReader(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            BufferedReader bufferedReader = new BufferedReader(reader, 4096);
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains(key)) {
                    break;
                }
            }
            bufferedReader.close();
            String[] fields = line.split(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            result = Integer.valueOf(fields[1]);
        } catch (Throwable e) {
            result = -1;
        }
        return result;
    }

    public static long getDataStorageKb(Context context) {
        long memoryInKB = -1;
        try {
            if (isExternalStorageAvailable()) {
                StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
                memoryInKB = getBlockSizeBytes(statFs) * getTotalBlockBytes(statFs) / 1024;
            }
        } catch (Throwable e) {
        }
        return memoryInKB;
    }

    public static JSONArray getInstalledApps(final Context context) {
        if (ActionRules.getInstance().isBlocked(1022)) {
            return new JSONArray();
        }
        Object cached = ThrottledCache.fetch(context, 1022, new ThrottledCache.DefaultProvider() {
            @Override
            public Object readValue() {
                return DeviceInfo.cachedItems.length() > 0 ? DeviceInfo.cachedItems.toString() : "";
            }

            @Override
            public void writeValue(Object value) {
                try {
                    DeviceInfo.cachedItems = new JSONArray((String) value);
                } catch (Throwable th) {
                }
            }

            @Override
            public Object fetchValue() {
                JSONArray cache = DeviceInfo.queryInstalledApps(context);
                return cache.length() > 0 ? cache.toString() : "";
            }
        });
        JSONArray result = new JSONArray();
        try {
            if (!ThrottledCache.isEmptyValue(cached)) {
                result = new JSONArray((String) cached);
            }
        } catch (Throwable th) {
        }
        return result;
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        boolean isWriteable = StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(state) || StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(state);
        if (Build.VERSION.SDK_INT >= 11) {
            isWriteable = isWriteable && !Environment.isExternalStorageEmulated();
        }
        return isWriteable;
    }

    public static String parseCfgValue(String key) {
        String line = null;
        List<String> lines = LineReader.runCommand(new String[]{StringDecoder.decrypt(new byte[]{}, new byte[]{}) + key}, 1);
        int startIdx = 0;
        int endIdx = 0;
        String[] array = lines.toArray(new String[0]);
        for (int i = 0; i < array.length; i++) {
            line = array[i];
            startIdx = line.indexOf(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            endIdx = line.indexOf(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            if (startIdx >= 0 && endIdx >= 0) {
                return line.substring(startIdx + 15, endIdx);
            }
        }
        return null;

    }

    public static String parseTimestampLine(String key) {
        List<String> lines = LineReader.runCommand(new String[]{StringDecoder.decrypt(new byte[]{}, new byte[]{}) + key}, 1);
        DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        for (String line : lines) {
            if (line.startsWith(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                try {
                    String value = line.replace(StringDecoder.decrypt(new byte[]{}, new byte[]{}), "").trim();
                    // Only lines whose leading part parses as a date are accepted
                    dateFormat.parse(value.substring(0, value.indexOf(" ")));
                    return value;
                } catch (Throwable th) {
                }
            }
        }
        return null;
    }

    public static JSONArray queryInstalledApps(Context context) {
        return listInstalledApps(context);
    }

    public static JSONArray listInstalledApps(Context context) {
        List<DeviceIdentity> entries = DeviceIdResolver.getEntryList(context.getApplicationContext());
        JSONArray array = new JSONArray();
        if (entries != null) {
            for (DeviceIdentity entry : entries) {
                if (entry != null) {
                    JSONObject object = entry.toJson();
                    if (object != null) {
                        array.put(object);
                    }
                }
            }
        }

        Logger2.debug(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + array.toString());
        return array;
    }

    public static String buildDeviceJson(Context context) {
        String result = null;
        try {
            cn.jiguang.ao.DeviceInfo deviceInfoCache = cn.jiguang.ao.DeviceInfo.getInstance(context);
            JSONObject reportObject = new JSONObject();
            if (ActionRules.getInstance().checkAllowed(1022)) {
                reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), getInstalledApps(context));
            }
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), context.getPackageName());
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getAppKey(context));
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 0);
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), deviceInfoCache.appVersion);
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), deviceInfoCache.osVersion);
            if (ActionRules.getInstance().checkAllowed(2009)) {
                reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), deviceInfoCache.model);
            }
            if (ActionRules.getInstance().checkAllowed(2001)) {
                reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), deviceInfoCache.installId);
            }
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), deviceInfoCache.device);
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), deviceInfoCache.romType);
            JSONObject sceneObject = new JSONObject();
            sceneObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getNameById(0));
            sceneObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getNameById(1));
            sceneObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getNameById(2));
            sceneObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getNameById(3));
            sceneObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getNameById(4));
            sceneObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getNameById(5));
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sceneObject);
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), deviceInfoCache.simReady);
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getTimeValue());
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getNetworkType(context));
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getCarrierName(context));
            if (ActionRules.getInstance().checkAllowed(2012)) {
                reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), deviceInfoCache.networkType);
            }
            if (ActionRules.getInstance().checkAllowed(2000)) {
                reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), deviceInfoCache.imei);
            }
            if (ActionRules.getInstance().checkAllowed(2007)) {
                reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getStoragePath(context, ""));
            }
            if (ActionRules.getInstance().checkAllowed(2013)) {
                reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), deviceInfoCache.serial);
            }

            result = reportObject.toString();
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Builds the report for type 53 from the stored or freshly collected device JSON.
     *
     * @param context 上下文
     * @param type    report type, only 53 is handled
     * @return report JSON, or null
     */
    public static String buildReport(Context context, int type) {
        if (type != 53) {
            return null;
        }
        try {
            String stored = getStoredDeviceId(context);
            String json = TextUtils.isEmpty(stored) ? buildDeviceJson(context) : stored;
            JSONObject reportObject = new JSONObject(json);
            JSONObject extraObject = new JSONObject();
            extraObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getPrimaryStatusCode());
            extraObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), cn.jiguang.cache.JCoreHelper.getSecondaryStatusCode());
            reportObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), extraObject);
            JSONObject wrapperObject = new JSONObject();
            wrapperObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 53);
            wrapperObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), reportObject);
            return wrapperObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 获取设备分辨率
     *
     * @param context 上下文
     * @return 设备分辨率
     */
    public static String getScreenResolution(Context context) {
        if (context == null || context.getResources() == null) {
            return StringDecoder.decrypt(new byte[]{}, new byte[]{});
        }
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        if (metric == null) {
            return StringDecoder.decrypt(new byte[]{}, new byte[]{});
        }
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        return width + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + height;
    }

    public static void loadCpuInfo() {
        StringBuffer sb = new StringBuffer();
        try {
            File file = new File(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            if (file.exists()) {
                BufferedReader br = new BufferedReader(new FileReader(new File(StringDecoder.decrypt(new byte[]{}, new byte[]{}))));
                String line;
                String hardware = null;
                while ((line = br.readLine()) != null) {
                    if (line.contains(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                        int index = line.indexOf(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        if (index >= 0 && index < line.length() - 1) {
                            hardware = line.substring(index + 1).trim();
                        }
                        if (hardware != null) {
                            if (!sb.toString().contains(hardware)) {
                                sb.append(hardware);
                            }
                        }
                    }
                    if (line.contains(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                        try {
                            String hardName = line.substring(line.indexOf(StringDecoder.decrypt(new byte[]{}, new byte[]{})) + 1).trim();
                            if (!TextUtils.isEmpty(hardName)) {
                                hardwareName = hardName;
                            }
                        } catch (Throwable th) {
                        }
                    }
                }
                br.close();
            }
        } catch (Throwable th) {
        }
        hardwareInfo = sb.toString();
    }

    public static JSONObject getNetworkInfoJson(Context context) {
        try {
            String sessionInfo = cn.jiguang.h.CoreInfoProvider.getSessionId(context);
            if (!TextUtils.isEmpty(sessionInfo)) {
                JSONObject sessionObj = new JSONObject(sessionInfo);
                JSONObject netInfo = new JSONObject();
                netInfo.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionObj.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}), ""));
                netInfo.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionObj.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}), ""));
                netInfo.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionObj.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}), ""));
                netInfo.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionObj.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}), ""));
                netInfo.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionObj.optLong(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 0L));
                netInfo.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionObj.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}), -1));
                netInfo.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionObj.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}), ""));
                return netInfo;
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + th.getMessage());
        }
        return null;
    }

    public static JSONObject buildSignedReport(Context context) {
        try {
            String primaryValue = parseCfgValue(primaryKey);
            String secondaryValue = parseCfgValue(secondaryKey);
            String tertiaryValue = parseCfgValue(tertiaryKey);
            String quaternaryValue = parseCfgValue(quaternaryKey);
            String quinaryValue = parseCfgValue(quinaryKey);
            String senaryValue = parseCfgValue(senaryKey);
            String septenaryValue = parseCfgValue(septenaryKey);
            String primaryTimestamp = parseTimestampLine(primaryKey);
            String tertiaryTimestamp = parseTimestampLine(tertiaryKey);
            String quaternaryTimestamp = parseTimestampLine(quaternaryKey);
            String quinaryTimestamp = parseTimestampLine(quinaryKey);
            String septenaryTimestamp = parseTimestampLine(septenaryKey);
            String primaryField = primaryValue + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + primaryTimestamp;
            String tertiaryField = tertiaryValue + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + tertiaryTimestamp;
            String quaternaryField = quaternaryValue + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + quaternaryTimestamp;
            String quinaryField = quinaryValue + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + quinaryTimestamp;
            String septenaryField = septenaryValue + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + septenaryTimestamp;
            String payload = primaryField + secondaryValue + tertiaryField + quaternaryField + quinaryField + senaryValue + septenaryField;
            String signature = StringUtils.md5Encoded(payload);
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), signature);
            result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), primaryField);
            result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), secondaryValue);
            result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), tertiaryField);
            result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), quaternaryField);
            result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), quinaryField);
            result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), senaryValue);
            result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), septenaryField);

            Logger2.debug(StringDecoder.decrypt(new byte[]{21, 41, 58, 27, 54, 14, 58, 37, 58, 1, 47, 8, 45}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + result.toString());
            return result;
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + th.getMessage());
            return null;
        }
    }


}
