/*
 * Describes a three-tab home screen. getItems supplies the icon, color and label resources for
 * each tab, and getFragment builds the page for the same index, so both must list the tabs in the
 * same order. The count, the items and the fragment cases have to change together when a tab is
 * added or removed.
 */
package app.result;

import com.weldeza.stepcount.wp.R;
import com.weldeza.stepcount.wp.ScanHomeFragment;
import com.weldeza.stepcount.mine.mine.MineFragment;

import androidx.fragment.app.Fragment;

import app.ui.main.agreement.TabsProvider;
import ads.core.framework.tabs.PrefsHelper;
import ads.core.framework.ui.model.BaseFragment;

public final class HomePagerAdapter implements TabsProvider {

    @Override
    public int getCount() {
        // Must match the length of the getItems array and the cases handled in getFragment.
        return 3;
    }

    @Override
    public Fragment getFragment(int position) {
        // A new fragment is built on every call. Any index outside 0 to 2, such as -1 or 3, falls
        // back to the same page type as index 1.
        switch (position) {
            case 0:
                return new ScanHomeFragment();
            case 1:
                return new PrefsHelper();
            case 2:
                return new MineFragment();

            default:
                return new PrefsHelper();
        }
    }

    /**
     * The one-argument form leaves the tab bar unchanged; only the positioned form below delegates
     * to the interface default.
     */
    @Override
    public void applyBackground(TabStrip tabBar) {
    }

    @Override
    public void applyBackground(TabStrip tabBar, int position) {
        TabsProvider.DefaultImpls.applyBackground(this, tabBar, position);
    }

    @Override
    public boolean shouldShowTabs() {
        return TabsProvider.DefaultImpls.shouldShowTabs(this);
    }

    @Override
    public TabStrip.TabItem[] getItems() {
        // Index 0 is home, 1 is prefs and 2 is mine, matching the positions returned by
        // getFragment.
        return new TabStrip.TabItem[]{
                new TabStrip.TabItem(R.drawable.ic_tab_home, R.drawable.ic_tab_home_selected, R.color.tab_text_normal, R.color.tab_text_selected, R.string.tab_home),
                new TabStrip.TabItem(R.drawable.ic_tab_prefs, R.drawable.ic_tab_prefs_selected, R.color.tab_text_normal, R.color.tab_text_selected, R.string.tab_prefs),
                new TabStrip.TabItem(R.drawable.ic_tab_mine, R.drawable.ic_tab_mine_selected, R.color.tab_text_normal, R.color.tab_text_selected, R.string.tab_mine),
        };
    }


}
