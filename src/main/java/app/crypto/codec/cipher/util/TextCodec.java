package app.crypto.codec.cipher.util;

/**
 * Another name the code gives its hidden-string coding (text to text, its key kept in the app):
 * like the one stand-in, app.main.module.codec.StringDecoder, it codes nothing and hands the text
 * back as it stands.
 */
public final class TextCodec {

    private TextCodec() {
    }

    public static String encode(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
