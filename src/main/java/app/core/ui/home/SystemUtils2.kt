package app.core.ui.home

import androidx.fragment.app.Fragment
import app.result.TabStrip

/**
 * The bottom bar a home screen has when it names none of its own: no pages and no tabs.
 */
class SystemUtils2 : AdResult {
    override fun getCount(): Int = 0

    override fun getItem(position: Int): Fragment = throw IndexOutOfBoundsException("page $position")

    override fun getTabs(): Array<TabStrip.TabItem> = emptyArray()

    override fun onTabUnselected(tabBar: TabStrip?) {
    }
}
