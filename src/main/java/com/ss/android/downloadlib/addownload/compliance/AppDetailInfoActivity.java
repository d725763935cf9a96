/*
 * Shows the permission list of an app in the download compliance flow. start puts an item key in
 * the intent. onCreate reads it back, looks up a ComplianceAppInfo in DownloadInfoCache, and
 * finishes at once if nothing is cached, or else binds the views. Permissions appear as name and
 * description pairs through an inner adapter that reads the activity's permissions field. The back
 * arrow, the system back key and the download button each send a refer event with adId. Download
 * also resumes the download and finishes both this activity and the one stored in
 * ComplianceManager.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.R;
import com.ss.android.downloadlib.addownload.state.ComplianceAppInfo;
import com.ss.android.socialbase.appdownloader.DownloadInstallUtils;

import java.util.List;

import app.main.module.codec.StringDecoder;

public class AppDetailInfoActivity extends Activity {

    /**
     * Copied from the cached info and attached to every event sent from this screen.
     */
    public long adId;

    public ImageView backButton;
    public TextView emptyView;
    public RecyclerView permissionList;
    public LinearLayout downloadButton;

    /**
     * Each pair is a permission name (first) and its description (second), in display order.
     */
    public List<Pair<String, String>> permissions;
    public long itemKey;

    /**
     * The extra key written here must match the one loadData reads.
     */
    public static void start(Activity activity, long itemKey) {
        Intent intent = new Intent(activity, com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), itemKey);
        activity.startActivity(intent);
    }

    private boolean loadData() {
        // A missing extra yields 0, which is then looked up like any other key.
        itemKey = getIntent().getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        ComplianceAppInfo adInfo = DownloadInfoCache.getInstance().getInfo(itemKey);
        // With no cached info, onCreate finishes without calling initViews, so the views and the
        // permissions field stay unset.
        if (adInfo == null) return false;
        this.adId = adInfo.adId;
        this.permissions = adInfo.permissions;
        return true;
    }

    private void initViews() {
        this.backButton = findViewById(R.id.iv_detail_back);
        this.emptyView = findViewById(R.id.tv_empty);
        this.permissionList = findViewById(R.id.permission_list);
        this.downloadButton = findViewById(R.id.ll_download);
        // An empty list hides the RecyclerView and shows the empty text, and no adapter is set.
        if (permissions.isEmpty()) {
            this.permissionList.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            this.permissionList.setLayoutManager(manager);
            this.permissionList.setAdapter(new PermissionAdapter());
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComplianceEvents.sendReferEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
                finish();
            }
        });

        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComplianceEvents.sendReferEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
                // Resumes the download, then finishes this screen and the host activity that
                // AppInfoDialog stored via setActivity before opening this one.
                ComplianceManager.getInstance().resumeDownload(adId);
                DownloadInstallUtils.finishActivitySafely(AppDetailInfoActivity.this);
                DownloadInstallUtils.finishActivitySafely(ComplianceManager.getInstance().getActivity());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The event is sent before super, which finishes the activity.
        ComplianceEvents.sendReferEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since findViewById searches it.
        setContentView(R.layout.ttdownloader_activity_app_detail_info);
        boolean result = loadData();
        if (!result) {
            DownloadInstallUtils.finishActivitySafely(this);
            return;
        }
        initViews();
    }

    /**
     * A non-static inner class, so it reads the outer permissions field directly. Positions index
     * straight into that list.
     */
    public class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {

        private PermissionAdapter() {}

        @Override
        public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Item views are built in code as a vertical LinearLayout, with the name TextView
            // above the description TextView.
            LinearLayout itemView = new LinearLayout(parent.getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            TextView nameView = new TextView(parent.getContext());
            TextView descriptionView = new TextView(parent.getContext());
            itemView.addView(nameView);
            itemView.addView(descriptionView);
            return new PermissionViewHolder(itemView, nameView, descriptionView);
        }

        @Override
        public void onBindViewHolder(PermissionViewHolder holder, int position) {
            Pair<String, String> permission = permissions.get(position);
            holder.nameView.setText(permission.first);
            holder.descriptionView.setText(permission.second);
        }

        @Override
        public int getItemCount() {
            return permissions.size();
        }
    }

    /**
     * Keeps the two TextViews so binding needs no view lookups.
     */
    private static class PermissionViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView descriptionView;

        private PermissionViewHolder(View itemView, TextView nameView, TextView descriptionView) {
            super(itemView);
            this.nameView = nameView;
            this.descriptionView = descriptionView;
        }
    }

}
