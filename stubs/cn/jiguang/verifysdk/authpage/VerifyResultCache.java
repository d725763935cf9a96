// Stand-in for the verify SDK's VerifyResultCache (not in the first commit): the pre-login result
// cache of VerifyAgent and VerifyManager, kept for two minutes.
package cn.jiguang.verifysdk.authpage;

public class VerifyResultCache extends BaseCache {
    @Override
    public long ttl() {
        return 120000L;
    }
}
