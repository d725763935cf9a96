package com.kwad.components.ad.reward.listener;

// Stands in for the ad SDK's reward-page part that says how tall its shake tips are.
public interface ShakeTipsHeightProvider {
    int getTotalHeight();
}
