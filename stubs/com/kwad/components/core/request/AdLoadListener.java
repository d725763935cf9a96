package com.kwad.components.core.request;

import com.kwad.components.core.response.model.AdResultData;

// Stands in for the ad SDK's ad-request listener.
public interface AdLoadListener {

    void onSuccess(AdResultData adResultData);

    void onError(int code, String msg);
}
