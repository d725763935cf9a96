package org.n.account.parts.api;

/** The account part's API, set once through app.net.client.impl.ApiHolder. */
public interface AccountPartApi {
}
