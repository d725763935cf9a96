// Stands in for the ad SDK's check whether the app behind an ad's deep link is installed:
// 1 when an activity on the device answers the link, 0 when none does or the link is empty.
package com.kwad.sdk.core.download.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class AppInstallChecker {
    public static int checkInstalled(Context context, String deeplinkUrl) {
        if (context == null || TextUtils.isEmpty(deeplinkUrl)) {
            return 0;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl));
        return intent.resolveActivity(context.getPackageManager()) != null ? 1 : 0;
    }
}
