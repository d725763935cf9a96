package com.weldeza.stepcount.wp

import androidx.fragment.app.Fragment
import app.core.ui.home.AdResult

class BottomBarFragmentProvider(
    private val config: AdResult
) : Function1<Int, Fragment> {
    override fun invoke(page: Int): Fragment = config.getItem(page)
}
