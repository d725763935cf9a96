package app.packageinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.util.PermissionUtils;
import app.device.util.NibbleCodec;

import app.plugin.install.PrefRecord;
import app.plugin.install.PackageRecordUtil;
import lib.core.notify.AppContext;
import app.main.module.codec.StringDecoder;

public class InstalledAppInfo {
    public static final String PREFIX_GP = NibbleCodec.decodeToString(new byte[]{});
    public static final String PREFIX_REMOTE = NibbleCodec.decodeToString(new byte[]{});
    public static final String PREFIX_LOCAL = NibbleCodec.decodeToString(new byte[]{});
    public static final String PREFIX_ALT_A = NibbleCodec.decodeToString(new byte[]{});
    public static final String PREFIX_ALT_B = NibbleCodec.decodeToString(new byte[]{});

    public final String key;
    public final String packageName;
    public final int versionCode;
    public final String label;
    public final String subtitle;
    public int flags;
    public final String fallbackUrl;

    public final String checksum;
    public final int category;
    public final String remark;
    public final String sourceName;
    public final String tag;
    public final String extraInfo;
    public final String desc;
    public final String installer;
    public final String url;
    public final String mark;
    public final String hash;
    public final String note;
    public final String region;
    public long timestamp;

    @Nullable
    public final PackageInfo packageInfo;

    public static boolean hasBit(int v, int b) {
        return (v & b) == b;
    }

    public InstalledAppInfo(String key, String packageName, int versionCode, String label,
                            int flags, String fallbackUrl, String checksum, int category, String remark,
                            String sourceName, String tag, String extraInfo, String desc, String installer,
                            String url, String mark, String hash, String note, String region, String subtitle,
                            long timestamp, @Nullable PackageInfo packageInfo) {
        this.key = key;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.label = label;
        this.flags = flags;
        this.fallbackUrl = fallbackUrl;
        this.checksum = checksum;
        this.category = category;
        this.remark = remark;
        this.sourceName = sourceName;
        this.tag = tag;
        this.extraInfo = extraInfo;
        this.desc = desc;
        this.installer = installer;
        this.url = url;
        this.mark = mark;
        this.hash = hash;
        this.note = note;
        this.region = region;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.packageInfo = packageInfo;
    }

    public boolean isMandatory() {
        return hasBit(this.flags, 1);
    }

    @Nullable
    public static InstalledAppInfo fromIntent(Intent intent) {
        String s = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(s);
        } catch (JSONException e) {
            // ignore
        }
        if (json != null) {
            PackageInfo packageInfo = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new InstalledAppInfo(json, packageInfo);
        }
        return null;
    }

    public InstalledAppInfo(JSONObject obj, PackageInfo pkInfo) {
        key = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageName = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        versionCode = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        label = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        flags = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        fallbackUrl = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        checksum = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        category = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        remark = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sourceName = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tag = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        extraInfo = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        desc = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        installer = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mark = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        hash = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        note = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        region = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        subtitle = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        timestamp = obj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageInfo = pkInfo;
    }

    public InstalledAppInfo(PrefRecord r, PackageInfo packageInfo) {
        key = PackageRecordUtil.key(r.name);
        packageName = r.packageName;
        versionCode = r.versionCode;
        label = r.name;
        flags = r.level;
        fallbackUrl = r.pluginPath;
        checksum = r.signature;
        category = r.flags;
        remark = r.errorMessage;
        sourceName = r.sourceUrl;
        tag = r.description;
        extraInfo = r.status;
        desc = r.tag;
        installer = r.channel;
        url = r.appPath;
        mark = r.author;
        hash = r.lastUpdate;
        note = r.extra;
        region = r.pluginHash;
        subtitle = r.pluginVersion;
        timestamp = r.entryTime;
        this.packageInfo = packageInfo;
    }

    public boolean isBackgroundAllowed() {
        return hasBit(this.flags, 16);
    }

    public boolean isFlag32() {
        return hasBit(this.flags, 32);
    }

    public boolean isUpdatable() {
        return hasBit(this.flags, 64);
    }

    public boolean isInstalled() {
        return hasBit(this.flags, 8);
    }

    public boolean isPrefixSrc() {
        return !TextUtils.isEmpty(url) && url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isPrefixRemote() {
        return !TextUtils.isEmpty(url) && url.startsWith(PREFIX_REMOTE);
    }

    public boolean isPrefixGp() {
        return !TextUtils.isEmpty(url) && url.startsWith(PREFIX_GP);
    }

    public boolean isFlag128() {
        return hasBit(this.flags, 128);
    }

    public boolean isFlag256() {
        return hasBit(this.flags, 256);
    }

    public boolean isLocal() {
        return !isPrefixGp() && !isAltPrefix();
    }

    public boolean isAltPrefix() {
        return !TextUtils.isEmpty(url) && (url.startsWith(InstalledAppInfo.PREFIX_ALT_A) || url.startsWith(PREFIX_ALT_B));
    }

    public boolean isPrefixLocal() {
        return !TextUtils.isEmpty(url) && url.startsWith(PREFIX_LOCAL);
    }

    public boolean isFlag512() {
        return hasBit(this.flags, 512);
    }

    // 1 when the permission check passes, 2 when flag 8 is set and the helper check passes, otherwise 0
    public int getStatus(Context context) {
        String perm = NibbleCodec.decodeToString(new byte[]{});
        boolean isInstalled = isInstalled();
        boolean isGranted = PermissionUtils.check(context, perm) == PackageManager.PERMISSION_GRANTED;
        boolean hasWebView = AppContext.getInstance().getHelper().check(context);
        if (isGranted) {
            return 1;
        }
        return isInstalled && hasWebView ? 2 : 0;
    }

    public boolean isLocalPrefixed() {
        return url != null && url.startsWith(PREFIX_LOCAL);
    }

    public final String getFormatted() {
        return String.format(Locale.US, StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
    }

    public String getDisplayName() {
        if (!isPrefixRemote()) {
            return getFormatted();
        }

        try {
            if (TextUtils.isEmpty(url)) {
                return fallbackUrl;
            } else {
                return url.replace(PREFIX_REMOTE, "");
            }
        } catch (Exception e) {
            return TextUtils.isEmpty(fallbackUrl) ? getFormatted() : fallbackUrl;
        }
    }

    public String getLocalPath() {
        if (!isLocalPrefixed()) return getFormatted();
        try {
            String dataDir = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (InstalledAppInfo.PREFIX_LOCAL.equals(url)) {
                return dataDir + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName;
            } else {
                return dataDir + url.substring(InstalledAppInfo.PREFIX_LOCAL.length());
            }
        } catch (Exception e) {
            return getFormatted();
        }
    }

    public String toJson() {
        JSONObject lineObj = new JSONObject();
        try {
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flags);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fallbackUrl);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), checksum);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    category);

            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    remark);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sourceName
            );
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);

            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), installer);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mark);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hash);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), note);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), region);
            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subtitle);

            lineObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        } catch (JSONException e) {
            // ignore
        }
        return lineObj.toString();
    }

    public boolean hasUpdate() {
        if (isAltPrefix()) {
            return false;
        }
        if (packageInfo == null) {
            return false;
        }
        return versionCode > packageInfo.versionCode;
    }

    public void putInto(Intent intent) {
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), this.toJson());
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), this.packageInfo);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        return sb.toString();
    }
}
