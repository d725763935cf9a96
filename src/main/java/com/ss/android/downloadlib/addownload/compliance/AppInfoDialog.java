/*
 * A dialog that summarizes an app before download: name, version, developer and icon, plus links
 * to the permission and privacy screens. The constructor fetches the ComplianceAppInfo for itemId
 * from DownloadInfoCache, and onCreate dismisses at once when none exists. dismiss is overridden
 * to also finish the host Activity, so closing the dialog by any path ends that activity. The
 * detail and privacy links register the host with ComplianceManager and open their activity. Give
 * up dismisses, and download resumes through ComplianceManager and then dismisses. Each action
 * sends a refer event with adId.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.R;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.state.ComplianceAppInfo;
import com.ss.android.downloadlib.guide.install.ClipImageView;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.appdownloader.DownloadInstallUtils;

import app.main.module.codec.StringDecoder;

public class AppInfoDialog extends Dialog {

    public TextView appNameView;
    public TextView versionView;
    public TextView developerView;
    public TextView detailView;
    public TextView privacyView;
    public TextView giveUpView;
    public ClipImageView iconView;
    public LinearLayout downloadView;

    public final long itemId;
    /**
     * Looked up once in the constructor; it may be null, which onCreate checks.
     */
    public final ComplianceAppInfo adInfo;

    /**
     * Zero until onCreate copies it from adInfo.
     */
    public long adId;
    public Activity activity;

    public AppInfoDialog(@NonNull Activity context, long itemId) {
        super(context);
        this.activity = context;
        this.itemId = itemId;
        adInfo = DownloadInfoCache.getInstance().get(itemId);
    }

    @Override
    public void dismiss() {
        // Also finishes the host activity after the dialog closes, including after a back press or
        // an outside touch, since Dialog.cancel ends in dismiss.
        super.dismiss();
        DownloadInstallUtils.finishActivitySafely(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismisses before any layout is set, so no views are bound in this case.
        if (adInfo == null) {
            this.dismiss();
            return;
        }
        // Android requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ttdownloader_dialog_appinfo);
        Window window = getWindow();
        if (window != null) {
            // Replaces the default window background with a transparent drawable.
            window.setBackgroundDrawableResource(R.drawable.ttdownloader_bg_transparent);
        }
        // Back and outside touches cancel the dialog, which fires the cancel listener below and
        // then dismiss.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        adId = adInfo.adId;
        bindViews();
        // The show event is sent only after the views are bound.
        ComplianceEvents.sendSimpleEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ComplianceEvents.sendReferEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            }
        });
    }

    private void bindViews() {
        this.appNameView = findViewById(R.id.tv_app_name);
        this.versionView = findViewById(R.id.tv_app_version);
        this.developerView = findViewById(R.id.tv_app_developer);
        this.detailView = findViewById(R.id.tv_app_detail);
        this.privacyView = findViewById(R.id.tv_app_privacy);
        this.giveUpView = findViewById(R.id.tv_give_up);
        this.iconView = findViewById(R.id.iv_app_icon);
        this.downloadView = findViewById(R.id.ll_download);

        // Each text is joined by PackageUtils.concatStrings from an info field and a decoded
        // piece, and version and developer also get a decoded prefix.
        appNameView.setText(PackageUtils.concatStrings(new String[]{adInfo.appName, StringDecoder.decode(new byte[]{}, new byte[]{})}));
        versionView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + PackageUtils.concatStrings(new String[]{adInfo.versionName, StringDecoder.decode(new byte[]{}, new byte[]{})}));
        developerView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + PackageUtils.concatStrings(new String[]{adInfo.developerName, StringDecoder.decode(new byte[]{}, new byte[]{})}));

        // The 8 dp radius is converted to pixels for the device density; at density 2.0 that is 16
        // px.
        iconView.setRoundRadius(PackageUtils.dp2px(DownloadAdManager.getContext(), 8.0F));
        // The color parsed here shows wherever no bitmap covers the view.
        iconView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // When the bitmap is null, code event 8 is sent and the icon keeps only its background
        // color.
        BitmapCache.getInstance().fetchBitmap(itemId, new BitmapCache.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    iconView.setImageBitmap(bitmap);
                } else {
                    ComplianceEvents.sendCodeEvent(8, adId);
                }
            }
        });

        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is stored before the screen starts so that its download button can
                // later finish this activity too.
                ComplianceManager.getInstance().setActivity(activity);
                AppDetailInfoActivity.start(activity, itemId);
                ComplianceEvents.sendReferEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            }
        });
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComplianceManager.getInstance().setActivity(activity);
                AppPrivacyPolicyActivity.start(activity, itemId);
                ComplianceEvents.sendReferEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            }
        });
        giveUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss finishes the host activity; the event is sent afterwards.
                AppInfoDialog.this.dismiss();
                ComplianceEvents.sendReferEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            }
        });
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComplianceEvents.sendReferEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
                // Resumes first, then dismisses, which also finishes the host activity.
                ComplianceManager.getInstance().resumeDownload(adId);
                AppInfoDialog.this.dismiss();
            }
        });
    }


}
