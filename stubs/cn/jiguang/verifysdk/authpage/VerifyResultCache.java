// Stand-in for the verify SDK's VerifyResultCache (not in the first commit): VerifyAgent's cache of
// pre-login results, kept for one hour.
package cn.jiguang.verifysdk.authpage;

public class VerifyResultCache extends BaseCache {
    @Override
    public long ttl() {
        return 60 * 60 * 1000L;
    }
}
