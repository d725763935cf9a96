// Stand-in for the app downloader's own-installer hook (not in the project).
package com.ss.android.socialbase.appdownloader.depend;

import android.content.Intent;

public interface AppInstaller {
    boolean installApp(Intent intent);
}
