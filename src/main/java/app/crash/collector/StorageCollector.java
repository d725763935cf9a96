/*
 * Records free and total space of internal and external storage as short size strings for a crash
 * report. Each size getter asks StatFs for the block size and block count of a directory,
 * multiplies them, and hands the byte count to formatSize. The external getters return null unless
 * isExternalStorageAvailable reports the expected state. collect puts all four strings into the
 * crash store's memory store under decoded keys.
 */
package app.crash.collector;

import static app.main.module.codec.StringDecoder.decode;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraStore;

public class StorageCollector extends BaseCollector {


    /**
     * Divisor for each unit step in formatSize: 1024 per step.
     */
    private static int FORMAT_BASE = 1024;

    /**
     * Returns null when external storage is not in the state that isExternalStorageAvailable
     * checks for, so callers must handle null.
     */
    public static String getExternalFreeSpace(){
        if(isExternalStorageAvailable()) {
            File f = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(f.getPath());
            long bSize ;
            // The long-returning StatFs getters exist from API 18 (JELLY_BEAN_MR2); older devices
            // only have the int versions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                bSize = stat.getBlockSizeLong();
            }else{
                bSize = stat.getBlockSize();
            }
            long availableBlocks;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                availableBlocks = stat.getAvailableBlocks();
            }
            // Block size times available blocks gives the bytes the app can use. For example, 4096
            // × 1000 = 4,096,000 bytes, which formatSize turns into 3 with its second suffix.
            long availableSpace = bSize * availableBlocks;
            return formatSize(availableSpace);
        }else{
            return null;
        }

    }

    /**
     * Same steps as getExternalFreeSpace but with the total block count, so it reports the
     * volume's full capacity; null when external storage is unavailable.
     */
    public static String getExternalTotalSpace(){
        if(isExternalStorageAvailable()){

            File f = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(f.getPath());
            long bSize ;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                bSize = stat.getBlockSizeLong();
            }else{
                bSize = stat.getBlockSize();
            }

            long totalBlocks;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                totalBlocks = stat.getBlockCountLong();
            } else {
                totalBlocks = stat.getBlockCount();
            }

            long total = totalBlocks * bSize;
            return formatSize(total);

        }else{
            return null;
        }
    }

    /**
     * Scales a byte count down by 1024 at most twice with integer division and attaches one of two
     * decoded suffixes. Below 1024 the number is printed bare, so 512 gives 512. 5,000,000 becomes
     * 4882 and then 4 with the second suffix. Anything from 1024² up stays in that second unit, so
     * 3 × 1024³ bytes gives 3072. Fractions are truncated, not rounded.
     */
    public static String formatSize(long size) {
        String suffix = null;
        if (size >= FORMAT_BASE) {
            suffix = decode(new byte[] {}, new byte[] {});
            size /= FORMAT_BASE;
            if (size >= FORMAT_BASE) {
                suffix = decode(new byte[] {}, new byte[] {});
                size /= FORMAT_BASE;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        if (suffix != null) {
            resultBuffer.append(suffix);
        }
        return resultBuffer.toString();
    }

    /**
     * Measures the data directory with no availability check, so unlike the external getters it
     * never returns null.
     */
    public static String getInternalFreeSpace(){

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long bSize ;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bSize = stat.getBlockSizeLong();
        }else{
            bSize = stat.getBlockSize();
        }
        long availableBlocks;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            availableBlocks = stat.getAvailableBlocks();
        }
        long availableSpace = bSize * availableBlocks;
        return formatSize(availableSpace);
    }
    public static String getInternalTotalSpace(){

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long bSize ;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bSize = stat.getBlockSizeLong();
        }else{
            bSize = stat.getBlockSize();
        }

        long totalBlocks;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            totalBlocks = stat.getBlockCountLong();
        } else {
            totalBlocks = stat.getBlockCount();
        }

        long total = totalBlocks * bSize;
        return formatSize(total);
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        // Compares the reported state with one decoded state name; any other state counts as
        // unavailable.
        return state.equals(decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Stores four values: internal free, internal total, external free and external total. The
     * external two may be null. The thread and throwable are not used.
     */
    @Override
    public void collect(HeraStore store, Thread t, Throwable e) {
        HeraStore.MemoryStore memoryStore = store.getMemoryStore();
        memoryStore.putValue(decode(new byte[] {}, new byte[] {}), getInternalFreeSpace());
        memoryStore.putValue(decode(new byte[] {}, new byte[] {}), getInternalTotalSpace());
        memoryStore.putValue(decode(new byte[] {}, new byte[] {}), getExternalFreeSpace());
        memoryStore.putValue(decode(new byte[] {}, new byte[] {}), getExternalTotalSpace());
    }
}
