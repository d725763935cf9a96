package app.cache2;

/** A switch of the cloud library: its name, how long its value holds (minutes) and when it was loaded. */
public final class SwitchConfig {

    public final String name;
    public int expireMinutes;
    public long timestamp;

    public SwitchConfig(String name) {
        this.name = name;
    }
}
