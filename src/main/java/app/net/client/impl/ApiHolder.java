package app.net.client.impl;

import androidx.annotation.AnyThread;

import java.util.concurrent.atomic.AtomicReference;

import org.n.account.parts.api.AccountPartApi;

import app.main.module.codec.StringDecoder;

/**
 * Central holder for the singleton {@link AccountPartApi}.
 */
public class ApiHolder {

    public static final AtomicReference<AccountPartApi> api = new AtomicReference<>();

    /**
     * Sets the API instance; it can be set only once.
     *
     * @throws AssertionError if an instance was already set
     */
    @AnyThread
    public static void init( AccountPartApi accountPartApi) {
        if (!api.compareAndSet(null, accountPartApi)) {
            throw new AssertionError(
                  StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

}
