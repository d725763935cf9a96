package com.kwad.sdk.mvp;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stands in for the ad SDK's presenter context: the ad being shown and the app's listeners that
// the presenters tell of results.
public class CallerContext<L> {

    public AdTemplate mAdTemplate;
    private final List<L> listeners = new CopyOnWriteArrayList<>();

    public CallerContext(AdTemplate adTemplate) {
        mAdTemplate = adTemplate;
    }

    public void addListener(L listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public List<L> getListeners() {
        return listeners;
    }
}
