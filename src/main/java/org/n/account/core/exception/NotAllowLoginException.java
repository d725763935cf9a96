package org.n.account.core.exception;

/**
 * A login type the app's account config does not allow.
 */
public class NotAllowLoginException extends Exception {

    public final int loginType;

    public NotAllowLoginException(int loginType, String message) {
        super(message);
        this.loginType = loginType;
    }
}
