/*
 * Decides whether an ad download should first pass through a compliance screen and drives that
 * flow. handleDownloadAction looks up a cached AdInfo2 for the ad; on a hit it preloads the icon
 * through BitmapCache and opens the delegate activity at once. On a miss it requests the info
 * through the deep link handler, parses and caches the reply with parseAdInfo, and then either
 * opens the activity or resumes the download. The hosting activity is handed over through a soft
 * reference that getActivity reads once.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadlib.DownloadRecordManager;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.AdDownloadController2;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.state.AdInfo2;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.addownload.state.DownloadEventInfo;
import com.ss.android.downloadlib.log.ExceptionLogger;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.downloadlib.util.TaskNode;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class ComplianceManager {

    public static ComplianceManager getInstance() {
        return ComplianceManagerHolder.getInstance();
    }

    /**
     * Set by setActivity and cleared by getActivity; being soft, the activity can still be
     * collected and get() may then yield null.
     */
    public SoftReference<Activity> activityRef;

    private ComplianceManager() {}

    /**
     * Parses the JSON reply into an AdInfo2, caches it in DownloadInfoCache and starts its icon
     * fetch. The first argument becomes adId and the second becomes downloadId, which also tags
     * events. A missing or empty nested object, or any exception, logs code 7 and returns false
     * with nothing cached.
     */
    private boolean parseAdInfo(long downloadId, long id, String downloadExtra) {
        try {
            JSONObject jsonObject = new JSONObject(downloadExtra);
            JSONObject adObject = jsonObject.
                    optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adObject == null || adObject.length() == 0) {
                ComplianceEvents.sendCodeEvent(7, id);
                return false;
            }
            AdInfo2 adInfo = new AdInfo2();
            adInfo.adId = downloadId;
            adInfo.downloadId = id;
            adInfo.imageUrl = adObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adInfo.appName = adObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adInfo.appDesc = adObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adInfo.appDetail = adObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adInfo.permissionLink = adObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adInfo.privacyLink = adObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray functionArray = adObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (functionArray != null) {
                for (int i = 0; i < functionArray.length(); i++) {
                    // Each array element must be a JSON object; any other element throws
                    // ClassCastException, which lands in the catch below and discards the whole
                    // parse.
                    JSONObject functionObject = (JSONObject) functionArray.get(i);
                    adInfo.functions.add(new Pair<>(functionObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                            functionObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                }
            }
            DownloadInfoCache.getInstance().saveInfo(adInfo);
            // The cached entry and the bitmap share adInfo.getKey(), so a later lookup by that key
            // finds both.
            BitmapCache.getInstance().loadBitmap(adInfo.getKey(), id, adInfo.imageUrl);
            return true;
        } catch (Exception e) {
            ExceptionLogger.getInstance().monitorException(e, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ComplianceEvents.sendCodeEvent(7, id);
        }
        return false;
    }


    public void startDelegateActivity(long adLoggerId) {
        TTDelegateActivity.startComplianceActivity(adLoggerId);
    }

    public void setActivity(Activity activity) {
        this.activityRef = new SoftReference<Activity>(activity);
    }

    /**
     * True only for ad models whose feature setting is nonzero (optInt yields 0 when the key is
     * absent) and whose deep link has a non-empty web URL that does not fully match the configured
     * filter pattern.
     */
    public boolean shouldHandleDeepLink(DownloadModel downloadModel) {
        if (!downloadModel.isAd()) {
            return false;
        }
        if (DownloadAdManager.getSettings().optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            return false;
        }
        String deepLink = downloadModel.getDeepLink() == null ? null : downloadModel.getDeepLink().getWebUrl();
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }
        String filterString = DownloadAdManager.getSettings().optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Compiled on every call; an invalid pattern throws PatternSyntaxException out of this
        // method, and matches() needs the whole URL to match, not just a substring.
        Pattern filterPattern = Pattern.compile(filterString);
        return !filterPattern.matcher(deepLink).matches();
    }

    /**
     * Returns true when the compliance flow has taken over the action, either at once or
     * asynchronously; it returns false only when neither an id nor a package name is available to
     * request info with.
     */
    public boolean handleDownloadAction(@NonNull DownloadEventInfo downloadEventInfo) {
        long id = 0;
        // The id is read from the model's log extra JSON; a parse failure leaves it at 0, any id
        // of 0 or less is reported as code 3, and an empty log extra is reported as code 9 with an
        // error log.
        if (!TextUtils.isEmpty(downloadEventInfo.model.getLogExtra())) {
            try {
                id = PackageUtils.getJsonLong(new JSONObject(downloadEventInfo.model.getLogExtra()), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (id <= 0) {
                ComplianceEvents.sendCodeEventForTask(3, downloadEventInfo);
            }
        } else {
            ComplianceEvents.sendCodeEventForTask(9, downloadEventInfo);
            ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long downloadId = downloadEventInfo.downloadId;
        AdInfo2 adInfo = DownloadInfoCache.getInstance().getInfoWithFallback(id, downloadId);
        // A cache hit skips the request: the icon fetch starts, the activity opens under the
        // entry's own key, and true is returned.
        if (adInfo != null) {
            BitmapCache.getInstance().loadBitmap(adInfo.getKey(), downloadId, adInfo.imageUrl);
            startDelegateActivity(adInfo.getKey());
            ComplianceEvents.sendEventForTask(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadEventInfo);
            return true;
        }
        // Builds the request suffix from the id (only when positive) and the package name, with a
        // separator between them only when both are present.
        StringBuilder appInfoBuilder = new StringBuilder();
        if (id > 0) {
            appInfoBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id);
        }
        if (!TextUtils.isEmpty(downloadEventInfo.model.getPackageName())) {
            if (appInfoBuilder.length() > 0) {
                appInfoBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            appInfoBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(downloadEventInfo.model.getPackageName());
        }
        if (appInfoBuilder.length() <= 0) {
            ComplianceEvents.sendCodeEventForTask(6, downloadEventInfo);
            return false;
        } else {
            final long finalId = id;
            final long finalDownloadId = downloadId;
            String urlBuilder = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    appInfoBuilder.toString();
            TaskNode.create(new TaskNode.Processor<String, Boolean>() {
                @Override
                public Boolean apply(String url) {
                    // A one-element array lets the lambda write the parse result; it is read right
                    // after handleDeepLink returns, so it is true only if the response callback
                    // has already run by then.
                    final boolean[] b = {false};
                    HashMap<String, Object> referExtraParams = new HashMap<>();
                    // the response carries the compliance info, which is parsed and cached
                    DownloadAdManager.getDeepLinkHandler().handleDeepLink(StringDecoder.decode(new byte[]{}, new byte[]{}), url, referExtraParams,
                            response -> b[0] = parseAdInfo(finalId, finalDownloadId, response));
                    return b[0];
                }
            }, urlBuilder)
                    .then(new TaskNode.Processor<Boolean, Object>() {
                        @Override
                        public Object apply(Boolean isOpenApp) {
                            // The activity key is built with AdInfo2.keyOf from the same id pair
                            // passed to parseAdInfo; when parsing failed, the download is resumed
                            // without the compliance screen.
                            if (isOpenApp) {
                                startDelegateActivity(AdInfo2.keyOf(finalId, finalDownloadId));
                                ComplianceEvents.sendSimpleEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), finalDownloadId);
                            } else {
                                resumeDownload(finalDownloadId);
                            }
                            return null;
                        }
                    }).start();
            return true;
        }
    }

    /**
     * Hands out the stored activity once and drops the reference, so setActivity must come before
     * each call; otherwise activityRef is null and this throws NullPointerException.
     */
    public Activity getActivity() {
        Activity act = activityRef.get();
        activityRef = null;
        return act;
    }

    /**
     * Finds the controller by the model's download URL and restarts it; with no controller, code
     * 11 and a warning are logged and nothing starts.
     */
    public void resumeDownload(long srcId) {
        DownloadEventInfo model = DownloadCache.getInstance().buildModelBundle(srcId);
        AdDownloadController2 controller = DownloadRecordManager.getInstance().findController(model.model.getDownloadUrl());
        if (controller != null) {
            controller.startDownload(true, true);
        } else {
            ComplianceEvents.sendCodeEvent(11, srcId);
            ExceptionLogger.getInstance().logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The singleton is created when this holder class is first loaded, normally on the first
     * getInstance call.
     */
    public static class ComplianceManagerHolder {
        public static ComplianceManager INSTANCE = new ComplianceManager();

        public static ComplianceManager getInstance() {
            return INSTANCE;
        }
    }
}
