/*
 * Builds an intent with a decoded action and four extras: a fixed string pair, the id, a
 * description built from extraDes, and an integer pair. Names and fixed values all come from
 * setting entries decoded with a key stored in the same setting. The string and integer settings
 * must each split into exactly two parts, otherwise buildIntent returns null. The description may
 * be shaped by an optional format string and is capped at 255 characters.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.socialbase.appdownloader.detection.SettingDecoder;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class ExtrasIntent extends IntentHandler {
    /**
     * Raw description text. It is either sent as is or substituted into the configured format
     * string.
     */
    public String extraDes;
    /**
     * Sent unchanged as the value of the extra whose name is decoded from the setting.
     */
    public String id;

    public ExtrasIntent(Context context, DownloadSetting setting, String filePath, String id, String extraDes) {
        super(context, setting, filePath);
        this.id = id;
        this.extraDes = extraDes;
    }

    @Override
    public Intent buildIntent() {
        // Every SettingDecoder call below uses this single key.
        String decodeKey = this.setting.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String action = SettingDecoder.decode(this.setting.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), decodeKey);
        String idExtraName = SettingDecoder.decode(this.setting.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), decodeKey);
        String intExtra = SettingDecoder.decode(this.setting.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), decodeKey);
        String descValue = null;
        if (!TextUtils.isEmpty(intExtra)) {
            String[] intExtraParts = intExtra.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only a two-part value passes. Index 0 is the extra name, and index 1 is parsed as an
            // int further down.
            if (intExtraParts.length == 2) {
                String descExtraName = SettingDecoder.decode(this.setting.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), decodeKey);
                String stringExtra = SettingDecoder.decode(this.setting.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), decodeKey);
                if (!TextUtils.isEmpty(stringExtra)) {
                    String[] stringExtraParts = stringExtra.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (stringExtraParts.length == 2) {
                        JSONObject formatConfig = this.setting.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Without this config object descValue stays null. The intent is still
                        // built and carries a null description extra.
                        if (formatConfig != null) {
                            String format = formatConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            descValue = this.extraDes;
                            // The format is applied only when it contains the decoded marker. Any
                            // exception from String.format, such as a mismatched specifier, falls
                            // back to the raw extraDes.
                            if (!TextUtils.isEmpty(format) && format.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                try {
                                    descValue = String.format(format, this.extraDes);
                                } catch (Throwable e) {
                                    descValue = this.extraDes;
                                }
                            }
                            // keep only the last 255 characters
                            if (descValue.length() > 255) {
                                // The tail is kept, not the head. For example, a 300-character
                                // text keeps characters 45 through 299.
                                descValue = descValue.substring(descValue.length() - 255);
                            }
                        }
                        Intent intent = new Intent(action);
                        intent.putExtra(stringExtraParts[0], stringExtraParts[1]);
                        intent.putExtra(idExtraName, this.id);
                        intent.putExtra(descExtraName, descValue);
                        // Integer.parseInt throws NumberFormatException when the second part is
                        // not a decimal integer, and nothing in this method catches it.
                        intent.putExtra(intExtraParts[0], Integer.parseInt(intExtraParts[1]));
                        // new task, clearing any existing task
                        intent.addFlags(268468224);
                        return intent;
                    }
                }
            }
        }
        return null;
    }
}
