/*
 * Builds a string of the requested length, drawing each character independently from 62 letters
 * and digits with SecureRandom. A length of 0 gives an empty string.
 */
package app.ads.adapter.media;

import java.security.SecureRandom;

/** Random letters and digits, the seed of a report's trace id. */
public final class ImageCallbacks {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private ImageCallbacks() { }

    public static String randomToken(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
