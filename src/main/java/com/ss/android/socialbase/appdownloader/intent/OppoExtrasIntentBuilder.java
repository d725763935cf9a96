/*
 * Builds a fixed Intent whose action is a DownloadConstants prefix joined with a decoded suffix.
 * It carries the file path, two int extras set to 1 and one true boolean extra, and starts in a
 * new, cleared task with no history entry. The setting and context from the base class are not
 * read.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import app.main.module.codec.StringDecoder;

public class OppoExtrasIntentBuilder extends IntentHandler {
    public OppoExtrasIntentBuilder(Context context, DownloadSetting downloadSetting, String filePath) {
        super(context, downloadSetting, filePath);
    }

    @Override
    public Intent buildIntent() {

        // The action is made by plain concatenation, so the prefix constant and the decoded suffix
        // together must spell the full action name.
        Intent intent = new Intent(DownloadConstants.LOWER_OPPO + StringDecoder.decode(new byte[]{}, new byte[]{}));

        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), filePath);
        // Both 1 values are int extras, so they are read with getIntExtra, not getBooleanExtra.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }
}
