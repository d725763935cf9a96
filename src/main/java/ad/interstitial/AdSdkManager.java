/*
 * Sets up the mediation ad SDK once per process. initialize builds a GMAdConfig from an app id, a
 * local JSON config read from an asset, fixed Pangle and GDT options and a PrivacyConfig. It then
 * applies a user-segment channel taken from UserTagStore. The static initialized flag makes later
 * initialize calls return at once, and updatePrivacy can push a fresh PrivacyConfig afterwards.
 * The custom params are only stored and returned by this class.
 */
package ad.interstitial;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMGdtOption;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.weldeza.bridge.paster.PasteManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.json.JSONObject;

import app.switches.CloudStore;
import app.usertag.task.UserTagStore;
import apk.channel.reader.AppContext;
import app.device.util.NibbleCodec;

import kotlin.jvm.internal.Intrinsics;

import app.ads.wrapper.lifecycle.AdConstants;
import app.main.module.codec.StringDecoder;
import ads.core.AnalyticsEvents;

public final class AdSdkManager {

    /**
     * Shared singleton; the fields below are static, so every caller sees the same state.
     */
    public static final AdSdkManager INSTANCE = new AdSdkManager();
    /**
     * Set only after both SDK initialization and the segment call return, so an exception in
     * either leaves it false and the next initialize call runs again.
     */
    public static boolean initialized;
    public static Map<String, String> customParams;

    public final void initialize() {
        if (initialized) return;
        GMMediationAdSdk.initialize(AppContext.getContext(), buildAdConfig());
        setUserSegment();
        initialized = true;
    }

    public final void setUserSegment() {
        // Reads the channel tag under a key that NibbleCodec derives from KeyHolder's bytes,
        // defaulting to an empty string when nothing is stored.
        String param = UserTagStore.getString(NibbleCodec.decodeToString(KeyHolder.get()), "");
        // Records the raw tag value as an analytics event before it is filtered below; the unset
        // arguments go through the Kotlin default-argument helper.
        AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, param, null, null, null, null, null, null, null, null, null, 4090, null);
        GMConfigUserInfoForSegment segment = new GMConfigUserInfoForSegment();
        // The channel keeps the tag only when it is non-empty and differs from a decoded sentinel
        // value; in every other case it is cleared to an empty string.
        segment.setChannel(param.length() > 0 && !Intrinsics.areEqual(param, StringDecoder.decode(new byte[]{}, new byte[]{})) && param != null ? param : "");
        GMMediationAdSdk.setUserInfoForSegment(segment);
    }

    public final void updatePrivacy() {
        GMMediationAdSdk.updatePrivacyConfig(new PrivacyConfig());
    }

    public final GMAdConfig buildAdConfig() {
        // Starts with an empty channel; the stored tag replaces it only when setUserSegment runs
        // after SDK initialization.
        GMConfigUserInfoForSegment segment = new GMConfigUserInfoForSegment();
        AppContext.initWithContext(AppContext.getContext());
        segment.setChannel("");
        // The asset name comes from AdConstants; all lines are joined without separators.
        String content = readAssetText(AdConstants.INSTANCE.getValue(), AppContext.getContext());
        JSONObject local = null;
        // An empty or malformed asset makes JSONObject throw, which leaves local null, so the SDK
        // gets no custom local config.
        try { local = new JSONObject(content); } catch (Exception ignore) { }
        GMPangleOption pangle = buildPangleOption();
        GMGdtOption gdt = buildGdtOption();
        // Looks up a remotely stored app id, passing PasteManager's id as the default value.
        String mreId = CloudStore.INSTANCE.get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), PasteManager.INSTANCE.getGroMreId());
        // Covers a store that returns null, so setAppId always receives PasteManager's id as the
        // fallback.
        if (mreId == null) mreId = PasteManager.INSTANCE.getGroMreId();
        return new GMAdConfig.Builder()
                .setAppId(mreId)
                .setAppName(AppContext.getAppName())
                .setPrivacyConfig(new PrivacyConfig())
                .setConfigUserInfoForSegment(segment)
                .setPangleOption(pangle)
                .setGdtOption(gdt)
                .setCustomLocalConfig(local)
                .setDebug(false)
                .build();
    }

    /**
     * Constant network options; each call creates a new builder and ignores any input.
     */
    public final GMPangleOption buildPangleOption() {
        return new GMPangleOption.Builder()
                .setIsPaid(false)
                .setTitleBarTheme(1)
                .setAllowShowNotify(true)
                .setAllowShowPageWhenScreenLock(true)
                .setDirectDownloadNetworkType(4, 3)
                .setIsUseTextureView(true)
                .setNeedClearTaskReset()
                .setKeywords("")
                .build();
    }

    public final GMGdtOption buildGdtOption() {
        return new GMGdtOption.Builder()
                .setWxInstalled(false)
                .setOpensdkVer(null)
                .setSupportH265(false)
                .setSupportSplashZoomout(false)
                .build();
    }

    /**
     * Keeps the caller's map reference and returns this, so calls can be chained.
     */
    public final AdSdkManager setCustomParams(Map<String, String> params) {
        customParams = params;
        return this;
    }

    public final Map<String, String> getCustomParams() { return customParams; }

    /**
     * Returns the asset's lines joined together; after an IOException it returns whatever was read
     * before the failure, which may be an empty string.
     */
    public final String readAssetText(String file, Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream input = context.getAssets().open(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String line;
            while ((line = reader.readLine()) != null) { sb.append(line); }
        } catch (IOException ignore) { }
        return sb.toString();
    }
}
