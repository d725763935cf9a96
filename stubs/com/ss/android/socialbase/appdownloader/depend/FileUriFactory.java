// Stand-in for the app downloader's file uri hook (not in the project).
package com.ss.android.socialbase.appdownloader.depend;

import android.net.Uri;

public interface FileUriFactory {
    Uri getUriForFile(int downloadId, String authority, String path);
}
