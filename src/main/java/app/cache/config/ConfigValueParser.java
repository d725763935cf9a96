package app.cache.config;

import apk.channel.reader.AppContext;

public class ConfigValueParser implements ConfigReader {

    @Override
    public int getInt(String key, int defValue) {
        // The default goes in as a string so a missing key parses back to defValue; a non-numeric
        // stored value throws NumberFormatException.
        return Integer.parseInt(AppContext.getValue(key, String.valueOf(defValue)));
    }

    @Override
    public long getLong(String key, long defValue) {
        return Long.parseLong(AppContext.getValue(key, String.valueOf(defValue)));
    }

    @Override
    public String getString(String key, String defValue) {
        return AppContext.getValue(key, defValue);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
