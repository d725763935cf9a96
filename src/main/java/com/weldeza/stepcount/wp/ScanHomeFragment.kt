package com.weldeza.stepcount.wp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.core.framework.ui.model.BaseFragment

/**
 * The home tab's page.
 */
class ScanHomeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_scan_home, container, false)
}
