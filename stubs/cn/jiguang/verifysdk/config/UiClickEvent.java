// Stand-in for the verify SDK's UiClickEvent (not in the first commit): a click on one of the
// program's own views on the auth page: the view, its callback, and whether it closes the page.
package cn.jiguang.verifysdk.config;

import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;

public class UiClickEvent {
    public View view;
    public JVerifyUIClickCallback callback;
    public boolean closePage;
}
