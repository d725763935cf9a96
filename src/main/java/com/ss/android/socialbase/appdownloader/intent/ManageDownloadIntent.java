/*
 * Builds an intent from one decoded action with no data URI. It needs no setting or file path, so
 * the constructor passes null for both and canResolve can check it directly.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import app.main.module.codec.StringDecoder;

public class ManageDownloadIntent extends IntentHandler {
    public ManageDownloadIntent(Context context) {
        super(context, null, null);
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // new task, no history, excluded from recents
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        intent.addFlags(8388608);
        return intent;
    }
}
