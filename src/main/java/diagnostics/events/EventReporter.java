package diagnostics.events;

/** Holds the decoder the network part was given for its event reports. */
public final class EventReporter {

    private static volatile app.net.StringDecoder decoder;

    private EventReporter() { }

    public static void setDecoder(app.net.StringDecoder value) {
        decoder = value;
    }
}
