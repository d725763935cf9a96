package app.ui.agreement.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import kotlin.text.StringsKt;

import app.main.module.codec.StringDecoder;

public final class VendorSettingsHelper {

    public static final VendorSettingsHelper INSTANCE = new VendorSettingsHelper();

    public final void openComponentSettings(Activity activity) {
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setFlags(268435456);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName());
            intent.setComponent(new ComponentName(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ));
            activity.startActivity(intent);
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    public final void openWithCategory(Activity activity) {
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName());
            activity.startActivity(intent);
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    public final void openBareComponent(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(268435456);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName());
            intent.setComponent(new ComponentName(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ));
            activity.startActivity(intent);
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    public final void openAppDetails(Activity activity) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Ignore
        }
    }

    public final void openBareComponentSecondary(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(268435456);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName());
            intent.setComponent(new ComponentName(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ));
            activity.startActivity(intent);
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    public final void openActionComponent(Activity activity) {
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName());
            intent.setComponent(new ComponentName(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ));
            activity.startActivity(intent);
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    public final void openByApiLevel(Activity activity) {
        Intent parameters = new Intent();
        parameters.addFlags(268435456);
        if (Build.VERSION.SDK_INT >= 9) {
            parameters.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            parameters.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            parameters.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            parameters.setClassName(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            parameters.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName());
        }
        activity.startActivity(parameters);
    }

    public final void openAppInfoComponent(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(268435456);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getApplicationInfo().packageName);
            intent.setComponent(new ComponentName(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ));
            activity.startActivity(intent);
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    public final void openByModel(Activity activity) {
        Intent extracted;
        String extraKey;
        String extraValue;
        if ((StringsKt.contains((CharSequence) Build.MODEL, (CharSequence) StringDecoder.decode(new byte[]{}, new byte[]{}), false) &&
                !StringsKt.contains((CharSequence) Build.MODEL, (CharSequence) StringDecoder.decode(new byte[]{}, new byte[]{}), false)) ||
                StringsKt.contains((CharSequence) Build.MODEL, (CharSequence) StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            extracted = new Intent();
            extracted.setClassName(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            extracted.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName());
            extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            extraValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            extracted = new Intent();
            extracted.setClassName(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            extracted.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            extraValue = activity.getPackageName();
        }
        extracted.putExtra(extraKey, extraValue);
        activity.startActivity(extracted);
    }

    public final void openByManufacturer(Activity activity) {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            switch (manufacturer.hashCode()) {
                case -1675632421:
                    if (!manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) break;
                    openActionComponent(activity);
                    return;
                case 2427:
                    if (!manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) break;
                    openComponentSettings(activity);
                    return;
                case 2432928:
                    if (!manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) break;
                    openBareComponent(activity);
                    return;
                case 2582855:
                    if (!manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) break;
                    openBareComponentSecondary(activity);
                    return;
                case 3620012:
                    if (!manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) break;
                    openByModel(activity);
                    return;
                case 74224812:
                    if (!manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) break;
                    openWithCategory(activity);
                    return;
                case 2141820391:
                    if (manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        openAppInfoComponent(activity);
                        return;
                    }
                    break;
            }
        }
        openByApiLevel(activity);
    }
}
