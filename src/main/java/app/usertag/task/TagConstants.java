/*
 * Runs several decoder calls in its static initializer but keeps only one result. That result is
 * the NibbleCodec output assigned to NAME, which UserTagStore.getFlag uses as a preference key.
 */
package app.usertag.task;

import app.main.module.codec.StringDecoder;
import app.device.util.NibbleCodec;

public class TagConstants {

    public static final String NAME;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        NAME = NibbleCodec.decodeToString(new byte[]{});
        NibbleCodec.decodeToString(new byte[]{});
        NibbleCodec.decodeToString(new byte[]{});
    }

}
