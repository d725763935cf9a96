// Stand-in for the ad download library's privacy policy page (not in the project): shows the
// privacy policy link of the app the compliance info names, in a web view.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ss.android.downloadlib.addownload.state.AdInfo2;

public class AppPrivacyPolicyActivity extends Activity {
    private static final String EXTRA_KEY = "compliance_key";

    public static void start(Activity activity, long itemKey) {
        Intent intent = new Intent(activity, AppPrivacyPolicyActivity.class);
        intent.putExtra(EXTRA_KEY, itemKey);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdInfo2 info = DownloadInfoCache.getInstance().getInfo(getIntent().getLongExtra(EXTRA_KEY, 0));
        if (info == null || TextUtils.isEmpty(info.privacyLink)) {
            finish();
            return;
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(info.privacyLink);
    }
}
