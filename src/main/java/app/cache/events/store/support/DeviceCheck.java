package app.cache.events.store.support;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

import app.cache4.CacheManager;
import app.download.Md5Hasher;
import app.cache4.LogRequest;
import app.main.module.codec.StringDecoder;

/** What the payment SDK's call recorder notes about where it runs. */
public final class DeviceCheck {

    private DeviceCheck() {
    }

    /** The SDK's own version (hidden). */
    public static String getSdkInfo() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** The activity a call starts from, when the context is one; else null. */
    public static ActivityInfo getActivityInfo(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        try {
            return context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The md5 (hex) of the app's signing certificate; empty when it can't be read. */
    @SuppressWarnings("deprecation")
    public static String getSignature(LogRequest request) {
        Context context = request != null && request.getContext() != null ? request.getContext() : CacheManager.getInstance().getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            return hex(MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }

    /** The md5 (hex) of a text: the call's id is made from it. */
    public static String unwrap(String text) {
        return Md5Hasher.hash(text);
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
