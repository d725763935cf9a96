package app.plugin.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ads.core.registry.ServiceRegistry;
import ads.core.ui.FragmentProvider;
import app.sign.ui.SignFragment;

public final class FragmentPlugin implements FragmentProvider {

    @Override
    public void init(Context context) {
        ServiceRegistry.INSTANCE.register(
            FragmentProvider.class.getName(), this);
    }

    @Override
    public Fragment getFragment() {
        return new SignFragment();
    }
}
