/*
 * Read-only view of app settings: ad and debug switches, slot ids for banner, interstitial,
 * reward, splash and video, credential strings, naming and channel fields, a free-form extras map,
 * and an enabled flag with a level.
 */
package ads.core.config.api;

import java.util.Map;

public interface AppConfig {

    boolean showAd();
    boolean isDebug();

    Map<String, String> getExtras();

    int getVersionCode();

    String getBannerId();
    String getInterstitialId();
    String getRewardId();
    String getSplashId();
    String getVideoId();

    String getAppId();
    String getPid();
    String getKey();
    String getToken();
    String getSecret();


    String getName();
    String getUrl();
    String getHost();
    String getChannel();
    String getSource();
    String getPrivacyAgreement();
    String getTargetClassName();

    boolean isEnabled();
    int getLevel();
}
