package com.weldeza.stepcount.wp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.core.framework.ui.model.BaseFragment
import org.brilaria.template.tools.ToolsBoxManage

/**
 * The home tab's page: it holds the tool box, the fragment ToolsBoxManage names as the default one.
 */
class ScanHomeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_scan_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.scan_home_page, ToolsBoxManage.INSTANCE.defaultFragment).commit()
        }
    }
}
