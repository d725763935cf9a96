/*
 * Remembers the last screen orientation and, on each configuration change, passes the new value to
 * the registered callbacks, but only when it differs from the stored one; callbacks run in the
 * order they were added.
 */
package cn.jiguang.verifysdk.authpage;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import cn.jiguang.verifysdk.device.Logger2;

import java.util.ArrayList;
import java.util.List;

import app.main.module.codec.StringDecoder;

public class OrientationListener implements ComponentCallbacks {

    /**
     * Seeded by the constructor and updated before callbacks run, so a callback that reads it sees
     * the new value.
     */
    public int orientation;

    public List<OrientationCallback> listeners = new ArrayList<>();

    private void notifyOrientation(int orientation) {
        for (OrientationCallback listener : listeners) {
            // Null entries added through addListener are skipped rather than failing the loop.
            if (listener != null) {
                listener.onOrientationChanged(orientation);
            }
        }
    }

    public OrientationListener(int orientation) {
        this.orientation = orientation;
    }

    public void addListener(OrientationCallback listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newConfig);
        // Changes that keep the orientation, such as a locale change, notify nobody.
        if (this.orientation != newConfig.orientation) {
            this.orientation = newConfig.orientation;
            this.notifyOrientation(newConfig.orientation);
        }
    }

    @Override
    public void onLowMemory() {
    }
}
