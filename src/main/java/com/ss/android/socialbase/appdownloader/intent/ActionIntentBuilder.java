/*
 * Builds an Intent whose action and extra key names are not fixed in code but read from the
 * download setting, each one passed through SettingDecoder with a secret read from that same
 * setting. The file path, a decoded content-type string and a true flag go in as extras. The
 * intent is set to start in a new, cleared task.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.appdownloader.detection.SettingDecoder;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import app.main.module.codec.StringDecoder;

public class ActionIntentBuilder extends IntentHandler {


    public ActionIntentBuilder(Context context, DownloadSetting downloadSetting, String filePath) {
        super(context, downloadSetting, filePath);
    }

    @Override
    public Intent buildIntent() {
        // The secret has to be read first, because each of the four following lookups decodes its
        // setting value with it.
        String secret = setting.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String keyFilePath = SettingDecoder.decode(setting.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), secret);
        String keyContentType = SettingDecoder.decode(setting.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), secret);
        String keyCallback = SettingDecoder.decode(setting.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), secret);
        String action = SettingDecoder.decode(setting.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), secret);
        Intent intent = new Intent();
        intent.putExtra(keyFilePath, filePath);
        intent.putExtra(keyContentType,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.putExtra(keyCallback, true);
        intent.setAction(action);
        // NEW_TASK lets the intent be started from a non-Activity context, and CLEAR_TASK only
        // takes effect together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
