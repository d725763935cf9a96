package ads.core.config.api.config;

import java.util.List;

/**
 * What a build's paste (com.weldeza.bridge.paster.itf.IPaste) gives the app: the ids, host,
 * version, keys, agreement pages and ad settings of the build, which PasteManager hands out.
 */
public interface DeviceInfoCollector {
    String getAppId();

    String getHostName();

    String getVersionFull();

    int getVersionCode();

    String getWechatId();

    String getVipPrivacyAgreement();

    String getUserAgreement();

    String getPrivacyAgreement();

    String getPid();

    String getGroMreId();

    String getBuglyId();

    String getPayPublicKey();

    String getPayPrivateKey();

    int getAppLogo();

    List<String> getAdIds();

    boolean isShowAd();
}
