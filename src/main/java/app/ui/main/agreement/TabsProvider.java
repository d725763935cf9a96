/*
 * Describes a tabbed page source: the page count, the fragment for each position, tab item
 * styling, background colouring and whether tabs show. DefaultImpls holds shared bodies that
 * implementations can delegate to.
 */
package app.ui.main.agreement;

import androidx.fragment.app.Fragment;

import app.result.TabStrip;

public interface TabsProvider {

    int getCount();

    Fragment getFragment(int i);

    void applyBackground(TabStrip tabStrip);

    void applyBackground(TabStrip tabStrip, int i);

    boolean shouldShowTabs();

    TabStrip.TabItem[] getItems();

    // Default behaviour shared by implementations.
    final class DefaultImpls {

        public static void applyBackground(TabsProvider tabsProvider, TabStrip tabStrip, int position) {}

        public static boolean shouldShowTabs(TabsProvider tabsProvider) {
            return true;
        }
    }
}
