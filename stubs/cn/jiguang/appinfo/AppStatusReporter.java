// Stand-in for the JCore SDK's app-status reporter (not in the project): it keeps the reporting
// config the server last sent (its version key, data and whether it is on) and the data it was
// started with; there is no status server to report to.
package cn.jiguang.appinfo;

import android.content.Context;

public class AppStatusReporter {
    private static final AppStatusReporter INSTANCE = new AppStatusReporter();
    private Config config;
    private String startedData;

    public static AppStatusReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void startup(Context context, String data) {
        startedData = data;
    }

    public synchronized Config getConfig() {
        return config;
    }

    public synchronized void setConfig(Config config) {
        this.config = config;
    }

    public synchronized String loadConfig(Context context) {
        if (config != null && config.data != null) return config.data;
        return startedData == null ? "" : startedData;
    }

    public static class Config {
        private String key;
        private String data;
        private boolean enabled;

        public Config setKey(String key) {
            this.key = key;
            return this;
        }

        public Config setData(String data) {
            this.data = data;
            return this;
        }

        public Config setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public String getKey() {
            return key;
        }
    }
}
