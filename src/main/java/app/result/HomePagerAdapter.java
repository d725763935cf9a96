package app.result;

import com.weldeza.stepcount.wp.R;
import com.weldeza.stepcount.wp.ScanHomeFragment;

import app.core.ui.home.AdResult;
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
    public void onTabUnselected(TabStrip tabBar) {
    }

    @Override
    public void onTabSelected(TabStrip tabBar, int position) {
        AdResult.DefaultImpls.onTabSelected(this, tabBar, position);
    }

    @Override
    public boolean isEnabled() {
        return AdResult.DefaultImpls.isEnabled(this);
    }

    @Override
    public TabStrip.TabItem[] getTabs() {
        return new TabStrip.TabItem[]{
                new TabStrip.TabItem(R.drawable.ic_tab_home, R.drawable.ic_tab_home_selected, R.color.tab_text_normal, R.color.tab_text_selected, R.string.tab_home),
                new TabStrip.TabItem(R.drawable.ic_tab_prefs, R.drawable.ic_tab_prefs_selected, R.color.tab_text_normal, R.color.tab_text_selected, R.string.tab_prefs),
        };
    }


}
