package com.kwad.components.ad.reward.presenter;

import com.kwad.components.core.request.AdResult;

import java.util.List;

// Stands in for the ad SDK's listener of the ad results a reward presenter gets for its scene.
public interface Listener {

    void onAdResult(List<AdResult> results);

    void onError(int errorCode, String errorMsg);

    void onRequestResult(int adNum);
}
