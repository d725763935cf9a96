package app.download;

import java.net.URLConnection;
import java.util.Locale;

/** Reads the response headers a download needs: its mime type and its length. */
public class MmkvHolder {

    /** The mime type of a Content-Type value, lower case, without its parameters. */
    public static String parseMimeType(String contentType) {
        if (contentType == null) {
            return null;
        }
        String normalized = contentType.trim().toLowerCase(Locale.ROOT);
        int parameterStart = normalized.indexOf(';');
        return parameterStart == -1 ? normalized : normalized.substring(0, parameterStart);
    }

    /** A header's value as a number, or the fallback where it is missing or not a number. */
    public static long parseContentLength(URLConnection connection, String header, long fallback) {
        try {
            return Long.parseLong(connection.getHeaderField(header));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
