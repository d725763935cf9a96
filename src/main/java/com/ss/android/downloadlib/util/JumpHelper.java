package com.ss.android.downloadlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.download.api.config.DownloadCallback;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadad.api.info.AdInfoProvider;
import com.ss.android.downloadlib.ThreadPoolManager;
import com.ss.android.downloadlib.activity.JumpKllkActivity;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.addownload.state.DownloadEventInfo;
import com.ss.android.downloadlib.addownload.state.StatusInfo2;
import com.ss.android.downloadlib.deviceid.DeviceIdUtils;
import com.ss.android.downloadlib.component.guide.GuideConfig;
import com.ss.android.downloadlib.component.guide.GuideManager;
import com.ss.android.downloadlib.dispatch.DownloadAdDispatcher;
import com.ss.android.downloadlib.dispatch.OpenFallbackPolicy;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.downloadlib.log.ExceptionLogger;
import com.ss.android.socialbase.appdownloader.detection.DeviceInfo;
import com.ss.android.socialbase.appdownloader.detection.DownloadRuleMatcher;
import com.ss.android.socialbase.appdownloader.detection.EncryptUtils;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class JumpHelper {

    public static void launchAsync(final Context context, final DownloadEventInfo info, final String deepLink) {
        ThreadPoolManager.getInstance().executeInBackground(new Runnable() {
            @Override
            public void run() {
                final JSONObject config = DownloadAdManager.getSettings();
                final String seed = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final JSONObject params = new JSONObject();
                final String url = EncryptUtils.decryptWithKey(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), seed);
                JSONObject body = new JSONObject();
                PackageUtils.putSafely(body, StringDecoder.decode(new byte[]{}, new byte[]{}), deepLink);
                PackageUtils.putSafely(body, StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.INCREMENTAL);
                PackageUtils.putSafely(body, StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                final String deviceId = DeviceIdUtils.readDeviceId(context);
                PackageUtils.putSafely(body, StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                final String androidId = DeviceIdUtils.getAndroidId(context);
                PackageUtils.putSafely(body, StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
                PackageUtils.putSafely(body, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                final byte[] body_bytes = body.toString().getBytes();
                final byte[] encryBytes = DownloadAdManager.getEncryptor().encrypt(body_bytes, body_bytes.length);
                DownloadAdManager.getNetworkClient().post(url, encryBytes, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, new DownloadCallback() {
                    @Override
                    public void onSuccess(String response) {
                        forwardTemplateReport(context, deepLink, response, info, params, config, seed);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DownloadAdDispatcher.sendDownloadResult(startUriIntent(context, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + deepLink)), info, true);
                        PackageUtils.putSafely(params, StringDecoder.decode(new byte[]{}, new byte[]{}), throwable != null ? throwable.getMessage() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                        forwardEventReport(info, params, 4, 1, StringDecoder.decode(new byte[]{}, new byte[]{}) + deepLink);
                    }
                });
            }
        });
    }

    public static StatusInfo2 startAppIntent(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return new StatusInfo2(4, 11);
        }
        if (context == null) {
            context = DownloadAdManager.getContext();
        }
        Intent intent = PackageUtils.getLaunchIntent(context, url);
        if (intent == null) {
            return new StatusInfo2(4, 22);
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            return new StatusInfo2(4, 23);
        }
        return new StatusInfo2(3);
    }

    public static StatusInfo2 openWithDownloadListener(String url, @NonNull AdInfoProvider info) {
        if (TextUtils.isEmpty(url)) {
            return new StatusInfo2(2, 21);
        }
        Context context = DownloadAdManager.getContext();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.addFlags(268435456);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (DownloadSetting.obtainGlobal().optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            intent.addFlags(67108864);
        }
        if (PackageUtils.hasResolvableActivity(context, intent)) {
            if (DownloadAdManager.getSettings().optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0 && DownloadAdManager.getDelegateConfig() != null && DownloadAdManager.getDelegateConfig().isEnabled() && Build.VERSION.SDK_INT >= 26 && info.canOpenByDelegate()) {
                TTDelegateActivity.startUrlFromAd(url, info);
            } else {
                try {
                    DownloadAdManager.getContext().startActivity(intent);
                } catch (Exception e) {
                    return new StatusInfo2(2);
                }
            }
            return new StatusInfo2(1);
        }
        return new StatusInfo2(2, 24);
    }

    public static void openSilently(Context context, DownloadEventInfo eventInfo, String deeplink) {
        ThreadPoolManager.getInstance().executeInBackground(new Runnable() {
            @Override
            public void run() {
                final JSONObject config = DownloadAdManager.getSettings();
                final String seed = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                JSONObject params = new JSONObject();
                final String url = EncryptUtils.decryptWithKey(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), seed);
                JSONObject body = new JSONObject();
                PackageUtils.putSafely(body, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                PackageUtils.putSafely(body, StringDecoder.decode(new byte[]{}, new byte[]{}), deeplink);
                byte[] body_bytes = body.toString().getBytes();
                byte[] encyBytes = DownloadAdManager.getEncryptor().encrypt(body_bytes, body_bytes.length);
                DownloadAdManager.getNetworkClient().post(url, encyBytes, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, new DownloadCallback() {
                    @Override
                    public void onSuccess(String response) {
                        forwardSchemeReport(context, deeplink, response, eventInfo, params);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DownloadAdDispatcher.sendDownloadResult(startUriIntent(context, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + deeplink)), eventInfo, true);
                        PackageUtils.putSafely(params, StringDecoder.decode(new byte[]{}, new byte[]{}), throwable != null ? throwable.getMessage() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                        forwardEventReport(eventInfo, params, 7, 5, StringDecoder.decode(new byte[]{}, new byte[]{}) + deeplink);
                    }
                });
            }
        });
    }

    public static void openInBackground(Context context, DownloadEventInfo eventInfo, String openUrl) {
        ThreadPoolManager.getInstance().executeInBackground(new Runnable() {
            @Override
            public void run() {
                DownloadAdDispatcher.sendDownloadResult(startUriIntent(context, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + openUrl)), eventInfo, true);
                JSONObject params = new JSONObject();
                try {
                    JSONObject config = DownloadAdManager.getSettings();
                    // Give the market page time to open before showing the guide
                    Thread.sleep(config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1000));
                    GuideManager.getInstance().init(context, true);
                    GuideConfig guideConfig = new GuideConfig();
                    guideConfig.type = 1;
                    guideConfig.state = 0;
                    String seed = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String format = EncryptUtils.decryptWithKey(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), seed);
                    guideConfig.message = String.format(format, openUrl);
                    GuideManager.getInstance().setConfig(guideConfig, null);
                    GuideManager.getInstance().show();
                    forwardEventReport(eventInfo, params, -1, 2, String.format(format, openUrl));
                } catch (Throwable e) {
                    e.printStackTrace();
                    forwardEventReport(eventInfo, params, 1, 2, StringDecoder.decode(new byte[]{}, new byte[]{}) + openUrl);
                }
            }
        });
    }

    public static void forwardSchemeReport(Context context, String deeplink, String response, final DownloadEventInfo eventInfo, final JSONObject params) {
        handleSchemeFallback(context, deeplink, response, eventInfo, params);
    }

    public static void handleSchemeFallback(Context context, String deeplink, String response, @NonNull final DownloadEventInfo eventInfo, @NonNull JSONObject params) {
        PackageUtils.putSafely(params, StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
        try {
            JSONObject result = new JSONObject(response);
            String fallbackTypesStr = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fallbackTypesStr = EncryptUtils.decrypt(fallbackTypesStr);
            if (!TextUtils.isEmpty(fallbackTypesStr)) {
                TTDelegateActivity.startWebDelegate(deeplink, eventInfo.downloadId, fallbackTypesStr, params);
            } else {
                DownloadAdDispatcher.sendDownloadResult(startUriIntent(context, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + deeplink)), eventInfo, true);
                reportJumpStatus(eventInfo, params, 5, 5, StringDecoder.decode(new byte[]{}, new byte[]{}) + deeplink);
            }
        } catch (Exception e) {
            DownloadAdDispatcher.sendDownloadResult(startUriIntent(context, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + deeplink)), eventInfo, true);
            reportJumpStatus(eventInfo, params, 6, 5, StringDecoder.decode(new byte[]{}, new byte[]{}) + deeplink);
        }
    }

    public static void forwardTemplateReport(Context context, String url, String body, DownloadEventInfo info, JSONObject params, JSONObject config, String seed) {
        handleSchemeWithTemplate(context, url, body, info, params, config, seed);
    }

    public static void handleSchemeWithTemplate(Context context, String deeplink, String body, @NonNull DownloadEventInfo eventInfo, @NonNull JSONObject params, @NonNull JSONObject config, final String seed) {
        PackageUtils.putSafely(params, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        try {
            JSONObject result = new JSONObject(body);
            String jsonString = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonString = EncryptUtils.decrypt(jsonString);
            jsonString = replaceTemplateTokens(jsonString, config, seed);
            PackageUtils.putSafely(params, StringDecoder.decode(new byte[]{}, new byte[]{}), jsonString);

            boolean success = tryOpenUri(context, jsonString);
            if (success) {
                reportJumpStatus(eventInfo, params, -1, 1, jsonString);
                DownloadAdDispatcher.tryOpenDeepLink(StringDecoder.decode(new byte[]{}, new byte[]{}), params, eventInfo, true);
            } else {
                DownloadAdDispatcher.sendDownloadResult(startUriIntent(context, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + deeplink)), eventInfo, true);
                reportJumpStatus(eventInfo, params, 2, 1, StringDecoder.decode(new byte[]{}, new byte[]{}) + deeplink);
            }
        } catch (Exception e) {
            DownloadAdDispatcher.sendDownloadResult(startUriIntent(context, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + deeplink)), eventInfo, true);
            reportJumpStatus(eventInfo, params, 3, 1, StringDecoder.decode(new byte[]{}, new byte[]{}) + deeplink);
        }
    }

    public static String replaceTemplateTokens(String template, @NonNull JSONObject config, String seed) {
        if (TextUtils.isEmpty(template)) {
            return null;
        }
        String target = EncryptUtils.decryptWithKey(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), seed);
        String replacement = EncryptUtils.decryptWithKey(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), seed);
        return !TextUtils.isEmpty(target) && !TextUtils.isEmpty(replacement) ? template.replace(target, replacement) : template;
    }

    public static boolean tryOpenUri(Context context, String uri) {
        if (context == null) {
            context = DownloadAdManager.getContext();
        }
        if (!TextUtils.isEmpty(uri)) {
            Intent intent;
            intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (DownloadSetting.obtainGlobal().optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }
            intent.setData(Uri.parse(uri));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            String packageName = DeviceInfo.getRomVersion();
            if (PackageUtils.isPackageInstalled(DownloadAdManager.getContext(), packageName)) {
                intent.setPackage(packageName);
            }
            if (PackageUtils.canResolveActivity(DownloadAdManager.getContext(), intent)) {
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public static boolean tryStartActivity(Context context, String url) {
        if (context == null) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static StatusInfo2 openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return new StatusInfo2(6, 11);
        }
        if (DeviceInfo.isBrandOneCheck() && PackageUtils.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return paramsRiskOpenActivity(context, url);
        } else {
            return startUriIntent(context, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + url));
        }
    }

    public static StatusInfo2 paramsRiskOpenActivity(@NonNull Context context, @NonNull String uri) {
        try {
            Uri activityUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + uri);
            Intent intent = new Intent();
            intent.setClassName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(activityUri);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            context.startActivity(intent);
            return new StatusInfo2(5);

        } catch (Exception e) {
            return new StatusInfo2(6, 14);
        }
    }

    public static void forwardEventReport(DownloadEventInfo eventInfo, JSONObject params, int status, int openType, String openUrl) {
        reportJumpStatus(eventInfo, params, status, openType, openUrl);
    }

    public static void reportJumpStatus(DownloadEventInfo eventInfo, JSONObject params, int status, int openType, String openUrl) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        PackageUtils.putSafely(params, StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        PackageUtils.putSafely(params, StringDecoder.decode(new byte[]{}, new byte[]{}), openType);
        PackageUtils.putSafely(params, StringDecoder.decode(new byte[]{}, new byte[]{}), openUrl);
        PackageUtils.putSafely(params, DeviceInfo.getRomVersion(), PackageUtils.getVersionCode(DownloadAdManager.getContext(), DeviceInfo.getRomVersion()));
        EventLogger.getInstance().logExtraEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params, eventInfo);
    }

    public static Uri buildOpenUri(DownloadEventInfo info) {
        String deeplink = info.getPackageName();
        Uri.Builder builder = new Uri.Builder();
        JSONObject params = new JSONObject();

        JSONObject config = DownloadAdManager.getSettings();
        String seed = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String scheme = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = EncryptUtils.decryptWithKey(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), seed);
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        builder.scheme(scheme)
                .authority(host)
                .appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), deeplink);
        if (!TextUtils.isEmpty(path)) {
            builder.appendPath(path);
        }
        Uri uri = builder.build();
        reportJumpStatus(info, params, -1, 6, uri.toString());
        return uri;
    }

    public static StatusInfo2 startUriIntent(Context context, Uri targetUri) {
        if (context != null && targetUri != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(targetUri.getScheme())) {
            try {
                Intent intent2 = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), targetUri);
                if (!PackageUtils.canResolveActivity(context, intent2)) {
                    return new StatusInfo2(6, 13);
                }

                String packageName = DeviceInfo.getRomVersion();
                if (PackageUtils.isPackageInstalled(context, packageName) && !DeviceInfo.isBrandOneCheck()) {

                    intent2.setPackage(packageName);
                }

                if (DownloadSetting.obtainGlobal().optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else if (!(context instanceof Activity)) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (DownloadSetting.obtainGlobal().optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1) {
                    ExceptionLogger.getInstance().logError(false, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    return new StatusInfo2(6, 25);
                }
                intent2.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                context.startActivity(intent2);
                return new StatusInfo2(5);
            } catch (Exception e) {
                return new StatusInfo2(6, 14);
            }
        } else {
            return new StatusInfo2(6, 12);
        }
    }

    public static StatusInfo2 startAppPageIntent(Context context, String url, AdInfoProvider info) {
        Intent launchIntent = PackageUtils.getLaunchIntent(context, url);
        if (launchIntent == null) {
            return new StatusInfo2(4, 22);
        } else {
            if (Build.VERSION.SDK_INT >= 26 && DownloadAdManager.getSettings().optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1 && DownloadAdManager.getDelegateConfig() != null && DownloadAdManager.getDelegateConfig().isEnabled() && info.canOpenByDelegate()) {
                TTDelegateActivity.startInstallActivity(url, info);
                return new StatusInfo2(3);
            }

            launchIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

            try {
                context.startActivity(launchIntent);
            } catch (Exception e) {
                return new StatusInfo2(4, 23);
            }

            return new StatusInfo2(3);
        }
    }

    public static StatusInfo2 openDeepLinkOrApp(@NonNull AdDownloadInfo info, String openUrl, String packageName) {
        StatusInfo2 result = openWithDownloadListener(openUrl, info);
        if (!OpenFallbackPolicy.canOpenAppOnFailure(info)) {
            return result;
        }
        return result.getType() == 2 ? openApp(packageName, info) : result;
    }

    public static StatusInfo2 openApp(String packageName, AdInfoProvider info) {
        return startAppPageIntent(DownloadAdManager.getContext(), packageName, info);
    }

    public static StatusInfo2 openWithStrategy(Context context, DownloadEventInfo downloadEventInfo, String deeplink) {
        if (context == null || TextUtils.isEmpty(deeplink)) {
            return new StatusInfo2(6, 11);
        }

        if (DeviceInfo.isBrandOneCheck() && PackageUtils.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return paramsRiskOpenActivity(context, deeplink);
        }

        // Pick a market jump strategy from the device brand and the server-side rules
        if (downloadEventInfo.model.isAd()) {
            if (downloadEventInfo.controller.enableAM()) {
                JSONObject settings = DownloadAdManager.getSettings();
                JSONArray rules = settings.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (DeviceInfo.isBrandAltMatch() && DownloadRuleMatcher.matchesTargetRule(rules, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    launchAsync(context, downloadEventInfo, deeplink);
                    return new StatusInfo2(7, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (DeviceInfo.isDefaultBrand() && DownloadRuleMatcher.matchesTargetRule(rules, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return openJumpActivity(context, downloadEventInfo, deeplink);
                } else if (DeviceInfo.isBrandFourMatch() && DownloadRuleMatcher.matchesTargetRule(rules, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    openInBackground(context, downloadEventInfo, deeplink);
                    return new StatusInfo2(7, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (DeviceInfo.isBrandAltMatch() && DownloadRuleMatcher.matchesTargetRule(rules, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return startUriIntent(context, buildOpenUri(downloadEventInfo));
                } else if (DeviceInfo.isBrandThreeMatch() && DownloadRuleMatcher.matchesTargetRule(rules, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    openSilently(context, downloadEventInfo, deeplink);
                    return new StatusInfo2(7, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    return startUriIntent(context, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + deeplink));
                }
            }
        }
        return startUriIntent(context, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + deeplink));

    }

    public static StatusInfo2 openJumpActivity(Context context, final DownloadEventInfo info, final String openUrl) {
        Intent intent = new Intent(context, JumpKllkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), openUrl);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), info.downloadId);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        JSONObject params = new JSONObject();
        try {
            context.startActivity(intent);
            return new StatusInfo2(7, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable throwable) {
            reportJumpStatus(info, params, 1, 3, StringDecoder.decode(new byte[]{}, new byte[]{}) + openUrl);

            return startUriIntent(context, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + openUrl));
        }
    }

    public static void jumpAndReport(@NonNull Activity activity, String packageName, long itemId, String rules, String value) {
        JSONObject eventExtra;
        try {
            eventExtra = new JSONObject(value);
        } catch (JSONException e) {
            eventExtra = new JSONObject();
        }
        final DownloadEventInfo info = DownloadCache.getInstance().buildModelBundle(itemId);

        try {
            final JSONObject utmsRules = DownloadAdManager.getSettings();
            final String seed1 = utmsRules.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final String query = EncryptUtils.decryptWithKey(utmsRules.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), seed1);

            final boolean hasFullUtms = DownloadRuleMatcher.injectIntoContext(utmsRules, activity, query);
            final HashMap<String, String> hashMapRules = PackageUtils.jsonToMap(new JSONObject(rules));

            if (hasFullUtms && !hashMapRules.isEmpty() && launchWithParams(activity, packageName, hashMapRules)) {
                reportJumpStatus(info, eventExtra, -1, 5, StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
                DownloadAdDispatcher.tryOpenDeepLink(StringDecoder.decode(new byte[]{}, new byte[]{}), eventExtra, info, true);
            } else {
                reportJumpStatus(info, eventExtra, hasFullUtms ? (hashMapRules.isEmpty() ? 1 : 2) : 3, 5, StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
                DownloadAdDispatcher.sendDownloadResult(startUriIntent(activity, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName)), info, true);
            }
        } catch (Exception e) {
            DownloadAdDispatcher.sendDownloadResult(startUriIntent(DownloadAdManager.getContext(), Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName)), info, true);
            reportJumpStatus(info, eventExtra, 4, 5, StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        }

    }

    public static void jumpToMarket(Context context, String packageName, long itemId, boolean appendExtra) {
        JSONObject params = new JSONObject();
        DownloadEventInfo info = DownloadCache.getInstance().buildModelBundle(itemId);
        try {
            JSONObject config = DownloadAdManager.getSettings();
            String seed = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String format = EncryptUtils.decryptWithKey(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), seed);
            String query = EncryptUtils.decryptWithKey(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), seed);
            String extra = EncryptUtils.decryptWithKey(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), seed);
            boolean injected = DownloadRuleMatcher.injectIntoContext(config, context, query);
            StringBuilder builder = new StringBuilder(String.format(format, packageName, extra, query));
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String marketPackage = DeviceInfo.getRomVersion();
            if (PackageUtils.isPackageInstalled(context, marketPackage)) {
                intent.setPackage(marketPackage);
            }
            if (appendExtra) {
                builder.append(EncryptUtils.decryptWithKey(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), seed));
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            PackageUtils.putSafely(params, StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(injected));
            PackageUtils.putSafely(params, StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(appendExtra));
            intent.setData(Uri.parse(builder.toString()));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            context.startActivity(intent);
            DownloadAdDispatcher.tryOpenDeepLink(StringDecoder.decode(new byte[]{}, new byte[]{}), params, info, true);
            if (injected) {
                reportJumpStatus(info, params, -1, 3, builder.toString());
            } else {
                reportJumpStatus(info, params, 3, 3, builder.toString());
            }
        } catch (Exception e) {
            DownloadAdDispatcher.sendDownloadResult(startUriIntent(DownloadAdManager.getContext(), Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName)), info, true);
            reportJumpStatus(info, params, 2, 3, StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        }
    }

    public static boolean launchWithParams(@NonNull Activity activity, @NonNull String packageName, @NonNull HashMap<String, String> rules) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), rules);
        String packageName2 = DeviceInfo.getRomVersion();
        if (PackageUtils.isPackageInstalled(DownloadAdManager.getContext(), packageName2)) {
            intent.setPackage(packageName2);
        }
        if (PackageUtils.canResolveActivity(DownloadAdManager.getContext(), intent)) {

            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                ExceptionLogger.getInstance().monitorException(e, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

}
