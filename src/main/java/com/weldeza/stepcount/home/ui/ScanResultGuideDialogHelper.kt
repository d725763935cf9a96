/*
 * Chains two guide dialogs, scan-result first and then count. Each reads an int status from
 * KvStore and skips its dialog when that status is 1. Its checkbox callback stores 1 if checked,
 * else 2. The count dialog opens from the scan-result callback, or directly when the scan-result
 * dialog is skipped.
 */
package com.weldeza.stepcount.home.ui

import android.content.Context
import app.main.module.codec.StringDecoder
import app.mmkv.KvStore
import app.wine.search.ui.ConfirmDialog
import com.weldeza.stepcount.home.R

object ScanResultGuideDialogHelper {

    /**
     * These keys are read as the stored status, and both are decoded once when the object is first
     * used.
     */
    @JvmField
    val scanResultKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val countKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun buildCountDialog(context: Context, original: Boolean, checkChanged: (Boolean) -> Unit): ConfirmDialog {
        return ConfirmDialog(context, R.string.count_dialog_title, R.string.count_dialog_message, R.drawable.count_dialog_icon, original, checkChanged)
    }

    fun showCountDialog(context: Context) {
        val store = KvStore.INSTANCE
        // Stored status: 1 means the user asked not to see this dialog again
        val status = store.getInt(countKey, 0)
        if (status != 1) {
            // Status 0 (nothing stored yet) starts the box checked, and status 2 starts it
            // unchecked.
            buildCountDialog(context, status == 0) {
                store.putInt(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (it) 1 else 2
                )
            }.show()
        }
    }

    fun buildScanResultDialog(context: Context, original: Boolean, checkChanged: (Boolean) -> Unit): ConfirmDialog {
        return ConfirmDialog(context, R.string.scan_result_title, R.string.scan_result_message, R.drawable.scan_result_icon, original, checkChanged)
    }

    fun showScanResultGuideDialog(context: Context) {
        val store = KvStore.INSTANCE
        val status = store.getInt(scanResultKey, 0)
        if (status != 1) {
            buildScanResultDialog(context, status == 0) {
                store.putInt(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (it) 1 else 2
                )
                // This runs each time the callback fires, so the count dialog waits on the
                // scan-result checkbox callback.
                showCountDialog(context)
            }.show()
        } else {
            showCountDialog(context)
        }
    }
}
