/*
 * Adapts app-wide singletons to the ObservableState interface. init registers this instance in
 * ServiceRegistry, and each getter reads a flag from PrefsStore, ReadyState, AppConfig or
 * PhoneLoginManager. shouldShowPrivacy is the only method that writes state: it stores three
 * AppConfig values that isVisible, isPrivacyShown and isLoginReady read back, so those return
 * false while the values are unset.
 */
package app.consent.privacy;

import android.content.Context;

import java.util.Observer;

import app.result.SplashScreen;
import apk.channel.reader.AppContext;
import app.device.ReadyState;
import app.device.util.DeviceIntegrityChecker;
import ads.core.registry.ServiceRegistry;
import app.core.activity.observe.ObservableState;
import app.core.feature.consent.PrefsStore;
import app.main.module.codec.StringDecoder;
import app.net.internal.lifecycle.config.AppConfig;
import app.core.feature.consent.dialog.ActivityWrapper;
import app.net.internal.lifecycle.startup.PhoneLoginManager;
import app.internal.cloud.config.CloudSettings;

public final class PrivacyModule implements ObservableState {

    @Override
    public final Class<?> getTargetClass() {
        return SplashScreen.class;
    }

    @Override
    public final boolean isStored() {
        return PrefsStore.instance.isStored();
    }

    @Override
    public final void init(Context context) {
        // The key is the interface's fully qualified name, so a lookup by
        // ObservableState.class.getName() finds this object.
        ServiceRegistry.INSTANCE.register(ObservableState.class.getName(), this);
    }

    @Override
    public final void observe(Observer observer) {
        ActivityWrapper.instance.addObserver(observer);
    }

    @Override
    public final boolean isRunning() {
        return ReadyState.isReady();
    }

    @Override
    public final boolean isLoginReady() {
        // Holds the secondary device-check result that shouldShowPrivacy stored, not a login
        // status.
        Boolean value = AppConfig.INSTANCE.getLoginReady();
        // An unset (null) AppConfig value reads as false.
        return value != null ? value : false;
    }

    @Override
    public final boolean isPrivacyAccepted() {
        Boolean value = AppConfig.INSTANCE.getPrivacyAccepted();
        return value != null ? value : false;
    }

    @Override
    public final boolean isPrivacyShown() {
        // Holds the ADB check result that shouldShowPrivacy stored.
        Boolean value = AppConfig.INSTANCE.getAgreementShown();
        return value != null ? value : false;
    }

    @Override
    public final boolean isVisible() {
        // This is the first-launch value that shouldShowPrivacy stored through setPermissionShown.
        Boolean value = AppConfig.INSTANCE.getPermissionShown();
        return value != null ? value : false;
    }

    @Override
    public final boolean shouldShowPrivacy() {
        boolean v = CloudSettings.instance.isFeatureEnabled();
        // Both device checks run only when the cloud feature flag is on. Otherwise both stored
        // flags are false.
        boolean adb = v ? DeviceIntegrityChecker.isAdbEnabled() : false;
        boolean sif = v ? DeviceIntegrityChecker.isSecondaryCheck() : false;
        AppConfig.INSTANCE.setPermissionShown(AppContext.isFirstLaunch());
        AppConfig.INSTANCE.setAgreementShown(adb);
        AppConfig.INSTANCE.setLoginReady(sif);
        // True when cloud privacy is enabled or on any launch but the first. For example, a first
        // launch with privacy disabled gives false.
        return CloudSettings.instance.isPrivacyEnabled() || !AppContext.isFirstLaunch();
    }

    @Override
    public final boolean isLoginSucceeded() {
        return PhoneLoginManager.INSTANCE.isLoginSucceeded();
    }
}
