/*
 * Unchecked exception that carries a message and a cause, so throwers need not declare it.
 */
package com.weldeza.stepcount.splash.jpush;

public final class InitializeException extends RuntimeException {
    public InitializeException(String message, Throwable cause) {
        super(message, cause);
    }
}
