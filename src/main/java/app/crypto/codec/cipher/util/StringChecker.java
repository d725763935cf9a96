package app.crypto.codec.cipher.util;

/** Text checks the device record helpers use. */
public final class StringChecker {

    private StringChecker() {
    }

    /** True for null and for the empty text. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
