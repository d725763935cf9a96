/*
 * Base fragment that creates a view binding when the view is built, hands it to subclasses once
 * the view exists, and drops it when the view is destroyed. Subclasses supply inflateBinding and
 * onBindingCreated. binding is non-null only between onCreateView and onDestroyView.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BindingFragment<T extends ViewBinding> extends Fragment {

    @Nullable
    public T binding;

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // inflateBinding must return non-null, because its root becomes the fragment's view.
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Cleared before super so the fragment no longer references the destroyed view hierarchy.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null when a subclass overrides onCreateView without calling super, in which case the
        // callback is skipped.
        if (binding != null) {
            onBindingCreated(binding, savedInstanceState);
        }
    }

    @NonNull
    public abstract T inflateBinding(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container
    );

    public abstract void onBindingCreated(
            @NonNull T binding,
            @Nullable Bundle savedInstanceState
    );

}
