/*
 * Holds one string constant, decoded by NibbleCodec when the class initializes.
 */
package app.stats.upload;

import app.device.util.NibbleCodec;

public final class ScheduleConstants {
    public static final String NAME = NibbleCodec.decodeToString(new byte[]{});

    static {
        NibbleCodec.decodeToString(new byte[]{});
    }
}
