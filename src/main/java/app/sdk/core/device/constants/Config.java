package app.sdk.core.device.constants;

/** The payment SDK's device constants: the unique id it was last given. */
public final class Config {

    public static volatile String uniqueId;

    private Config() {
    }
}
