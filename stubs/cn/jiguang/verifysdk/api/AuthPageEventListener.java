// Stand-in for the verify SDK's AuthPageEventListener (not in the first commit): events of the auth page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
