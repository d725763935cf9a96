/*
 * Answers the mediation SDK's privacy queries when it reads device data. Most methods defer to
 * GMPrivacyConfig. Location is always refused, phone state follows a runtime permission check, and
 * IMEIs are withheld while Fornax is enabled. Nullable string and list getters come back as empty
 * values. The programmatic-recommend flag is read once for each instance.
 */
package ad.interstitial;

import androidx.core.content.PermissionChecker;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.ArrayList;
import java.util.List;

import org.corelab.fornax.Fornax;

import apk.channel.reader.AppContext;
import app.device.ids.DeviceIds;

import app.mmkv.KvStore;
import app.main.module.codec.StringDecoder;

public final class PrivacyConfig extends GMPrivacyConfig {

    /**
     * Read from KvStore at construction and defaults to true when unset; buildAdConfig and
     * updatePrivacy each create a new instance, so a changed setting reaches the SDK only through
     * a new instance.
     */
    public final boolean programmaticRecommend = KvStore.INSTANCE.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override public boolean isProgrammaticRecommend() { return programmaticRecommend; }

    @Override public boolean appList() { return super.appList(); }

    @Override public boolean isCanUseLocation() { return false; }

    /**
     * True only while the permission named by the decoded string is granted at the moment of the
     * call; a revoked permission is seen on the next query.
     */
    @Override public boolean isCanUsePhoneState() {
        return PermissionChecker.checkSelfPermission(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PermissionChecker.PERMISSION_GRANTED;
    }
    @Override public boolean isCanUseWifiState() { return super.isCanUseWifiState(); }
    @Override public boolean isCanUseWriteExternal() { return super.isCanUseWriteExternal(); }
    @Override public boolean isAdult() { return super.isAdult(); }
    @Override public GMAdConstant.ADULT_STATE getAgeGroup() { return super.getAgeGroup(); }

    @Override public List<String> getDevImeis() {
        // While Fornax is enabled the SDK receives an empty list rather than any device IMEIs.
        if (Fornax.INSTANCE.isEnabled()) return new ArrayList<>();
        return DeviceIds.getImeis(AppContext.getContext());
    }

    /**
     * A null from the base class becomes an empty string, so the SDK never receives null here.
     */
    @Override public String getAndroidId() { String v = super.getAndroidId(); return v == null ? "" : v; }

    /**
     * A null list becomes a new empty list.
     */
    @Override public List<String> getAppList() { List<String> v = super.getAppList(); return v == null ? new ArrayList<>() : v; }

    @Override public boolean isLimitPersonalAds() { return super.isLimitPersonalAds(); }
    @Override public boolean isCanUseMacAddress() { return super.isCanUseMacAddress(); }

    @Override public String getMacAddress() { String v = super.getMacAddress(); return v == null ? "" : v; }

    @Override public String getDevOaid() { String v = super.getDevOaid(); return v == null ? "" : v; }

    @Override public boolean isCanUseOaid() { return super.isCanUseOaid(); }
}
