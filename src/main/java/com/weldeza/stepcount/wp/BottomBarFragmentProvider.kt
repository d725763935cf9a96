/*
 * Adapts a TabsProvider into the page-index-to-Fragment function that FragmentTabPager takes as
 * its fragment factory.
 */
package com.weldeza.stepcount.wp

import androidx.fragment.app.Fragment
import app.ui.main.agreement.TabsProvider

class BottomBarFragmentProvider(
    private val config: TabsProvider
) : Function1<Int, Fragment> {
    override fun invoke(page: Int): Fragment = config.getFragment(page)
}
