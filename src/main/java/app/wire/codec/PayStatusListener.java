/*
 * Declares two no-argument notifications, one for each outcome, with no payload passed to either.
 */
package app.wire.codec;

public interface PayStatusListener {

    void onSuccess();

    void onFailure();
}
