// Stand-in for the app downloader's ROM checks (not in the project): the vendor whose install
// service and intents the library knows (see DownloadConstants), by manufacturer or by brand.
package com.ss.android.socialbase.appdownloader.util;

import android.os.Build;

import com.ss.android.socialbase.downloader.constants.DownloadConstants;

public class RomUtils {
    public static boolean isVendorRom() {
        return DownloadConstants.LOWER_OPPO.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVendorRomVariant() {
        return DownloadConstants.LOWER_OPPO.equalsIgnoreCase(Build.BRAND);
    }
}
