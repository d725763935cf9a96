package hera.log;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.crashrecovery.CacheDirs;
import app.crashrecovery.PrefsStore;
import app.crash.dialog.CrashReport2;
import app.main.module.codec.StringDecoder;
import hera.util.FileUtils;

public class CrashLogManager {

    public static int maxFiles = 10;
    public static long maxAgeMillis = TimeUnit.DAYS.toMillis(5L);
    public static Comparator<File> fileComparator = new Comparator<File>() {
        @Override
        public int compare(File file1, File file2) {
            String stem1 = FileUtils.fileStem(file1.getName());
            String stem2 = FileUtils.fileStem(file2.getName());
            return (int) (parseTimestamp(stem1) - parseTimestamp(stem2));
        }
    };

    public static void trimLogs(Context context) {
        List allLogs = listSortedFiles(context);
        long cutoffTime = System.currentTimeMillis() - maxAgeMillis;
        Iterator iterator = allLogs.iterator();
        while (iterator.hasNext()) {
            File from = (File) iterator.next();
            if (parseTimestamp(FileUtils.fileStem(from.getName())) < cutoffTime) {
                from.delete();
            }
        }
        List<File> remain = listSortedFiles(context);
        int size = remain.size() + 1;
        int excess = size - maxFiles;
        for (int i = 0; i < excess; i++) {
            remain.get(i).delete();
        }
    }

    @NonNull
    public static List<File> listSortedFiles(Context context) {
        List<File> result = new ArrayList<>();
        File[] children = CacheDirs.getFilesCacheDir(context).listFiles();
        if (children != null) {
            for (File f : children) {
                if (f.isFile() && f.getName().endsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    result.add(f);
                }
            }
        }
        Collections.sort(result, fileComparator);
        return result;
    }

    public static List<File> listLogFiles(Context context) {
        List<File> result = new ArrayList<>();
        File logDir = CacheDirs.getLogDir(context);
        if (logDir.exists() && logDir.isDirectory()) {
            File[] children = logDir.listFiles();
            if (children != null) {
                for (File f : children) {
                    if (f.isFile() && f.getName().endsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                        result.add(f);
                    }
                }
            }
        }
        Collections.sort(result, fileComparator);
        return result;
    }

    public static void clearLogs(Context context) {
        List noLogFiles = listNonLogFiles(context);
        Iterator iterator = noLogFiles.iterator();
        while (iterator.hasNext()) {
            File toRemove = (File) iterator.next();
            try {
                // makes the checked IOException catchable here
                if (false) {
                    throw (IOException) null;
                }
                FileUtils.deleteFileTree(toRemove);
            } catch (IOException e) {
            }
        }
        File reportDir = CacheDirs.getReportDir(context, false);
        if (reportDir.exists()) {
            try {
                // makes the checked IOException catchable here
                if (false) {
                    throw (IOException) null;
                }
                FileUtils.deleteFileTree(reportDir);
            } catch (IOException | IllegalArgumentException e) {
            }
        }
    }

    public static void saveBundle(Context context, PersistentStore bundle, File targetFile) {
        if (bundle == null) {
            return;
        }
        if (targetFile.exists()) {
            targetFile.delete();
        }
        try {
            PrefsStore bundleData = bundle.createBundle(context);
            FileUtils.writeText(bundleData.text, targetFile);
        } catch (IOException e) {
        }
    }

    public static void cleanOldFiles(Context context) {
        List files = listLogFiles(context);
        long cutoffTime = System.currentTimeMillis() - maxAgeMillis;
        Iterator iterator = files.iterator();
        while (iterator.hasNext()) {
            File file = (File) iterator.next();
            try {
                // file stems hold the time in seconds
                if (Long.parseLong(FileUtils.fileStem(file.getName())) * 1000L < cutoffTime) {
                    file.delete();
                }
            } catch (NumberFormatException e) {
                file.delete();
            }
        }
        List<File> remain = listLogFiles(context);
        int excess = (remain.size() + 1) - maxFiles;
        for (int i = 0; i < excess; i++) {
            remain.get(i).delete();
        }
    }

    public static long parseTimestamp(String filename) {
        long timestamp = 0L;
        if (filename == null || filename.length() < 5) {
            return 0L;
        }
        try {
            int separatorIndex = filename.lastIndexOf(95);
            int endIndex = filename.endsWith(StringDecoder.decode(new byte[] {}, new byte[] {})) ? filename.length() - 4 : filename.length();
            timestamp = Long.parseLong(filename.substring(separatorIndex + 1, endIndex));
        } catch (NumberFormatException e) {
        } catch (IndexOutOfBoundsException e) {
        }
        return timestamp;
    }

    public static Iterator<PrefsStore> reportIterator(Context context, CrashReport2 report) {
        List files = listLogFiles(context);
        return new CrashReportIterator(files, context, report);
    }

    public static List<File> listNonLogFiles(Context context) {
        List<File> result = new ArrayList<>();
        File[] children = CacheDirs.getFilesCacheDir(context).listFiles();
        if (children != null) {
            for (File f : children) {
                if (!f.isFile() || !f.getName().endsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    result.add(f);
                }
            }
        }
        return result;
    }
}
