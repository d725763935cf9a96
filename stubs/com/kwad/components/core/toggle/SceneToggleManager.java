package com.kwad.components.core.toggle;

import com.kwad.sdk.internal.api.SceneImpl;

import java.util.HashMap;
import java.util.Map;

// Stands in for the ad SDK's switchboard of per-scene features: a feature is on only where it
// was turned on; state is the switchboard's own state (0 until set).
public final class SceneToggleManager {

    private static final SceneToggleManager INSTANCE = new SceneToggleManager();

    private final Map<String, Boolean> toggles = new HashMap<>();
    private int state;

    public static SceneToggleManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isEnabled(SceneImpl scene, String key) {
        Boolean on = toggles.get(key);
        return on != null && on;
    }

    public synchronized void setEnabled(String key, boolean enabled) {
        toggles.put(key, enabled);
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }
}
