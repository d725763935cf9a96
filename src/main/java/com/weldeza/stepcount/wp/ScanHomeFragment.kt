package com.weldeza.stepcount.wp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.core.framework.ui.model.BaseFragment
import com.weldeza.stepcount.home.HomeFragment

/**
 * The home tab's page: it holds the home page with the recognition and tool entries (HomeFragment,
 * whose permission answer the first commit hands to this class as handleResult).
 */
class ScanHomeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_scan_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.scan_home_page, HomeFragment()).commit()
        }
    }
}
