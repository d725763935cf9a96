/*
 * Builds an Intent entirely from a JSON config: the action, an optional category, the flags, an
 * optional data URI formatted from the file path, an optional extra that carries the path, and a
 * set of typed extras. buildIntent reads every field up front and returns null when the action is
 * empty. It then hands the two extra-describing objects to putExtras, which sends each key through
 * putTypedExtra.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.util.Iterator;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class CustomIntentBuilder extends IntentHandler {

    /**
     * Source of every part of the intent. It is read only in buildIntent, so it must be non-null
     * before that call.
     */
    public final JSONObject config;

    public CustomIntentBuilder(Context context, DownloadSetting downloadSetting, String filePath, JSONObject config) {
        super(context, downloadSetting, filePath);
        this.config = config;
    }

    /**
     * Extra values come from keys and their type names from values, matched by the same key.
     * Nothing is added unless both objects are present and hold the same number of entries. For
     * example, keys {"a":5} paired with values {"a":<the int type name>} adds the int extra a=5.
     */
    public static void putExtras(@NonNull Intent intent, JSONObject keys, JSONObject values) {
        if (keys != null && values != null && keys.length() == values.length() && intent != null) {
            Iterator<String> keysIterator = keys.keys();
            if (keysIterator != null) {
                while (keysIterator.hasNext()) {
                    String key = keysIterator.next();
                    String type = values.optString(key);
                    if (type != null) {
                        putTypedExtra(keys, key, type, intent);
                    }
                }
            }
        }
    }

    /**
     * Compares type against five decoded type names in order and reads key with the matching opt
     * getter, so the extra is typed int, boolean, long, double or String. An unmatched type adds
     * nothing. A missing or unconvertible value still adds the getter's default (0, false, 0, NaN
     * or an empty string).
     */
    public static void putTypedExtra(JSONObject keys, String key, String type, Intent intent) {
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            intent.putExtra(key, keys.optInt(key));
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            intent.putExtra(key, keys.optBoolean(key));
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            intent.putExtra(key, keys.optLong(key));
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            intent.putExtra(key, keys.optDouble(key));
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            intent.putExtra(key, keys.optString(key));
        }
    }


    @Override
    public Intent buildIntent() {
        Intent intent;
        String action = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String category = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When no flags are configured, the default is NEW_TASK | NO_HISTORY | CLEAR_TASK, the
        // same set the fixed builders add.
        int flags = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        String filePathExtra = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dataFormat = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject keys = config.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject values = config.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without an action there is nothing to start, so the caller gets null and must check for
        // it.
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        intent = new Intent(action);

        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        }

        if (!TextUtils.isEmpty(dataFormat)) {
            // a malformed format or URI leaves the data unset
            try {
                Uri dataUri = Uri.parse(String.format(dataFormat, filePath));
                intent.setData(dataUri);
            } catch (Throwable e) {
            }
        }

        // setFlags replaces any existing flags, so the configured value is the whole set.
        intent.setFlags(flags);

        if (!TextUtils.isEmpty(filePathExtra)) {
            intent.putExtra(filePathExtra, filePath);
        }
        // Typed extras go in last, so one whose key equals filePathExtra overwrites the path
        // extra.
        putExtras(intent, keys, values);
        return intent;
    }
}
