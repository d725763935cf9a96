// Stand-in for the verify SDK's NetworkCallback (not in the first commit): the answer of
// NetworkRequester, a (cellular) network to send on or a failure.
package cn.jiguang.verifysdk.crypto;

import android.net.ConnectivityManager;
import android.net.Network;

public interface NetworkCallback {
    void onAvailable(Network network, String url, ConnectivityManager.NetworkCallback connectivityCb);

    void onFailure(int errCode, String errMsg, ConnectivityManager.NetworkCallback connectivityCb);
}
