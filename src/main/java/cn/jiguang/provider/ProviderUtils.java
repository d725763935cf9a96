/*
 * Calls a named method on a content provider at a given URI and reads a string from the Bundle it
 * returns. Each helper first decodes and reverses the method name and returns "" if it is empty.
 * Next it calls the provider through an unstable ContentProviderClient on API 17 and up, or
 * through ContentResolver.call on older levels. It then reads an int status that defaults to -1
 * and picks which string key to return based on it. Failures are logged and give null.
 */
package cn.jiguang.provider;

import android.annotation.TargetApi;
import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

public class ProviderUtils {
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static String getProviderValue(Context context, Uri uri) {
        try {
            String result = null;

            // The method name is stored reversed; an empty name returns "" before the provider is
            // touched at all.
            String method = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(method)) {
                return "";
            }

            Bundle result2;
            // acquireUnstableContentProviderClient exists from API 17; an unstable client lets the
            // provider's process die without taking the caller's process with it.
            if (Build.VERSION.SDK_INT >= 17) {
                ContentProviderClient cr = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                result2 = cr.call(method, null, null);
                if (cr != null) {
                    // ContentProviderClient.close() was added in API 24; release() is the way to
                    // free the client before that.
                    if (Build.VERSION.SDK_INT >= 24) {
                        cr.close();
                    } else {
                        cr.release();
                    }
                }
            } else {
                // ContentResolver.call(Uri, ...) needs API 11, which matches the HONEYCOMB
                // @TargetApi on this method.
                result2 = context.getContentResolver().call(uri, method, null, null);
            }

            // Only an explicit status of 0 takes the logging branch. A Bundle that lacks the key
            // reads as -1 and falls through to the read below.
            int resultCode = result2.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            if (resultCode == 0) {
                result = result2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                return result;
            }
            result = result2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } catch (Exception e) {
            // Any Exception is logged and returns null. An empty method name returns "" instead,
            // so callers can see two different empty results.
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static String getProviderValueWithArg(Context context, String arg, Uri uri) {
        try {
            String result = null;
            String method = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(method)) {
                return "";
            }

            Bundle result2;
            if (Build.VERSION.SDK_INT >= 17) {
                ContentProviderClient cr = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                result2 = cr.call(method, arg, null);
                if (cr != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        cr.close();
                    } else {
                        cr.release();
                    }
                }
            } else {
                result2 = context.getContentResolver().call(uri, method, arg, null);
            }

            // As in getProviderValue, a missing status key reads as -1, so only a reported 0 is
            // logged before returning.
            int resultCode = result2.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            if (resultCode == 0) {
                result = result2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                return result;
            }
            result = result2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static String getProviderValueLegacy(Context context, String arg, Uri uri) {
        try {
            String result = null;
            String method = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(method)) {
                return "";
            }
            Bundle result2;
            if (Build.VERSION.SDK_INT >= 17) {
                ContentProviderClient cr = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                result2 = cr.call(method, arg, null);
                if (cr != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        cr.close();
                    } else {
                        cr.release();
                    }
                }
            } else {
                context.getContentResolver().call(uri, method, arg, null);
                result2 = null;
            }
            int resultCode = result2.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            if (resultCode == 0) {
                result = result2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                return result;
            }
            result = result2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } catch (Throwable e) {
            // Any Throwable is logged here and the method falls out to return null.
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return null;
    }
}
