/*
 * Abstract fragment base. onCreateView inflates the subclass's layout id without attaching it to
 * the container, and onViewCreated calls initData once the view exists. initData runs after the
 * superclass step, so its views are ready when it runs.
 */
package app.feature.sign.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment whose view is inflated from {@link #getLayoutId()}; {@link #initData(Bundle)} runs
 * once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract void clearViewCache();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs each time the view is created, including when a fragment coming back from the
        // back stack rebuilds its view.
        initData(savedInstanceState);
    }
}
