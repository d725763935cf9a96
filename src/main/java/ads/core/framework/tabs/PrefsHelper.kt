/*
 * Inflates the prefs layout and places into its prefs_page container the fragment that the
 * registered FragmentProvider supplies.
 */
package ads.core.framework.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.core.framework.ui.model.BaseFragment
import ads.core.registry.ServiceRegistry
import ads.core.ui.FragmentProvider
import com.weldeza.stepcount.wp.R

/**
 * The second tab's page of the home screen: it hosts the page the registered FragmentProvider gives.
 */
class PrefsHelper : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_prefs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Adds the child only on a fresh creation. After recreation the child fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .add(R.id.prefs_page, ServiceRegistry.INSTANCE.get(FragmentProvider::class.java).fragment).commit()
    }
}
