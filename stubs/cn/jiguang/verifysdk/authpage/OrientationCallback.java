// Stand-in for the verify SDK's OrientationCallback (not in the first commit): told of a new screen orientation.
package cn.jiguang.verifysdk.authpage;

public interface OrientationCallback {
    void onOrientationChanged(int orientation);
}
