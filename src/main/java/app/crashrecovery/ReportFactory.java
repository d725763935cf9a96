package app.crashrecovery;

import android.content.Context;

import java.io.File;
import java.util.UUID;

import hera.log.PersistentStore;

/**
 * Makes the store one crash report is collected into: a directory of its own under the crash
 * files, and beside it the file the store is written to when it is handed on.
 */
public final class ReportFactory {

    public static PersistentStore create(Context context, Throwable error) {
        String name = UUID.randomUUID().toString().replace("-", "");
        File parent = CacheDirs.getFilesCacheDir(context);
        return new PersistentStore(new File(parent, name), new File(parent, name + ".store"), error);
    }
}
