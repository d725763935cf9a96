package com.kwad.components.ad.fullscreen.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwad.sdk.core.response.adinfo.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Stands in for the ad SDK's shake-tips rule: the tips show for an ad that asks for shaking
// (its full-screen shake info has a title) at most once a day, counted in the SDK's preferences.
public final class ShakeTipsConfig {

    private static final String PREFS = "ksadsdk_shake_tips";
    private static final String KEY_DAY = "shown_day";

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static boolean shouldShowShakeTips(Context context, AdTemplate adTemplate) {
        if (context == null || android.text.TextUtils.isEmpty(
                LiveReservationHelper.getShakeTitle(com.kwad.sdk.core.response.adinfo.AdTemplateHelper.getAdInfo(adTemplate)))) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return !today().equals(prefs.getString(KEY_DAY, null));
    }

    public static void recordShakeTipsShown(Context context) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_DAY, today()).apply();
        }
    }
}
