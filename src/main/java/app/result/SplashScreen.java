package app.result;

import android.view.View;

import com.weldeza.stepcount.splash.BaseSplashAct;

import java.util.LinkedHashMap;
import java.util.Map;

import app.net.internal.lifecycle.startup.PhoneLoginManager;
import app.main.module.codec.StringDecoder;
import app.core.activity.observe.ObservableState;
import ads.core.registry.AdHub;
import ext.strings.AdResult;
import apk.channel.reader.AppContext;

public final class SplashScreen extends BaseSplashAct {

    private Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public boolean isValidStep(int i) {
        return (i == 1 || i == 0) ? false : true;
    }

    @Override
    public void onSplashStart() {
        if (!AdHub.INSTANCE.get(ObservableState.class).isRunning()) {
            PhoneLoginManager.INSTANCE.init(AppContext.getApplication());
        }
    }

    @Override
    public boolean shouldShowAd() {
        String currentProcessName = AppContext.getProcessName();
        return AdResult.contains(currentProcessName, StringDecoder.decode(new byte[] {}, new byte[] {}), false, 2, null);
    }

    @Override
    public boolean shouldShowSplash() {
        boolean initialized = AppContext.isInitialized();
        return isSplashEnabled() && !initialized
                && AdResult.contains(AppContext.getProcessName(), StringDecoder.decode(new byte[] {}, new byte[] {}), false, 2, null);
    }

    @Override
    public View findView(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            View view2 = findViewById(id);
            if (view2 == null) {
                return null;
            }
            view = view2;
            cache.put(id, view);
        }
        return view;
    }
}
