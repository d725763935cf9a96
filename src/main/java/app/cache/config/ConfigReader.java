package app.cache.config;

/**
 * Read contract for a config source.
 */
public interface ConfigReader {

    String getName();

    /**
     * Return an int value for {@code key}, or {@code defaultValue} if this
     * reader has none.
     */
    int getInt(String key, int defaultValue);

    /**
     * Return a String value for {@code key}, or {@code defaultValue} if this
     * reader has none.
     */
    String getString(String key, String defaultValue);

    /**
     * Return a long value for {@code key}, or {@code defaultValue} if this
     * reader has none.
     */
    long getLong(String key, long defaultValue);

    int getVersion();

    String getSource();

    String getKey();
}
