package com.kwad.components.ad;

import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.network.NetError;

import java.util.ArrayList;
import java.util.List;

// Stands in for the ad SDK's request manager and, behind it, the ad network: there is no ad
// network here, so every request is answered at once with no fill (NetError.EMPTY_DATA). The
// native ads a load did hand out are kept until cleared.
public final class KsAdLoadManager {

    private static final KsAdLoadManager INSTANCE = new KsAdLoadManager();

    private final List<KsNativeAd> ads = new ArrayList<>();

    public static KsAdLoadManager getInstance() {
        return INSTANCE;
    }

    public static void load(AdRequest request) {
        if (request == null || request.listener == null) {
            return;
        }
        request.listener.onError(NetError.EMPTY_DATA.errorCode, NetError.EMPTY_DATA.msg);
    }

    public synchronized void addAds(List<KsNativeAd> loaded) {
        if (loaded != null) {
            ads.addAll(loaded);
        }
    }

    public synchronized List<KsNativeAd> getAds() {
        return new ArrayList<>(ads);
    }

    public synchronized void clear() {
        ads.clear();
    }
}
