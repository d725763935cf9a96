package app.packageinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Pair;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import app.plugin.install.PrefRecord;
import app.plugin.install.PackageRecordUtil;
import lib.core.notify.AppContext;

@SuppressLint("LongLogTag")
public class PackageInfoLoader {
    @CheckResult
    @Nullable
    public static Pair<InstalledAppInfo, PrefRecord> collect(Context context, String packageName) {
        PrefRecord r = PackageRecordUtil.load(context, packageName);
        try {
            PackageInfo pkInfo = context.getPackageManager().getPackageInfo(packageName, 0);

            InstalledAppInfo ret = new InstalledAppInfo(
                    PackageRecordUtil.key(r.name),
                    packageName,
                    r.versionCode,
                    r.name,
                    r.level,
                    r.pluginPath,
                    r.signature,
                    r.flags,
                    r.errorMessage,
                    r.sourceUrl,
                    r.description,
                    r.status,
                    r.tag,
                    r.channel,
                    r.appPath,
                    r.author,
                    r.lastUpdate,
                    r.extra,
                    r.pluginHash,
                    r.pluginVersion,
                    r.entryTime,
                    pkInfo
            );

            AppContext.getInstance().save(context, ret);
            return new Pair<>(ret, r);
        } catch (Exception e) {
            return null;
        }
    }
}
