package com.kwad.components.ad.reward;

import com.kwad.components.core.playable.a;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

// Stands in for the ad SDK's reward-ad context under its short name: the ad being shown, its
// playable part, its video's play state, and the pages that asked for the reward (G) or to skip
// the rest of the video (skip).
public class j_2 {

    public AdTemplate mAdTemplate;
    public a pb;
    public PlayState oZ = new PlayState();
    public final List<String> rewardPages = new ArrayList<>();
    public boolean skipped;

    public j_2(AdTemplate adTemplate) {
        mAdTemplate = adTemplate;
    }

    // A page of the ad says the reward is earned.
    public void G(String pageId) {
        rewardPages.add(pageId);
    }

    public void skip() {
        skipped = true;
    }

    // How long the ad's video has played.
    public static class PlayState {
        private long playDuration;

        public long getPlayDuration() {
            return playDuration;
        }

        public void setPlayDuration(long playDuration) {
            this.playDuration = playDuration;
        }
    }
}
