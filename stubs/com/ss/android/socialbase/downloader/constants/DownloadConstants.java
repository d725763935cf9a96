// Stand-in for the downloader's constants (not in the project): the brand names its callers compare with.
package com.ss.android.socialbase.downloader.constants;

public class DownloadConstants {
    public static final String LOWER_OPPO = "oppo";
    public static final String UPPER_OPPO = "OPPO";
}
