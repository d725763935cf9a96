package org.n.account.net;

/**
 * A request of the account layer that failed: the server's error code (or a local one such as
 * -4115 for an empty or unreadable reply) and its message.
 */
public class NetException extends Exception {

    public final int errorCode;

    public NetException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
