/*
 * Runs one short UI step for the download code from an activity made fully transparent: a
 * permission request, launching a URL or an installed app, confirmation and install prompts, an
 * install-guide callback, a compliance dialog or a web jump. Each static starter builds an intent
 * for this class from the DownloadAdManager context, adds NEW_TASK, stores an integer operation
 * code with that step's arguments as extras, and starts it only when that context is non-null.
 * onCreate and onNewIntent both store the intent, attach the activity to DownloadAdManager and
 * call handleIntent, which switches on the code and then clears the stored intent. Each branch
 * either finishes the activity itself or leaves it open until a dialog callback or onStop ends it.
 */
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import app.main.module.codec.StringDecoder;

import com.ss.android.download.api.config.PermissionCallback;
import com.ss.android.download.api.model.DownloadDialog;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadad.api.info.AdInfoProvider;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.WifiReserveHelper;
import com.ss.android.downloadlib.addownload.compliance.AppInfoDialog;
import com.ss.android.downloadlib.addownload.install.PromptDialog;
import com.ss.android.downloadlib.addownload.prompt.PercentPromptHandler;
import com.ss.android.downloadlib.addownload.prompt.SizePromptHandler;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.dispatch.DownloadAdDispatcher;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.downloadlib.guide.install.InstallGuideListener;
import com.ss.android.downloadlib.log.ExceptionLogger;
import com.ss.android.downloadlib.util.DownloadCallbackRegistry;
import com.ss.android.downloadlib.util.JumpHelper;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.appdownloader.AppDownloadHolder;
import com.ss.android.socialbase.appdownloader.DownloadInstallUtils;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class TTDelegateActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Intent waiting to be handled. onCreate and onNewIntent set it and handleIntent nulls it
     * after dispatch, so a second handleIntent call without a new intent does nothing.
     */
    public Intent intent = null;
    /**
     * Static because the listener cannot travel inside an intent: startActivityWithListener stores
     * it before the activity exists and case 9 reads it later. Each call overwrites it, and case 9
     * does not clear it.
     */
    public static InstallGuideListener installListener;
    /**
     * Set true once showDownloadDialog or handleInstallResult has shown a prompt. onStop checks
     * download progress only while it is true.
     */
    public boolean dialogShown;
    /**
     * Ad model tied to the prompt on screen. onStop looks up its download by URL. It is null when
     * the cache held no model for the id.
     */
    public AdDownloadInfo pendingAd;

    /**
     * Operation code 10. The speeds go in as a long extra, and case 10 reads them back with a
     * default of 0 before opening the compliance dialog.
     */
    public static void startComplianceActivity(long previousSpeeds) {
        Intent intent = new Intent(DownloadAdManager.getContext(), TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), previousSpeeds);
        if (DownloadAdManager.getContext() != null) {
            DownloadAdManager.getContext().startActivity(intent);
        }
    }

    /**
     * Operation code 4. The ad id is stored as a long, and case 4 reads it to show the ad
     * confirmation dialog.
     */
    public static void startDownloadActivity(AdInfoProvider adInfo) {
        Intent newIntent = createIntent(adInfo);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
        newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getId());
        if (DownloadAdManager.getContext() != null) {
            DownloadAdManager.getContext().startActivity(newIntent);
        }
    }

    /**
     * Shared launcher for codes 5, 7 and 8. A null or empty title, download URL or URL is left
     * out, so the receiving side reads null for it. The ad id is always added. handleIntent sends
     * 5 to showDownloadDialog and sends 7 and 8 to handleInstallResult.
     */
    public static void startActivityWithParams(@NonNull AdInfoProvider adInfo, int operatorId, String url, String title, String downloadUrl) {
        Intent newIntent = createIntent(adInfo);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), operatorId);
        if (!TextUtils.isEmpty(title)) {
            newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadUrl);
        }
        if (!TextUtils.isEmpty(url)) {
            newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        }
        newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getId());
        if (DownloadAdManager.getContext() != null) {
            DownloadAdManager.getContext().startActivity(newIntent);
        }
    }

    /**
     * Operation code 9. The listener is stored statically before the start. If a second call comes
     * before the first activity handles its intent, that second listener replaces the first.
     */
    public static void startActivityWithListener(AdInfoProvider adInfo, InstallGuideListener listener) {
        Intent newIntent = createIntent(adInfo);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
        installListener = listener;
        if (DownloadAdManager.getContext() != null) {
            DownloadAdManager.getContext().startActivity(newIntent);
        }
    }

    /**
     * Operation code 8, which handleIntent routes to handleInstallResult.
     */
    public static void startOpenDialog(@NonNull AdInfoProvider adInfo, String url, String title, String downloadUrl) {
        startActivityWithParams(adInfo, 8, url, title, downloadUrl);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window alpha is set to 0 before any dialog appears, so the activity adds no visible
        // screen behind its dialogs.
        makeWindowTransparent();

        intent = getIntent();

        // The activity is attached before handleIntent so that code reached from the dispatched
        // step can find the current activity.
        DownloadAdManager.attachActivity(this);

        handleIntent();
    }

    private void makeWindowTransparent() {
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.alpha = 0;
        localWindow.setAttributes(localLayoutParams);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.intent = intent;
        DownloadAdManager.attachActivity(this);
        handleIntent();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 弹窗已展示时检查对应下载的状态
        if (dialogShown && pendingAd != null) {
            DownloadInfo info = AppDownloadHolder.getInstance().getAppDownloadInfo((Context) null, pendingAd.getDownloadUrl());
            // 如果下载已经完成且当前 Activity 未在结束中，则关闭页面
            if (info != null &&
                    info.getCurBytes() >= info.getTotalBytes() &&
                    !isFinishing()) {
                finish();
            }
        }
    }


    /**
     * 打开指定URL
     */
    private void openUrl(String url) {
        // With no URL nothing is launched, and the activity finishes at once.
        if (TextUtils.isEmpty(url)) {
            DownloadInstallUtils.finishActivitySafely(this);
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            // The target intent's action comes from a decoded string, and it carries the parsed
            // URL as data and the raw URL as an extra.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(uri);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP is added only when the global download setting enables the bug-fix flag
            // under the decoded key.
            if (DownloadSetting.obtainGlobal().optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block finishes the activity whether the launch succeeded or threw. A
            // thrown exception is only printed.
            DownloadInstallUtils.finishActivitySafely(this);
        }
    }


    /**
     * Operation code 12. The extra JSON is stored as a string, so the extra argument must be
     * non-null. Case 12 passes that string on to JumpHelper without parsing it.
     */
    public static void startWebDelegate(String url, long downloadId, String openUrl, @NonNull JSONObject extra) {
        Intent intent = new Intent(DownloadAdManager.getContext(), TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 12);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadId);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), openUrl);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.toString());
        if (DownloadAdManager.getContext() != null) {
            DownloadAdManager.getContext().startActivity(intent);
        }
    }

    /**
     * Operation code 2, carrying the URL that case 2 passes to openUrl.
     */
    public static void startUrlFromAd(String url, AdInfoProvider adInfo) {
        Intent newIntent = createIntent(adInfo);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        if (DownloadAdManager.getContext() != null) {
            DownloadAdManager.getContext().startActivity(newIntent);
        }
    }

    /**
     * Operation code 1, carrying the request id and the permission array that case 1 passes to
     * requestPermissions.
     */
    public static void startPermissionRequest(String id, String[] permissions) {
        Intent intent = new Intent(DownloadAdManager.getContext(), TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), permissions);
        if (DownloadAdManager.getContext() != null) {
            DownloadAdManager.getContext().startActivity(intent);
        }
    }

    private void showComplianceDialog(long previousSpeeds) {
        // The activity is not finished here. The dialog owns the rest of the flow.
        new AppInfoDialog(this, previousSpeeds).show();
    }

    private void showDownloadDialog(long id) {
        // A wifi callback is required. Without one the activity finishes at once and shows
        // nothing.
        if (WifiReserveHelper.getWifiCallback() == null) {
            DownloadInstallUtils.finishActivitySafely(this);
            return;
        }

        // If the cache has no model, the event logging is skipped, but the prompt is still shown
        // and pendingAd becomes null.
        AdDownloadInfo model = DownloadCache.getInstance().getAdModel(id);
        if (model != null) {
            // 获取关联下载信息
            DownloadInfo info = Downloader.getInstance(DownloadAdManager.getContext())
                    .getDownloadInfo(model.getSourceType());

            // 构建日志扩展数据对象
            JSONObject ext = new JSONObject();
            // An error while filling the extras is only printed. The event is still logged with
            // whatever values were added before it.
            try {
                ext.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - model.getTotalBytes());
                ext.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), model.getDownloadedBytes());
                if (info != null) {
                    ext.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getCurBytes());
                    ext.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getCurBytes() / info.getTotalBytes());
                    ext.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getTotalBytes());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 上报事件
            EventLogger.getInstance().logEventWithJson(StringDecoder.decode(new byte[]{}, new byte[]{}), ext, model);
        }

        // 创建并显示确认对话框
        new PromptDialog.Builder(this)
                .setCancelable(false)
                .setCallback(WifiReserveHelper.getWifiCallback())
                .build()
                .show();

        // 标记弹窗已展示状态
        dialogShown = true;

        // 缓存当前处理的广告数据
        pendingAd = model;
    }

    /**
     * Operation code 5 with empty strings, so only the operation code and the ad id are stored.
     */
    public static void startDownloadConfirm(@NonNull AdInfoProvider adInfo) {
        startActivityWithParams(adInfo, 5, "", "", "");
    }


    /**
     * Operation code 7, which handleIntent routes to handleInstallResult.
     */
    public static void startInstallDialog(@NonNull AdInfoProvider adInfo, String url, String title, String downloadUrl) {
        startActivityWithParams(adInfo, 7, url, title, downloadUrl);
    }

    /**
     * Operation code 11, carrying the package name whose launch intent case 11 opens.
     */
    public static void startInstallActivity(String packageName, AdInfoProvider adInfo) {
        Intent newIntent = createIntent(adInfo);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 11);
        newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        if (DownloadAdManager.getContext() != null) {
            DownloadAdManager.getContext().startActivity(newIntent);
        }
    }

    /**
     * Reads the operation code with a default of 0. Any code without a case, including 0 when the
     * extra is missing, finishes the activity.
     */
    public void handleIntent() {
        if (intent != null) {
            int operatorId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            switch (operatorId) {
                case 1:
                    String id = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String[] permissionList = intent.getStringArrayExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    requestPermissions(id, permissionList);
                    break;
                case 2:
                    String url = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    openUrl(url);
                    break;
                case 4:
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    showAdDialog(downloadId);
                    break;
                case 5:
                    long adId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    showDownloadDialog(adId);
                    break;
                // Codes 7 and 8 share one handler, which reads a separate transfer extra to choose
                // between its two prompts.
                case 7:
                case 8:
                    handleInstallResult();
                    break;
                case 9:
                    // The static listener is copied into a local before the null check, and the
                    // activity finishes right after it runs.
                    InstallGuideListener listener = installListener;
                    if (listener != null) {
                        listener.execute();
                    }
                    DownloadInstallUtils.finishActivitySafely(this);
                    break;
                case 10:
                    long previousSpeeds = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    showComplianceDialog(previousSpeeds);
                    break;
                case 11:
                    String packageName = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    openInstallIntent(packageName);
                    break;
                case 12:
                    String webUrl = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long webDownloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    String webOpenUrl = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String extraJson = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The activity finishes straight after the jump instead of waiting for any
                    // result.
                    JumpHelper.jumpAndReport(this, webUrl, webDownloadId, webOpenUrl, extraJson);
                    DownloadInstallUtils.finishActivitySafely(this);
                    break;
                default:
                    DownloadInstallUtils.finishActivitySafely(this);
                    break;
            }
            // The intent is cleared after every branch, so repeated calls do nothing until a new
            // intent arrives.
            intent = null;
        }
    }

    /**
     * Starts the launch intent for the given package. If none is found, the activity finishes at
     * once. Otherwise the finally block finishes it whether or not startActivity threw.
     */
    private void openInstallIntent(String packageName) {
        Intent intent = PackageUtils.getLaunchIntent(this, packageName);
        if (intent == null) {
            DownloadInstallUtils.finishActivitySafely(this);
            return;
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DownloadInstallUtils.finishActivitySafely(this);
        }
    }

    private void requestPermissions(final String id, final String[] permissionList) {
        // A missing id or an empty or null permission list finishes the activity without any
        // request or registry notification.
        if (TextUtils.isEmpty(id) || permissionList == null || permissionList.length <= 0) {
            DownloadInstallUtils.finishActivitySafely(this);
            return;
        }
        // The callback holds only a weak reference, so a pending request does not keep the
        // activity alive. Both outcomes notify the callback registry under the same id and then
        // finish the activity.
        final PermissionCallback listener = new PermissionCallback() {

            public WeakReference<Activity> activityRef = new WeakReference<>(TTDelegateActivity.this);

            @Override
            public void onGranted() {
                DownloadCallbackRegistry.notifyCallback(id);
                DownloadInstallUtils.finishActivitySafely(activityRef.get());
            }

            @Override
            public void onDenied(String msg) {
                DownloadCallbackRegistry.notifyCallbackWithData(id, msg);

                DownloadInstallUtils.finishActivitySafely(activityRef.get());
            }
        };
        // On Android M and later, the request goes to the permission helper and the method
        // returns. The helper later calls back through onGranted or onDenied. If the helper
        // throws, the exception is reported and control falls through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                DownloadAdManager.getPermissionHelper().requestPermissions(this, permissionList, listener);
                return;
            } catch (Exception e) {
                DownloadAdManager.getReporter().monitorException(e, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Below Android M, where runtime permission requests do not exist, or after a helper
        // failure, the request is treated as granted.
        listener.onGranted();
    }

    /**
     * Builds a bare intent for this class from the manager's context. Callers add the flags and
     * extras.
     */
    public static Intent createIntent(@NonNull AdInfoProvider adInfo) {
        return new Intent(DownloadAdManager.getContext(),TTDelegateActivity.class);
    }

    /**
     * Reads the ad id, title, message, confirm text and transfer type. Transfer 7 takes its
     * callback from PercentPromptHandler and transfer 8 from SizePromptHandler. If that pending
     * callback is null, the method returns without showing a dialog.
     */
    private void handleInstallResult() {
        // 获取 Intent 中的必要信息
        long id = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        String title = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String td = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int transfer = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

        // 获取缓存中的广告模型
        AdDownloadInfo model = DownloadCache.getInstance().getAdModel(id);

        // 构建弹窗 Builder 基础配置
        PromptDialog.Builder builder = new PromptDialog.Builder(this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setConfirmText(td);

        // 标记是否显示了弹窗
        String adType = "";

        // 根据类型设置回调并展示弹窗
        if (transfer == 7) {
            // Transfer 7 shows the percent prompt, but only when PercentPromptHandler has a
            // pending callback.
            if (PercentPromptHandler.getPendingCallback() == null) {
                // 回调为空时不显示弹窗
                return;
            }
            builder.setCallback(PercentPromptHandler.getPendingCallback());
            builder.build().show();
            // adType is given a decoded label only after show(). A non-empty adType therefore
            // means a prompt is on screen, and the state and logging below run only in that case.
            adType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (transfer == 8) {
            // Transfer 8 shows the size prompt, but only when SizePromptHandler has a pending
            // callback. Any transfer value other than 7 or 8 leaves adType empty, so nothing below
            // runs.
            if (SizePromptHandler.getPendingCallback() == null) {
                // 回调为空时不显示弹窗
                return;
            }
            builder.setCallback(SizePromptHandler.getPendingCallback());
            builder.build().show();
            adType = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // 若成功展示弹窗则执行后续逻辑
        if (!TextUtils.isEmpty(adType)) {
            // Records the shown prompt and its model so that onStop can close the activity once
            // that download completes.
            dialogShown = true;
            pendingAd = model;

            // 构建日志拓展参数对象
            JSONObject logExt = new JSONObject();
            // A JSON error is only printed, and the event is logged with whatever was added.
            try {
                logExt.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
                logExt.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 记录事件上报
            EventLogger.getInstance().logEventWithJson(StringDecoder.decode(new byte[]{}, new byte[]{}), logExt, model);
        }
    }

    /**
     * Looks up the cached model. If it is missing, an error is logged and the activity finishes.
     */
    private void showAdDialog(long id) {
        // 获取缓存中的AdDownloadInfo对象
        final AdDownloadInfo model = DownloadCache.getInstance().getAdModel(id);
        if (model == null) {
            ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            DownloadInstallUtils.finishActivitySafely(this);
            return;
        }

        // Requests a non-cancelable dialog from the manager's dialog factory. Its message is
        // formatted with the model's app name, or with a decoded fallback when the name is empty.
        // The icon is taken from the installed package.
        DownloadAdManager.getDialogFactory().showDialog(new DownloadDialog.DownloadDialogBuilder(this)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(model.getAppName()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : model.getAppName()))
                .setNegativeButtonText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setPositiveButtonText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setCancelable(false)
                .setIcon(PackageUtils.getAppIcon(this, model.getPackageName()))
                .setListener(new DownloadDialog.DialogListener() {

                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        // Confirming hands the model to the dispatcher first, then dismisses the
                        // dialog while the activity is still alive, then finishes the activity.
                        DownloadAdDispatcher.handleClickWithSetting(model);

                        if (TTDelegateActivity.this != null && !TTDelegateActivity.this.isFinishing()) {
                            dialog.dismiss();
                        }

                        DownloadInstallUtils.finishActivitySafely(TTDelegateActivity.this);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        // Declining logs an event for the model and then dismisses and finishes,
                        // like the positive path.
                        EventLogger.getInstance().logSimpleEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), model);
                        if (TTDelegateActivity.this != null && !TTDelegateActivity.this.isFinishing()) {
                            dialog.dismiss();
                        }

                        DownloadInstallUtils.finishActivitySafely(TTDelegateActivity.this);
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling only finishes the activity. No event is logged.
                        DownloadInstallUtils.finishActivitySafely(TTDelegateActivity.this);

                    }
                })
                .setIconResId(2)
                .create());

        // This event is logged once per call, after the dialog has been handed to the factory.
        EventLogger.getInstance().logSimpleEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), model);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to the permission helper, which drives the onGranted or onDenied
        // callback built in requestPermissions.
        DownloadAdManager.getPermissionHelper().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
