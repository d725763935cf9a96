package app.core.ui.home

import androidx.fragment.app.Fragment
import app.result.TabStrip
import app.ui.main.agreement.TabsProvider

/**
 * The bottom bar a home screen has when it names none of its own: no pages and no tabs.
 */
class SystemUtils2 : TabsProvider {
    override fun getCount(): Int = 0

    override fun getFragment(i: Int): Fragment = throw IndexOutOfBoundsException("page $i")

    override fun applyBackground(tabStrip: TabStrip?) {
    }

    override fun applyBackground(tabStrip: TabStrip?, i: Int) {
    }

    override fun shouldShowTabs(): Boolean = true

    override fun getItems(): Array<TabStrip.TabItem> = emptyArray()
}
