package app.core.service.internal.constants;

import app.main.module.codec.StringDecoder;

/** The payment gateway's defaults (ChannelResolver's fallback channel); the value is hidden like the rest. */
public final class Defaults {

    /** The channel the payment gateway is named under when no other one is set. */
    public static final String DEFAULT_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Defaults() {
    }
}
