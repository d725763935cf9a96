/*
 * Immutable value pairing a camera configuration with an integer index, compared field by field so
 * equal slots behave as one key in maps and sets.
 */
package ads.core.model;

import com.weldeza.bridge.home.CameraConfig;

import app.main.module.codec.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class CameraSlot {
    
    public final CameraConfig config;
    public final int index;
    
    public CameraSlot(CameraConfig config, int index) {
        this.config = config;
        this.index = index;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraSlot)) return false;
        CameraSlot other = (CameraSlot) o;
        // areEqual treats two null configs as equal and otherwise defers to config.equals.
        if (!Intrinsics.areEqual(this.config, other.config)) return false;
        return this.index == other.index;
    }
    
    @Override
    public int hashCode() {
        // Mixes both fields that equals compares: a config hash of 2 with index 3 gives 2 * 31 + 3
        // = 65.
        return config.hashCode() * 31 + index;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + config + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + ")";
    }

    public final int index() {
        return index;
    }

    public final CameraConfig config() {
        return config;
    }


}
