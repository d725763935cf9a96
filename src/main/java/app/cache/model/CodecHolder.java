package app.cache.model;

import app.cache.model.util.UrlUtils;

/**
 * Tells media downloads (whose body the download thread writes itself) from plain files. The
 * callers name no rule of their own: the download store takes an address that carries
 * UrlUtils' marker for a media download, and so does this for the path it is given.
 */
public class CodecHolder {

    public static final CodecHolder recorder = new CodecHolder();

    public static final CodecHolder instance = recorder;

    public boolean isValid(String mimeType, String path) {
        return UrlUtils.containsMarker(path);
    }

    public boolean isMediaType(String mimeType, String path) {
        return isValid(mimeType, path);
    }

    /** The address a media download's source names: the source itself. */
    public String resolveUrl(String source) {
        return source;
    }
}
