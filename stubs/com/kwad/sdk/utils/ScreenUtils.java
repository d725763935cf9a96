package com.kwad.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.kwad.sdk.service.ServiceProvider;

// Stands in for the ad SDK's screen helper: the orientation of the SDK's context.
public final class ScreenUtils {

    public static boolean isPortrait() {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return true;
        }
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
