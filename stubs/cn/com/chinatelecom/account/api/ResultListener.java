// Stand-in for the China Telecom sign-in SDK's ResultListener (not available): the JSON answer of a request.
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String response);
}
