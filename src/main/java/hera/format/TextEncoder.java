package hera.format;

import android.text.Html;
import android.text.TextUtils;

/** Puts a crash report's text into the form it is shown or sent in. */
public final class TextEncoder {

    public enum Encoding {
        /** As it is. */
        PLAIN,
        /** Escaped for an HTML page, line breaks as br. */
        HTML
    }

    public static String encode(String text, Encoding encoding) {
        if (text == null || encoding == Encoding.PLAIN) {
            return text;
        }
        return TextUtils.htmlEncode(text).replace("\n", "<br/>");
    }
}
