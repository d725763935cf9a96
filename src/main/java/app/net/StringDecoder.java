/*
 * Single-method callback that receives a ConnectivityHelper.PrefsStore and returns nothing.
 */
package app.net;

import app.net.ConnectivityHelper.PrefsStore;

public interface StringDecoder {
    void decode(PrefsStore prefs);
}
