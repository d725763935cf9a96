package app.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/** Works out the file a download is written to. */
public class TargetFileResolver {

    /**
     * The path of the download's target: the file its uri names, else a file in the download
     * folder named after the address and mime type. A file that exists already gets a number.
     */
    public static String resolve(Context context, String url, String fileUri, String contentDisposition,
                                 String contentLocation, String mimeType, int destination, long totalBytes,
                                 Fetcher fetcher) {
        String path = null;
        if (!TextUtils.isEmpty(fileUri)) {
            Uri uri = Uri.parse(fileUri);
            if ("file".equals(uri.getScheme())) {
                path = uri.getPath();
            }
        }
        if (TextUtils.isEmpty(path)) {
            String name = StorageFileNames.buildFileName(url, contentDisposition, mimeType);
            path = new File(PermissionCheck.getDownloadDir(context), name).getAbsolutePath();
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            return path;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            File candidate = new File(parent, base + "-" + i + extension);
            if (!candidate.exists()) {
                return candidate.getAbsolutePath();
            }
        }
    }
}
