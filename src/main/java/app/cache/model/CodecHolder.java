package app.cache.model;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Tells split downloads (a playlist whose entries are fetched one by one) from plain files:
 * the download thread writes a playlist itself and resolves the addresses of its entries.
 */
public class CodecHolder {

    public static final CodecHolder instance = new CodecHolder();

    /** A playlist by its mime type, or by the extension of its path where no type is known. */
    public boolean isMediaType(String mimeType, String path) {
        if (!TextUtils.isEmpty(mimeType)) {
            String type = mimeType.toLowerCase(Locale.ROOT);
            return type.equals("application/vnd.apple.mpegurl")
                    || type.equals("application/x-mpegurl")
                    || type.equals("audio/mpegurl")
                    || type.equals("audio/x-mpegurl");
        }
        return !TextUtils.isEmpty(path) && path.toLowerCase(Locale.ROOT).endsWith(".m3u8");
    }

    /** The address a split download's source names: itself where it is one, else none. */
    public String resolveUrl(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        String trimmed = source.trim();
        return trimmed.startsWith("http://") || trimmed.startsWith("https://") ? trimmed : "";
    }
}
