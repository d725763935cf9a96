package com.kwad.components.core.internal.api;

// Stands in for the ad SDK's listener of shown ads being made and destroyed.
public interface AdComponentListener {

    void onAdCreated(AdComponent ad);

    void onAdDestroyed(AdComponent ad);
}
