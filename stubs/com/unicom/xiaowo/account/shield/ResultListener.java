// Stand-in for the China Unicom sign-in SDK's ResultListener (not available): the JSON answer of a request.
package com.unicom.xiaowo.account.shield;

public interface ResultListener {
    void onResult(String result);
}
