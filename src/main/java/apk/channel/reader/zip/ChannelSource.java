package apk.channel.reader.zip;

/**
 * A source of the app's channel and account settings (the user-tag settings extend it); the
 * settings it hands on are declared by the interfaces that extend it.
 */
public interface ChannelSource {
}
