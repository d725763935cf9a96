package app.ui.main.agreement;

import androidx.annotation.NonNull;

import com.weldeza.stepcount.wp.ScanHomeFragment;

import java.util.List;

import common.base.callback.AdCloseCallback;

import app.common.callback.ConfigProvider;
import app.common.callback.CacheStore;

public final class ActivityWrapper implements CacheStore {
    private final AdCloseCallback callback;

    public ActivityWrapper(AdCloseCallback adCloseCallback) {
        this.callback = adCloseCallback;
    }

    @Override
    public void notifyResult(@NonNull List<String> list, boolean z) {
        ConfigProvider.dispatch(this, list, z);
    }

    @Override
    public final void onResult(List list, boolean z) {
        ScanHomeFragment.handleResult(this.callback, list, z);
    }
}
