// Stand-in for the verify SDK's DefaultStore (not in the first commit): BaseVerifier's cache of
// pre-login results, kept for two minutes.
package cn.jiguang.verifysdk.authpage;

public class DefaultStore extends BaseCache {
    @Override
    public long ttl() {
        return 120000L;
    }
}
