package app.usertag.task;

import ads.sdk.common.util.StringDecoder;
import app.device.util.NibbleCodec;

public class TagConstants {

    public static final String NAME;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        NAME = NibbleCodec.decode(new byte[]{});
        NibbleCodec.decode(new byte[]{});
        NibbleCodec.decode(new byte[]{});
    }

}
