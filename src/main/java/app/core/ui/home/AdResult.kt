package app.core.ui.home

import androidx.fragment.app.Fragment
import app.result.TabStrip

/**
 * The pages and tabs of the home screen's bottom bar.
 */
interface AdResult {
    /** How many pages the bar switches between. */
    fun getCount(): Int

    /** A new page for the given position. */
    fun getItem(position: Int): Fragment

    /** One tab per page, in page order. */
    fun getTabs(): Array<TabStrip.TabItem>

    /** Whether the tabs show their text under the icons. */
    fun isEnabled(): Boolean = true

    /** Called once the tab strip is filled. */
    fun onTabUnselected(tabBar: TabStrip?)

    /** Called after the user picks a tab. */
    fun onTabSelected(tabBar: TabStrip?, position: Int) {
    }
}
