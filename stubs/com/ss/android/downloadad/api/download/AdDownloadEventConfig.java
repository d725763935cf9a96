// Stand-in for the ad download API's event config (not in the project): a value object made by its Builder.
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadEventConfig;

public class AdDownloadEventConfig implements DownloadEventConfig {
    private String clickButtonTag;
    private String clickItemTag;
    private String refer;
    private boolean enableV3Event;
    private int downloadScene;

    @Override
    public String getClickButtonTag() {
        return clickButtonTag;
    }

    @Override
    public String getClickItemTag() {
        return clickItemTag;
    }

    @Override
    public String getRefer() {
        return refer;
    }

    @Override
    public boolean isEnableV3Event() {
        return enableV3Event;
    }

    @Override
    public int getDownloadScene() {
        return downloadScene;
    }

    @Override
    public void setRefer(String refer) {
        this.refer = refer;
    }

    public static class Builder {
        private final AdDownloadEventConfig m = new AdDownloadEventConfig();

        public Builder setClickButtonTag(String v) {
            m.clickButtonTag = v;
            return this;
        }

        public Builder setClickItemTag(String v) {
            m.clickItemTag = v;
            return this;
        }

        public Builder setRefer(String v) {
            m.refer = v;
            return this;
        }

        public Builder setIsEnableV3Event(boolean v) {
            m.enableV3Event = v;
            return this;
        }

        public Builder setDownloadScene(int v) {
            m.downloadScene = v;
            return this;
        }

        public AdDownloadEventConfig build() {
            return m;
        }
    }
}
