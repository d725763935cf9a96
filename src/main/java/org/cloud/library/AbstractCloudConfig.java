package org.cloud.library;

/**
 * What the host app tells the cloud-configuration library: the addresses its tasks load from (a
 * task's own stored value or built-in one is used where the config names none) and how the
 * library treats the sign-in ("auth") answer. The host subclasses it; nothing in this project
 * does, so the tasks fall back to their stored or built-in addresses.
 */
public abstract class AbstractCloudConfig {

    /** How the library runs before the user's full consent. */
    public enum AuthMode {
        /** Only part of the library runs until the auth answer allows the rest. */
        HALF_MODE
    }

    /** The configuration task's address. */
    public String getKey() {
        return null;
    }

    /** The configuration task's second address, used where no stored one is set. */
    public String getFallbackKey() {
        return null;
    }

    /** The refresh task's address, used where no locally stored one is set. */
    public String getDefaultKey() {
        return null;
    }

    public AuthMode getAuthMode() {
        return null;
    }
}
