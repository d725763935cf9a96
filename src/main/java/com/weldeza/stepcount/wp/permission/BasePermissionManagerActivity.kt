/*
 * Shows a list of permission entries and opens the app's system info page when any entry is
 * tapped. onCreate inflates the layout, wires the back icon and the RecyclerView adapter, then
 * observes the view model's permissions LiveData to refill that adapter. Each onResume asks the
 * view model to reload, so the list is rebuilt whenever the screen comes back to the foreground.
 */
package com.weldeza.stepcount.wp.permission

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.core.common.ui.base.BaseActivity
import app.ui.agreement.adapter.ItemAdapter
import app.ui.agreement.settings.VendorSettingsHelper
import app.tasks.di.TasksRepositoryProvider
import app.tasks.livedata.LiveDataObserverKt
import com.weldeza.stepcount.wp.R

open class BasePermissionManagerActivity : BaseActivity() {
    /**
     * Keyed by view id. Only non-null lookups are stored, so an id missing from the layout is
     * searched again on every call.
     */
    var viewCache = mutableMapOf<Int, View>()

    // Looks up a view by id and caches it once found
    open fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * The view model is created lazily with the factory from TasksRepositoryProvider on first
     * access, which is the observe call in onCreate.
     */
    val viewModel by viewModels<PermissionManagerViewModel> {
        TasksRepositoryProvider.instance.provideViewModelFactory(this)
    }
    private var permissionAdapter: ItemAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base_permission_manager)
        (findViewCached(R.id.iv_back) as ImageView?)?.setOnClickListener {
            onBackPressed()
        }

        // Setup RecyclerView
        val recyclerView = findViewCached(R.id.rv_permissions) as RecyclerView?
        recyclerView?.let {
            // If rv_permissions is absent, the adapter stays null and the observer's setList call
            // is skipped.
            permissionAdapter = ItemAdapter().apply {
                setOnItemClickListener { _, _, _ ->
                    VendorSettingsHelper.INSTANCE.openAppInfoComponent(this@BasePermissionManagerActivity)
                }
            }
            it.adapter = permissionAdapter
        }

        // Observe permissions data
        LiveDataObserverKt.observe(this, viewModel.permissions) { permissions ->
            permissionAdapter?.setList(permissions)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here, not only in onCreate, rebuilds the list after the user comes back from
        // the app info page opened by an item tap.
        viewModel.loadPermissions()
    }
}
