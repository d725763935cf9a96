// Stand-in for the verify SDK's UiEventListener (not in the first commit): told of clicks on the
// program's own views on the auth page.
package cn.jiguang.verifysdk.config;

public interface UiEventListener {
    void onUiClick(UiClickEvent event);
}
