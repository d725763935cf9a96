/*
 * Wraps one text accessor; getText returns nothing and throws every call.
 */
package ads.core.model;

public final class TextSource {
    public final String getText() {
        throw null;
    }
}
