package app.result;

import com.weldeza.stepcount.wp.R;
import com.weldeza.stepcount.wp.ScanHomeFragment;

import ads.core.framework.tabs.AdResult;
import ads.core.framework.tabs.PrefsHelper;
import ads.core.framework.ui.model.BaseFragment;

public final class HomePagerAdapter implements AdResult {

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public BaseFragment getItem(int position) {
        switch (position) {
            case 0:
                return new ScanHomeFragment();
            case 1:
                return new PrefsHelper();

            default:
                return new PrefsHelper();
        }
    }

    @Override
    public void onTabUnselected(TabBar tabBar) {
    }

    @Override
    public void onTabSelected(TabBar tabBar, int position) {
        AdResult.DefaultImpls.onTabSelected(this, tabBar, position);
    }

    @Override
    public boolean isEnabled() {
        return AdResult.DefaultImpls.isEnabled(this);
    }

    @Override
    public TabBar.TabItem[] getTabs() {
        return new TabBar.TabItem[]{
                new TabBar.TabItem(R.drawable.ic_tab_home, R.drawable.ic_tab_home_selected, R.color.tab_text_normal, R.color.tab_text_selected, R.string.tab_home),
                new TabBar.TabItem(R.drawable.ic_tab_prefs, R.drawable.ic_tab_prefs_selected, R.color.tab_text_normal, R.color.tab_text_selected, R.string.tab_prefs),
        };
    }


}
