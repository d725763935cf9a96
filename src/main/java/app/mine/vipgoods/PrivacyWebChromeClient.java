/*
 * The only change to WebChromeClient is file chooser handling. Returning true tells WebView the
 * request is taken, and the callback passed in is never called.
 */
package app.mine.vipgoods;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class PrivacyWebChromeClient extends WebChromeClient {
    @Override
    public boolean onShowFileChooser(
            WebView webView,
            ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams
    ) {
        // Claims the request without opening a chooser
        return true;
    }
}
