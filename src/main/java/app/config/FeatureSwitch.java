package app.config;

import app.switches.CloudStore;

/** A feature switch read from the cloud config; a switch the config does not name is on. */
public final class FeatureSwitch {

    public static final FeatureSwitch INSTANCE = new FeatureSwitch();

    public final boolean isEnabled(String key) {
        return Boolean.parseBoolean(CloudStore.INSTANCE.get(key, "", "true"));
    }
}
