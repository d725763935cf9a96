/*
 * Builds a fixed Intent whose action and extra keys come from decoded constants. It carries the
 * file path and two true flags and starts in a new, cleared task with no history entry. Only
 * filePath is used here, and the download setting is not read.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import app.main.module.codec.StringDecoder;

public class ExtraFlagIntentBuilder extends IntentHandler {
    public ExtraFlagIntentBuilder(Context context, DownloadSetting downloadSetting, String filePath) {
        super(context, downloadSetting, filePath);
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), filePath);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        intent.putExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NO_HISTORY keeps the started activity off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }
}
