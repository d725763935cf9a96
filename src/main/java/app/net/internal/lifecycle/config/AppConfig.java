/*
 * Holds four process-wide Boolean flags as static fields, read and written through instance
 * getters and setters on the single INSTANCE. Because the fields are static, every AppConfig
 * reference sees the same values, and a setter called anywhere changes them for all callers.
 */
package app.net.internal.lifecycle.config;

import app.main.module.codec.StringDecoder;

public final class AppConfig {

    public static final AppConfig INSTANCE;

    /**
     * Each flag is a boxed Boolean that stays null until its setter runs, so a caller that unboxes
     * a getter result must first handle null.
     */
    public static Boolean privacyAccepted;

    public static Boolean agreementShown;

    public static Boolean permissionShown;

    public static Boolean loginReady;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        INSTANCE = new AppConfig();
    }

    public final Boolean getLoginReady() {
        return loginReady;
    }

    public final void setLoginReady(Boolean bool) {
        loginReady = bool;
    }

    public final Boolean getAgreementShown() {
        return agreementShown;
    }

    public final void setAgreementShown(Boolean bool) {
        agreementShown = bool;
    }

    public final Boolean getPrivacyAccepted() {
        return privacyAccepted;
    }

    public final void setPrivacyAccepted(Boolean bool) {
        privacyAccepted = bool;
    }

    public final Boolean getPermissionShown() {
        return permissionShown;
    }

    public final void setPermissionShown(Boolean bool) {
        permissionShown = bool;
    }
}
