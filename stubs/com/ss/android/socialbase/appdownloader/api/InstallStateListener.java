// Stand-in for the app downloader's install-state hook (not in the project): may ignore install
// broadcasts and may give its own dialog builder.
package com.ss.android.socialbase.appdownloader.api;

import android.content.Context;

public interface InstallStateListener {
    boolean isIgnored();

    DialogBuilder createDialogBuilder(Context context);
}
