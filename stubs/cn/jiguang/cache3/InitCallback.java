// Stand-in for the JCore SDK's config-sync callback (not in the project): told once
// ConfigManager.initAsync has synced the server config.
package cn.jiguang.cache3;

public interface InitCallback {
    void onComplete();
}
