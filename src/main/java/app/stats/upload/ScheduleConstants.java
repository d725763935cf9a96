package app.stats.upload;

import app.device.util.NibbleCodec;

public final class ScheduleConstants {
    public static final String NAME = NibbleCodec.decode(new byte[]{});

    static {
        NibbleCodec.decode(new byte[]{});
    }
}
