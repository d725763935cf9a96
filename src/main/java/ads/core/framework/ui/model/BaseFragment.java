package ads.core.framework.ui.model;

import androidx.fragment.app.Fragment;

/**
 * The base of the home screen's pages: the tab pager calls refresh when a page is shown again.
 */
public abstract class BaseFragment extends Fragment {

    public void refresh() {
    }
}
