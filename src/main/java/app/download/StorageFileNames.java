/*
 * Works out a download's local filename from a Content-Disposition header, the URL and the MIME
 * type, and reports where external storage is and whether it is usable. buildFileName takes the
 * name from parseFileName first, then from the URL's last path segment, then from a decoded
 * default, and finally reconciles the extension with the content type through MimeTypeMap. The
 * storage helpers share the list from StorageDeviceUtils: isExternalStorageUsable finds the
 * external path with getExternalPath and then matches it against the app's external files dirs.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.main.module.codec.StringDecoder;
import org.obvabex.common.utils.StorageDeviceUtils;

public class StorageFileNames {
    /**
     * Compiled once with case-insensitive matching. parseFileName reads its second capture group
     * as the filename.
     */
    public static final Pattern PATTERN = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}), Pattern.CASE_INSENSITIVE);

    /**
     * Returns the path of the first storage entry typed EXTERNAL, or null when none is listed.
     */
    public static String getExternalPath(Context context) {
        String mExternalCacheDir = null;
        for (StorageDeviceUtils.StorageInfo storage : StorageDeviceUtils.getStorageInfos(context)) {
            if (storage.type == StorageDeviceUtils.StorageInfo.StorageType.EXTERNAL) {
                mExternalCacheDir = storage.path;
                break;
            }
        }
        return mExternalCacheDir;
    }

    /**
     * Same as getExternalPath, but for the first INTERNAL entry. Returns null when none is listed.
     */
    public static String getInternalPath(Context context) {
        String mInternalCacheDir = null;
        for (StorageDeviceUtils.StorageInfo storage : StorageDeviceUtils.getStorageInfos(context)) {
            if (storage.type == StorageDeviceUtils.StorageInfo.StorageType.INTERNAL) {
                mInternalCacheDir = storage.path;
                break;
            }
        }
        return mInternalCacheDir;
    }

    /**
     * Tries PATTERN first and falls back to a second decoded pattern. Returns null when neither
     * matches.
     */
    public static String parseFileName(String contentDisposition) {
        try {
            Matcher m = PATTERN.matcher(contentDisposition);
            if (m.find()) {
                return m.group(2);
            } else {
                // second, simpler pattern; its first group holds the name
                Pattern pp = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}));
                Matcher mm = pp.matcher(contentDisposition);
                if (mm.find()) {
                    return mm.group(1);
                }
            }
        } catch (IllegalStateException ex) {
            // falls through to null
        }
        return null;
    }

    /**
     * Delegates straight to buildFileName, passing the MIME type as the content type.
     */
    public static String getFileName(String url, String contentDisposition, String mimeType) {
        return buildFileName(url, contentDisposition, mimeType);
    }

    public static String buildFileName(String url,
                                       String contentDisposition, String contentType) {
        boolean keepExtension = false;
        String filename = null;
        int index;

        // First try the content disposition
        if (contentDisposition != null) {
            filename = parseFileName(contentDisposition);
            if (filename != null) {
                // keepExtension records whether the header contains a decoded marker. When it is
                // true, the extension check further down is skipped, so the header's extension
                // survives even if it disagrees with the content type.
                keepExtension = contentDisposition.contains(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Keeps only the text after the last slash. For "dir/a.pdf" index is 4 and the
                // name becomes "a.pdf"; a name without '/' gives index 0 and stays as it is.
                index = filename.lastIndexOf('/') + 1;
                if (index > 0) {
                    filename = filename.substring(index);
                }
            }
        }

        // Otherwise use the plain uri
        if (filename == null) {
            String decodedUrl = Uri.decode(url);
            if (decodedUrl != null) {
                int queryIndex = decodedUrl.indexOf('?');
                // If there is a query string strip it
                if (queryIndex > 0) {
                    decodedUrl = decodedUrl.substring(0, queryIndex);
                }
                // A URL ending in the decoded value, or one with no '/', leaves filename null, so
                // the default below is used.
                if (!decodedUrl.endsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    index = decodedUrl.lastIndexOf('/') + 1;
                    if (index > 0) {
                        filename = decodedUrl.substring(index);
                    }
                }
            }
        }

        // Finally, fall back to a default name
        if (filename == null) {
            filename = StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        // Split filename between base and extension
        // Add an extension if filename does not have one
        String extension = null;
        // From here filename is never null, because the default above fills any gap.
        index = filename.lastIndexOf('.');
        if (index < 0) {
            if (contentType != null) {
                // With no dot in the name, the extension comes from MimeTypeMap's mapping of the
                // content type, prefixed by a decoded separator.
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
                if (extension != null) {
                    extension = StringDecoder.decode(new byte[] {}, new byte[] {}) + extension;
                }
            }
            if (extension == null) {
                // When MimeTypeMap knows no extension, the type is tested for a decoded prefix in
                // lower case. One exact type gets its own decoded extension, and every other type
                // gets a third decoded default.
                if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    if (contentType.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                        extension = StringDecoder.decode(new byte[] {}, new byte[] {});
                    } else {
                        extension = StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                } else {
                    extension = StringDecoder.decode(new byte[] {}, new byte[] {});
                }
            }
        } else {
            // With a dot, the extension is replaced only when keepExtension is false, the content
            // type is neither of two decoded values, and the existing extension maps to a MIME
            // type other than contentType.
            if (contentType != null && keepExtension == false && !StringDecoder.decode(new byte[] {}, new byte[] {}).equals(contentType) && !StringDecoder.decode(new byte[] {}, new byte[] {}).equals(contentType)) {
                String typeFromExt = MimeTypeMap.getSingleton().
                        getMimeTypeFromExtension(filename.substring(index + 1));
                if (typeFromExt != null && !typeFromExt.equalsIgnoreCase(contentType)) {
                    String extFromType = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
                    if (extFromType != null) {
                        // One decoded pairing of existing and mapped extension skips the swap; any
                        // other pairing replaces the extension.
                        if (!filename.substring(index + 1).equals(StringDecoder.decode(new byte[] {}, new byte[] {})) || !extFromType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                            extension = StringDecoder.decode(new byte[] {}, new byte[] {}) + extFromType;
                        }
                    }
                }
            }
            if (extension == null) {
                // Otherwise the existing extension is kept with its dot. For example, "a.pdf"
                // splits at index 1 into "a" and ".pdf".
                extension = filename.substring(index);
            }
            filename = filename.substring(0, index);
        }
        return filename + extension;
    }

    /**
     * Returns false when no external storage entry exists. Before API 19, any listed external path
     * counts as usable without a state check.
     */
    public static boolean isExternalStorageUsable(Context context) {
        String externalPath = getExternalPath(context);

        if (TextUtils.isEmpty(externalPath)) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 19) {
            File[] fileDirs = context.getExternalFilesDirs(null);

            if (fileDirs != null) {
                for (File file : fileDirs) {
                    // Only app files dirs whose absolute path contains the external root are
                    // checked. The first one whose storage state equals a decoded value makes the
                    // result true.
                    if (file != null && file.getAbsolutePath().contains(externalPath)) {
                        String state = StringDecoder.decode(new byte[] {}, new byte[] {});
                        // Inside this block SDK_INT is at least 19, so one of these two branches
                        // always replaces the initial decoded value.
                        if (Build.VERSION.SDK_INT >= 21) {
                            state = Environment.getExternalStorageState(file);
                        } else if (Build.VERSION.SDK_INT >= 19) {
                            state = Environment.getStorageState(file);
                        }
                        if (state.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }

        return true;
    }

}
