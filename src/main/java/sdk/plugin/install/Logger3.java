package sdk.plugin.install;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.plugin.install.PackageRecordUtil;
import app.plugin.install.PrefRecord;

/** The installer's files: the APK a package's install record points to. */
public final class Logger3 {
    private final Context context;

    private Logger3(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Logger3 getInstance(Context context) {
        return new Logger3(context);
    }

    /** The package's APK as its record names it; null when there is none on the device. */
    public File getApkFile(String packageName) {
        PrefRecord record = PackageRecordUtil.load(context, packageName);
        if (TextUtils.isEmpty(record.appPath)) {
            return null;
        }
        File file = new File(record.appPath);
        return file.isFile() ? file : null;
    }
}
