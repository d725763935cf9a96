// Stand-in for the JCore SDK's file helpers in AppStateUtils (not in the project), with what the
// built util2.FileCache calls: write a text file (making its folder) and read it back whole.
// writeFile and saveFile are the SDK's two names for the same write. isRestricted: whether the
// user has restricted the app's background work (Android 9+).
package cn.jiguang.config3;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class AppStateUtils {

    public static boolean isRestricted(android.content.Context context) {
        if (context == null || android.os.Build.VERSION.SDK_INT < 28) {
            return false;
        }
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        return am != null && am.isBackgroundRestricted();
    }

    public static boolean writeFile(File file, String content) {
        if (file == null || content == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean saveFile(File file, String content) {
        return writeFile(file, content);
    }

    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } catch (Throwable e) {
            return null;
        }
    }

    private static final java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();

    // Runs the task on the SDK's one background worker, in the order given.
    public static void execute(Runnable task) {
        worker.execute(task);
    }

    // When this app was first installed (ms), 0 when the package manager doesn't say.
    public static long getInstallTime(android.content.Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Throwable e) {
            return 0L;
        }
    }

    // The type name of the active network, as the connectivity service gives it; null when none.
    public static String getNetworkInfo(android.content.Context context) {
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info == null ? null : info.getTypeName();
        } catch (Throwable e) {
            return null;
        }
    }

    // The area code of where the device is: the country code of the network it is on.
    public static String getAdCode(android.content.Context context) {
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getNetworkCountryIso();
        } catch (Throwable e) {
            return null;
        }
    }

    // Whether the app is installed in a file on external storage.
    public static boolean isInFile(android.content.Context context) {
        try {
            return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
        } catch (Throwable e) {
            return false;
        }
    }

    // The size of the external storage (KB, as device.DeviceInfo.getTotalStorage gives the internal one); -1 when none.
    public static long getSdcardSize(android.content.Context context) {
        try {
            android.os.StatFs stat = new android.os.StatFs(android.os.Environment.getExternalStorageDirectory().getPath());
            return stat.getBlockCountLong() * stat.getBlockSizeLong() / 1024;
        } catch (Throwable e) {
            return -1L;
        }
    }

    // The CPU's description: each "name : value" line of /proc/cpuinfo under its own name.
    public static org.json.JSONObject getCpuInfo(android.content.Context context) {
        String text = readFile(new File("/proc/cpuinfo"));
        if (text == null) {
            return null;
        }
        org.json.JSONObject cpu = new org.json.JSONObject();
        for (String line : text.split("\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                try {
                    cpu.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                } catch (Throwable ignored) {
                }
            }
        }
        return cpu;
    }

    // The device's last known place (latitude, longitude, provider), null without the location permission or a fix.
    public static android.os.Bundle getLocation(android.content.Context context) {
        try {
            android.location.LocationManager lm = (android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
            android.location.Location location = lm == null ? null : lm.getLastKnownLocation(android.location.LocationManager.PASSIVE_PROVIDER);
            if (location == null) {
                return null;
            }
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putDouble("latitude", location.getLatitude());
            bundle.putDouble("longitude", location.getLongitude());
            bundle.putString("provider", location.getProvider());
            return bundle;
        } catch (Throwable e) {
            return null;
        }
    }
}
