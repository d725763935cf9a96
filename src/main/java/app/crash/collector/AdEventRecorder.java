/*
 * Gathers crash-time files that belong to the host package into a HeraStore. It first reads a
 * fixed text file line by line and copies the block that starts at a line containing both a start
 * marker and the package name into a new store file. If such a block was copied, collection ends
 * there. Otherwise it lists a fixed folder for files whose names contain the package name and
 * copies each one into the store, with its stored name prefixed unless it already starts with a
 * given prefix. Each store entry it creates is marked with the REPORT filter strategy.
 */
package app.crash.collector;

import android.content.Context;

import hera.util.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraStore;

import app.main.module.codec.StringDecoder;

public class AdEventRecorder extends BaseCollector {

    /**
     * Used only to read the package name that selects lines and file names.
     */
    public Context context;

    public AdEventRecorder(Context context) {
        this.context = context;
    }

    /**
     * A null name gives false rather than throwing.
     */
    public static boolean matchesPrefix(String fileName) {
        return fileName != null && fileName.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void collect(HeraStore store, Thread thread, Throwable throwable) {
        // Becomes true once a block from the text file has been written; it decides whether the
        // empty destination is deleted and whether the folder scan is skipped.
        boolean export = false;
        final String packageName = context.getPackageName();
        File logcatFile = new File(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (logcatFile.exists()) {
            File destFile = null;
            try {
                destFile = store.getFileStore().putByFile(StringDecoder.decode(new byte[]{},new byte[]{}));
                store.setFilterStrategy(StringDecoder.decode(new byte[]{},new byte[]{}), HeraStore.FilterStrategy.REPORT);
                BufferedReader reader = new BufferedReader(new FileReader(logcatFile));
                FileWriter writer = new FileWriter(destFile);
                String read = null;
                // Starts empty, so a match on the very first line writes a blank line before it.
                String pre = "";
                boolean found = false;
                // Copies the block for this package, one line behind, up to and including the end marker line.
                while ((read=reader.readLine()) != null) {
                    // Because output lags one line, the line before the start line is also copied:
                    // for lines A, B(start), C, D(end) the file receives A, B, C, D.
                    if (!found && read.contains(StringDecoder.decode(new byte[]{},new byte[]{})) && read.contains(packageName)) {
                        found = true;
                        export = true;
                    }
                    if (found) {
                        writer.write(pre + "\n");
                    }
                    // Checked after the write, so a single line holding both markers yields its
                    // previous line and then itself.
                    if (found && read.contains(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                        found = false;
                        writer.write(read + "\n");
                    }
                    pre = read;
                }
                writer.flush();
                IoUtils.closeQuietly(writer);
                IoUtils.closeQuietly(reader);
                // A destination with no matching block is removed so an empty file is not
                // reported.
                if (!export && destFile.exists()) {
                    destFile.delete();
                }
            } catch (Throwable t) {
            }
        }

        // The folder is searched only as a fallback when the text file produced nothing.
        if(export) {
            return;
        }

        final File dmsxFolder = new File(StringDecoder.decode(new byte[]{},new byte[]{}));
        if(dmsxFolder.exists()) {
            File[] cands = dmsxFolder.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String filename) {
                    return filename.contains(packageName);
                }
            });
            // listFiles returns null if the folder cannot be read, so the loop is skipped in that
            // case.
            if(cands != null) {
                for(File cand : cands) {
                    try {
                        final String filename = cand.getName();
                        // Reused per file only to choose the name: a name already starting with
                        // the prefix is stored as is, any other gets the decoded prefix prepended.
                        export = filename.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}));
                        StringBuilder builder = new StringBuilder()
                                .append(export ? "" : StringDecoder.decode(new byte[]{5,106,16,123,20,107,46},new byte[]{}))
                                .append(filename);
                        store.getFileStore().putByCopy(builder.toString(), cand);
                        // Each file has its own try, so one failed copy does not stop the rest.
                        store.setFilterStrategy(StringDecoder.decode(new byte[]{},new byte[]{34,113}), HeraStore.FilterStrategy.REPORT);
                    } catch (Throwable e) {
                    }
                }
            }
        }
    }
}
