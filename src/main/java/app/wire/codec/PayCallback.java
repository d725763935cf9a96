/*
 * Declares two invoke overloads, one taking an error message string and one taking nothing.
 */
package app.wire.codec;

public interface PayCallback {
    void invoke(String errorMsg);

    void invoke();
}
