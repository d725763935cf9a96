package app.packageinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Pair;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import app.plugin.install.PrefRecord;
import app.plugin.install.PackageRecordUtil;
import app.notify.AppContext;

@SuppressLint("LongLogTag")
public class PackageInfoLoader {
    @CheckResult
    @Nullable
    public static Pair<InstalledAppInfo, PrefRecord> collect(Context context, String packageName) {
        PrefRecord r = PackageRecordUtil.load(context, packageName);
        try {
            PackageInfo pkInfo = context.getPackageManager().getPackageInfo(packageName, 0);

            InstalledAppInfo ret = new InstalledAppInfo(
                    PackageRecordUtil.getKey(r),
                    packageName,
                    r.versionCode,
                    r.label,
                    r.level,
                    r.fallbackUrl,
                    r.checksum,
                    r.category,
                    r.remark,
                    r.sourceUrl,
                    r.description,
                    r.mark,
                    r.tag,
                    r.region,
                    r.url,
                    r.desc,
                    r.extraInfo,
                    r.extra,
                    r.hash,
                    r.subtitle,
                    r.timestamp,
                    pkInfo
            );

            AppContext.getInstance().save(context, ret);
            return new Pair<>(ret, r);
        } catch (Exception e) {
            return null;
        }
    }
}
