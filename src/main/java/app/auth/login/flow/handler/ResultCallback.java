/*
 * Callback that receives a request code together with its result data as a Bundle.
 */
package app.auth.login.flow.handler;

import android.os.Bundle;

/**
 * 返回结果回调
 */
public interface ResultCallback {

    void onResult(int requestCode, Bundle args);

}
