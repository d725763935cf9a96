package app.analytics.events;

import app.net.request.AccountRecord;

/**
 * The values of a signed-in account that RequestSigner signs a request with, read from where the
 * login answer's parser (app.net.params.StringDecoder) keeps them in the AccountRecord.
 */
public final class AccountFields {

    private AccountFields() {
    }

    /** The account value of the server's headers (RequestSigner.parseHeaders), kept as region. */
    public static String getAccountName(AccountRecord account) {
        return account.region;
    }

    /** The session token the answer came with: the key RequestSigner verifies and signs with. */
    public static String getPublicKey(AccountRecord account) {
        return account.errorText;
    }

    public static String getToken(AccountRecord account) {
        return account.token;
    }
}
