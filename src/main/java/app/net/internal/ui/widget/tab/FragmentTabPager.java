/*
 * Switches fragments in one container as tabs are selected. Each position's fragment is made
 * lazily through the factory given to setFragmentFactory, added once under a tag built from
 * containerId and the position, and after that hidden and shown instead of replaced. onTabSelected
 * puts the hide of the old fragment and the show or add of the new one into one transaction and
 * commits it at once with commitNowAllowingStateLoss. The factory must be set before a position is
 * first selected whose fragment the FragmentManager does not already hold, or getFragmentFactory
 * throws.
 */
package app.net.internal.ui.widget.tab;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.result.TabStrip;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import ads.core.framework.ui.model.BaseFragment;
import app.main.module.codec.StringDecoder;

public final class FragmentTabPager implements TabStrip.OnTabSelectedListener {

    /**
     * One slot per tab, sized by count, so a selected position must lie in 0..count-1. A null slot
     * means this pager has not shown that tab yet.
     */
    public Fragment[] fragments;
    public FragmentManager fragmentManager;
    /**
     * Shared by onTabSelected and instantiateItem so that hide, add and show steps go into one
     * transaction; it is set back to null after each commit.
     */
    public FragmentTransaction currentTransaction;
    public Function1<? super Integer, ? extends Fragment> fragmentFactory;
    @IdRes
    public int containerId;

    /**
     * -1 means no tab has been selected yet, so the first selection hides nothing.
     */
    public int currentPosition = -1;

    public FragmentTabPager(FragmentActivity activity, @IdRes int containerId, int count) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
        this.fragments = new Fragment[count];
    }

    public final String makeFragmentName(int viewId, long id) {
        // The tag joins a prefix, viewId, a colon and id, so instantiateItem can find the fragment
        // it added for a position again by tag.
        return StringDecoder.decode(new byte[]{}, new byte[]{})+ viewId + ":" + id;
    }

    public final Function1<Integer, Fragment> getFragmentFactory() {
        if (fragmentFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (Function1<Integer, Fragment>) fragmentFactory;
    }

    @Override
    public void onTabSelected(int position) {

        // Selecting the tab that is already current does nothing and opens no transaction.
        if (position == currentPosition) {
            return;
        }

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        // The outgoing fragment's menu and user-visible hint are cleared and it is hidden, not
        // removed, so its state is kept for when it is shown again.
        if (currentPosition != -1) {
            Fragment fragment = fragments[currentPosition];
            if (fragment != null) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
                if(currentTransaction!=null){
                    currentTransaction.hide(fragment);
                }
            }
        }


        // A fragment this pager has not cached yet goes through instantiateItem, which adds or
        // reuses it; a cached one only needs show.
        Fragment fragment = fragments[position];
        if (fragment == null) {
            fragment = instantiateItem(position);
            fragments[position] = fragment;
        } else {
            if(currentTransaction!=null){
                currentTransaction.show(fragment);
            }
        }

        if (fragment != null)
            fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);

        currentPosition = position;
        if(currentTransaction!=null){
            currentTransaction.commitNowAllowingStateLoss();
        }
        // Clearing the field makes the next selection begin a fresh transaction rather than reuse
        // a committed one.
        currentTransaction = null;
    }

    public final void setFragmentFactory(Function1<? super Integer, ? extends Fragment> fragmentFactory) {
        this.fragmentFactory = fragmentFactory;
    }

    public final Fragment instantiateItem(int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final String name = makeFragmentName(containerId, position);
        // Looking up by tag reuses a fragment the FragmentManager already holds under that tag
        // instead of adding a second copy to the container.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment == null) {
            fragment = createFragment(position);

            if(currentTransaction!=null){
                currentTransaction.add(containerId, fragment, name);
            }
        } else {
            if(currentTransaction!=null){
                currentTransaction.show(fragment);
            }
            // A reused BaseFragment is refreshed, because it was not created anew for this
            // selection.
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).refresh();
            }
        }
        return fragment;

    }

    public final Fragment createFragment(int position) {
        return (Fragment) getFragmentFactory().invoke(position);
    }

}
