/*
 * Single-method interface whose decode call receives a PrefsStore to act on.
 */
package app.net;

public interface StringDecoder {
    void decode(PrefsStore prefs);
}
