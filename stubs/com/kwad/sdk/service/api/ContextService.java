package com.kwad.sdk.service.api;

import android.content.Context;

// Stands in for the ad SDK's service that hands out the application context.
public interface ContextService {
    Context getContext();
}
