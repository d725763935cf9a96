package com.kwad.components.ad.reward.listener;

// Stands in for the ad SDK's listener of the reward video's end page being shown.
public interface PlayEndPageListener {
    void onPlayEndPageShow();
}
