package com.kwad.components.core.request.model;

import com.kwad.components.core.request.AdLoadListener;

// Stands in for the ad SDK's ad request: the placement asked for and who hears the answer.
public final class AdRequest {

    public final ImpInfo impInfo;
    public final boolean toggleEnabled;
    public final AdLoadListener listener;

    private AdRequest(Builder builder) {
        impInfo = builder.impInfo;
        toggleEnabled = builder.toggleEnabled;
        listener = builder.listener;
    }

    public static final class Builder {
        private ImpInfo impInfo;
        private boolean toggleEnabled;
        private AdLoadListener listener;

        public Builder setImpInfo(ImpInfo impInfo) {
            this.impInfo = impInfo;
            return this;
        }

        public Builder setToggleEnabled(boolean toggleEnabled) {
            this.toggleEnabled = toggleEnabled;
            return this;
        }

        public Builder setListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
