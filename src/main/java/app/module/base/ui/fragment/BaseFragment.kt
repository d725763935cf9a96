package app.module.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The base of the home's pages that name their layout: it inflates getLayoutId(), hands the
 * arguments to initData, and tells the page each time it is shown (resumed, or brought back by
 * the tab pager's refresh) through onFragmentResume.
 */
abstract class BaseFragment : ads.core.framework.ui.model.BaseFragment() {

    abstract fun getLayoutId(): Int

    abstract fun initData(bundle: Bundle?)

    open fun onFragmentResume() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(arguments)
    }

    override fun onResume() {
        super.onResume()
        onFragmentResume()
    }

    override fun refresh() {
        onFragmentResume()
    }
}
