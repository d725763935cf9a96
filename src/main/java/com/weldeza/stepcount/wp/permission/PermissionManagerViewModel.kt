/*
 * Builds the list of label pairs shown by the permission manager screen and publishes it through
 * LiveData. The basic entry is always first; an optional entry and an extra entry are added
 * depending on PackageHelper.isGranted checks, and each load replaces the previous list whole.
 */
package com.weldeza.stepcount.wp.permission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.module.codec.StringDecoder
import app.ui.agreement.adapter.LabelPair
import app.util.helper.PackageHelper
import com.weldeza.common_data.viewmodel.BaseViewModel
import com.weldeza.stepcount.wp.R
import apk.channel.reader.AppContext
import kotlinx.coroutines.launch

class PermissionManagerViewModel : BaseViewModel() {

    val permissions = MutableLiveData<List<LabelPair>>()

    fun loadPermissions() {
        // This runs on viewModelScope, so the work is cancelled when the view model is cleared,
        // and each call starts from a fresh list.
        viewModelScope.launch {
            val permissionList = mutableListOf<LabelPair>()
            permissionList.add(LabelPair(R.string.permission_basic_title, R.string.permission_basic_desc))

            if (PackageHelper.isGranted(AppContext.getContext(), StringDecoder.decrypt(byteArrayOf(), byteArrayOf()))) {
                permissionList.add(LabelPair(R.string.permission_optional_title, R.string.permission_optional_desc))
            }
            // The extra entry is added at most once: when this check fails, the else branch tries
            // another check that adds the same pair.
            if (PackageHelper.isGranted(
                    AppContext.getContext(),
                    StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
                )
            ) {
                val permission =  LabelPair(R.string.permission_extra_title, R.string.permission_extra_desc)
                permissionList.add(  permission)
            } else if (PackageHelper.isGranted(
                    AppContext.getContext(),
                    StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
                )
            ) {
                val item = LabelPair(   R.string.permission_extra_title, R.string.permission_extra_desc)
                permissionList.add(item)
            }

            // Assigning to value requires the main thread, which holds here because viewModelScope
            // runs on the main dispatcher by default; observers receive the full list in one
            // update.
            permissions.value = permissionList
        }
    }
}
