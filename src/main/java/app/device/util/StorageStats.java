package app.device.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Scanner;

import org.obvabex.common.utils.StorageDeviceUtils;
import app.main.module.codec.StringDecoder;

public class StorageStats {
    public static long availableDataBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
    }

    public static long unitMultiplier(String line) {
        String upper = line.toUpperCase(Locale.US);
        if (upper.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return 1024L;
        }
        if (upper.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return 1048576L;
        }
        if (upper.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return 1073741824L;
        }
        return 1L;
    }

    public static long deviceStorageBytes() {
        return StorageDeviceUtils.getStorageBytes();
    }

    public static long parseLeadingLong(String line) {
        return new Scanner(line).useDelimiter(StringDecoder.decode(new byte[]{}, new byte[]{})).nextLong();
    }

    // Returns the first matched value and the sum of the other three.
    public static long[] readStorageSizes() {
        BufferedReader reader = null;
        long firstSize = 0;
        long secondSize = 0;
        long thirdSize = 0;
        long fourthSize = 0;

        try {
            String path = StringDecoder.decode(new byte[]{}, new byte[]{});
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            while (true) {
                String line = reader.readLine();
                if (line == null) break;
                String trimmed = line.trim();
                if (trimmed.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long value = parseLeadingLong(trimmed);
                    firstSize = value * unitMultiplier(trimmed);
                } else if (trimmed.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long value = parseLeadingLong(trimmed);
                    secondSize = value * unitMultiplier(trimmed);
                } else if (trimmed.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long value = parseLeadingLong(trimmed);
                    thirdSize = value * unitMultiplier(trimmed);
                } else if (trimmed.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    fourthSize = parseLeadingLong(trimmed) * unitMultiplier(trimmed);
                }
            }
        } catch (Exception ignored) {
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (IOException ignored) {
            }
        }

        return new long[]{firstSize, secondSize + thirdSize + fourthSize};
    }
}
