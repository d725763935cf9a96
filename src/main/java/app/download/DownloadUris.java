package app.download;

import android.content.Context;
import android.net.Uri;

/** The download table's address, the columns the scheduler reads and the meaning of its status codes. */
public class DownloadUris {

    // the column names are this written class's own (the app's table names its columns by hidden strings)
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_DATA = "_data";
    public static final String COLUMN_MIME_TYPE = "mimetype";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_VISIBILITY = "visibility";
    public static final String COLUMN_DELETED = "deleted";
    public static final String COLUMN_TOTAL_BYTES = "total_bytes";

    /** ".downloads/my_downloads" is this written class's own address, not the app's: no caller names one. */
    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".downloads/my_downloads");
    }

    /** A finished download's code (success or an error): 200 and above. */
    public static boolean isKnownStatus(int status) {
        return status >= 200 && status < 600;
    }

    /** A download that waits or runs (190 to 192). */
    public static boolean isActive(int status) {
        return status >= 190 && status <= 192;
    }

    /** A download that ended well (2xx). */
    public static boolean isDone(int status) {
        return status >= 200 && status < 300;
    }
}
