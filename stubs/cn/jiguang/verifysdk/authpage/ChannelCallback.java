// Stand-in for the verify SDK's ChannelCallback (not in the first commit): what each carrier's
// verifier (BaseVerifier, VerifyManager, VerifyAgent) answers to; release drops its cached results.
package cn.jiguang.verifysdk.authpage;

public interface ChannelCallback {
    void release();
}
