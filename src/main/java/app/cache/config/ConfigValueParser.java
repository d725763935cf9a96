/*
 * Answers ConfigReader lookups from AppContext's string storage: the numeric getters pass their
 * default in as text and parse whatever comes back, so a stored non-numeric value throws
 * NumberFormatException. Source and key come from AppContext's channel id and app key, and the
 * version is fixed at 0.
 */
package app.cache.config;

import apk.channel.reader.AppContext;

public class ConfigValueParser implements ConfigReader {

    @Override
    public int getInt(String key, int defValue) {
        // With the key absent and defValue 5, AppContext is given "5" and 5 is returned.
        return Integer.parseInt(AppContext.getString(key, String.valueOf(defValue)));
    }

    @Override
    public long getLong(String key, long defValue) {
        return Long.parseLong(AppContext.getString(key, String.valueOf(defValue)));
    }

    @Override
    public String getString(String key, String defValue) {
        return AppContext.getString(key, defValue);
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getName() {
        // Uses the runtime class, so a subclass reports its own name.
        return getClass().getName();
    }

    @Override
    public String getSource() {
        return AppContext.getChannelId();
    }

    @Override
    public String getKey() {
        return AppContext.getAppKey();
    }

    // The hosts of the config library's servers: the base names none; a build's parser
    // (app.main.module.codec.vip.DeviceInfoCollector) names its own.
    public String getPrimaryHost() {
        return "";
    }

    public String getBackupHost() {
        return "";
    }

    public String getCdnHost() {
        return "";
    }
}
