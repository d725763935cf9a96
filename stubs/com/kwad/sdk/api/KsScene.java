package com.kwad.sdk.api;

import com.kwad.sdk.internal.api.SceneImpl;

// Stands in for the ad SDK's public ad-request scene: which placement (posId) and how many ads.
public interface KsScene {

    long getPosId();

    int getAdNum();

    final class Builder {
        private final SceneImpl scene;

        public Builder(long posId) {
            scene = new SceneImpl(posId);
            scene.adNum = 1;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
