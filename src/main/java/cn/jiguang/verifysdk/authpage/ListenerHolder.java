/*
 * Keeps one static listener that dispatchEvent forwards events to, logging the code when no
 * listener is set; every method locks on the class.
 */
package cn.jiguang.verifysdk.authpage;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.device.Logger2;

import app.main.module.codec.StringDecoder;

public class ListenerHolder {

    public static boolean ready;
    public static AuthPageEventListener listener;

    public static synchronized void markReady() {
        ready = true;
    }

    public static synchronized void dispatchEvent(int code, String desc) {
        if (listener != null) {
            listener.onEvent(code, desc);
        } else {
            Logger2.warn2(StringDecoder.decode(new  byte[]{},new  byte[]{}), StringDecoder.decode(new  byte[]{},new  byte[]{}) + code);
        }
    }

    public static synchronized void setListener(AuthPageEventListener l) {
        listener = l;
    }

    /**
     * Before markReady, any call clears the listener; after it, only force set to true clears it.
     */
    public static synchronized void clearListenerIf(boolean force) {
        if ((ready && force) || !ready) {
            listener = null;
        }
    }
}
