// Stands in for the ad SDK's intent helper: opens an ad's deep link or its store link; false when
// the link is empty or nothing on the device answers it.
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class IntentUtils {

    public static boolean openDeeplink(Context context, String url, AdTemplate adTemplate) {
        return start(context, url, null);
    }

    public static boolean openMarket(Context context, String url, String packageName) {
        return start(context, url, packageName);
    }

    private static boolean start(Context context, String url, String packageName) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
