package com.weldeza.bridge.paster;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's pasted-in build settings: ids, keys, hosts and agreement pages of this build, which
 * the build's flavour sets. The first commit carries no flavour, so every value stays empty (and
 * showing ads stays off) until one sets them; a job that needs one of them stops there.
 */
public final class PasteManager {

    public static final PasteManager INSTANCE = new PasteManager();

    public static String appId = "";
    public static String applicationId = "";
    public static String hostName = "";
    public static String versionFull = "";
    public static int versionCode;
    public static String wechatId = "";
    public static String wechatSecret = "";
    public static String wechatPartnerId = "";
    public static String vipPrivacyAgreement = "";
    public static String userAgreement = "";
    public static String privacyAgreement = "";
    public static String pid = "";
    public static String groMreId = "";
    public static String buglyId = "";
    public static String payPublicKey = "";
    public static String payPrivateKey = "";
    public static int appLogo;
    public static boolean showAd;
    public static final List<String> adIds = new ArrayList<>();

    /** Whether the flavour's init ran after the user agreed, and whether its business part did. */
    public static boolean allInitDone;
    public static boolean businessInitDone;

    private PasteManager() {
    }

    public static String getAppId() {
        return appId;
    }

    public static String getHostName() {
        return hostName;
    }

    public static String getVersionFull() {
        return versionFull;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getWechatId() {
        return wechatId;
    }

    public static String getVipPrivacyAgreement() {
        return vipPrivacyAgreement;
    }

    public static String getUserAgreement() {
        return userAgreement;
    }

    public static String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public static String getPid() {
        return pid;
    }

    public static String getGroMreId() {
        return groMreId;
    }

    public static String getBuglyId() {
        return buglyId;
    }

    public static String getPayPublicKey() {
        return payPublicKey;
    }

    public static String getPayPrivateKey() {
        return payPrivateKey;
    }

    public static int getAppLogo() {
        return appLogo;
    }

    public static List<String> getAdIds() {
        return adIds;
    }

    public static boolean isShowAd() {
        return showAd;
    }

    /** Called once the user has agreed: the flavour's full init. */
    public static void agreeAgreementWithAllInit(Application application) {
        allInitDone = true;
    }

    /** Called once the user has agreed: the flavour's business init. */
    public static void agreeAgreementBusinessInit(Application application) {
        businessInitDone = true;
    }
}
