// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    public final boolean isPaid;
    public final int titleBarTheme;
    public final boolean allowShowNotify;
    public final boolean allowShowPageWhenScreenLock;
    public final int[] directDownloadNetworkType;
    public final boolean isUseTextureView;
    public final boolean needClearTaskReset;
    public final String keywords;

    private GMPangleOption(Builder b) {
        isPaid = b.isPaid;
        titleBarTheme = b.titleBarTheme;
        allowShowNotify = b.allowShowNotify;
        allowShowPageWhenScreenLock = b.allowShowPageWhenScreenLock;
        directDownloadNetworkType = b.directDownloadNetworkType;
        isUseTextureView = b.isUseTextureView;
        needClearTaskReset = b.needClearTaskReset;
        keywords = b.keywords;
    }

    public static class Builder {
        private boolean isPaid;
        private int titleBarTheme;
        private boolean allowShowNotify;
        private boolean allowShowPageWhenScreenLock;
        private int[] directDownloadNetworkType = new int[0];
        private boolean isUseTextureView;
        private boolean needClearTaskReset;
        private String keywords;

        public Builder setIsPaid(boolean v) { isPaid = v; return this; }
        public Builder setTitleBarTheme(int v) { titleBarTheme = v; return this; }
        public Builder setAllowShowNotify(boolean v) { allowShowNotify = v; return this; }
        public Builder setAllowShowPageWhenScreenLock(boolean v) { allowShowPageWhenScreenLock = v; return this; }
        public Builder setDirectDownloadNetworkType(int... v) { directDownloadNetworkType = v; return this; }
        public Builder setIsUseTextureView(boolean v) { isUseTextureView = v; return this; }
        /**
         * In this stub, setNeedClearTaskReset ignores the names it is given and only records that
         * it was called, while the real SDK's builder keeps the passed names.
         */
        public Builder setNeedClearTaskReset(String... v) { needClearTaskReset = true; return this; }
        public Builder setKeywords(String v) { keywords = v; return this; }
        public GMPangleOption build() { return new GMPangleOption(this); }
    }
}
