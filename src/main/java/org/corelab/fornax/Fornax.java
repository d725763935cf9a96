package org.corelab.fornax;

/**
 * The privacy guard: while it is on, the app hands out no device ids. It is off until switched on.
 */
public final class Fornax {

    public static final Fornax INSTANCE = new Fornax();

    private volatile boolean enabled;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
