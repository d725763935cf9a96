package ads.core.framework.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.core.framework.ui.model.BaseFragment
import com.weldeza.stepcount.wp.R

/**
 * The second tab's page of the home screen.
 */
class PrefsHelper : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_prefs, container, false)
}
