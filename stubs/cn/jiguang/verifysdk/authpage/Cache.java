// Stand-in for the verify SDK's Cache (not in the first commit): the store of carriers' pre-login
// results that BaseCache implements; isValid is the name some callers use for BaseCache's freshness
// check (isExpired answers true while an entry is still fresh).
package cn.jiguang.verifysdk.authpage;

import cn.jiguang.verifysdk.config.VerifyResult;

public interface Cache<T> {
    T get(String key);

    void put(String key, T entry);

    boolean isExpired(VerifyResult entry);

    void clear();

    long ttl();

    default boolean isValid(VerifyResult entry) {
        return entry != null && isExpired(entry);
    }
}
