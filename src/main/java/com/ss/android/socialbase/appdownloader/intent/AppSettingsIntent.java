/*
 * Builds an intent from a decoded action and a URI made of a decoded prefix plus this app's
 * package name. No setting or file path is needed, so the constructor passes null for both, and
 * canResolve can test it directly.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.main.module.codec.StringDecoder;

@RequiresApi(api = Build.VERSION_CODES.O)
public class AppSettingsIntent extends IntentHandler {
    public AppSettingsIntent(Context context) {
        super(context, null, null);
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.context.getPackageName()));
        // no history, excluded from recents, new task
        intent.addFlags(1073741824);
        intent.addFlags(8388608);
        intent.addFlags(268435456);
        return intent;
    }
}
