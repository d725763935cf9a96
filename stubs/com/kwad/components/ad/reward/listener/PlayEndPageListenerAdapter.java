package com.kwad.components.ad.reward.listener;

// Stands in for the ad SDK's empty PlayEndPageListener, to override as needed.
public class PlayEndPageListenerAdapter implements PlayEndPageListener {
    @Override
    public void onPlayEndPageShow() {
    }
}
