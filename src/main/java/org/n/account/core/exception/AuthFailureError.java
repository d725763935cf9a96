package org.n.account.core.exception;

/**
 * A request of the account SDK that could not be signed for the account (RequestSigner): no
 * account, or one without its name, key or token, or a digest or checksum that failed.
 */
public class AuthFailureError extends Exception {

    public AuthFailureError(String message) {
        super(message);
    }
}
