// Stand-in for the download API's default event config (not in the project): no tags, v3 events off.
package com.ss.android.download.api.download;

public class DefaultDownloadEventConfig implements DownloadEventConfig {
    private String refer;

    @Override
    public String getClickButtonTag() {
        return null;
    }

    @Override
    public String getClickItemTag() {
        return null;
    }

    @Override
    public String getRefer() {
        return refer;
    }

    @Override
    public void setRefer(String refer) {
        this.refer = refer;
    }

    @Override
    public boolean isEnableV3Event() {
        return false;
    }

    @Override
    public int getDownloadScene() {
        return 0;
    }

    public static class Builder {
        public DefaultDownloadEventConfig build() {
            return new DefaultDownloadEventConfig();
        }
    }
}
