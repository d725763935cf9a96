// Stand-in for the verify SDK's JVerifyUIClickCallback (not in the first commit): a click on a custom view.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
