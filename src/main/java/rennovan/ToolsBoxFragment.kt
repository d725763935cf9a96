/*
 * Shows a screen of five image buttons, each of which opens a measuring tool through
 * ToolsBoxManage. The ruler and spirit tools open at once. The protractor, decibel and GuaHua
 * tools first go through requestPermission, which hands the launch to a PermissionCallback. Every
 * handler returns silently when the fragment has no context, so no tool opens while the fragment
 * is detached.
 */
package rennovan

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.fragment.BindingFragment
import lib.permission.core.PackageHelper
import app.measure.ContentViewBinding
import org.brilaria.template.tools.ToolsBoxManage

class ToolsBoxFragment : BindingFragment<ContentViewBinding>() {
    private fun onProtractorClick(view: View) {
        val context = context ?: return
        // The lambda captures the context read above, so a later launch still uses that context
        // even if the fragment detaches in the meantime.
        requestPermission(arrayOf(Manifest.permission.CAMERA)) {
            ToolsBoxManage.goProtractorActivity(context)
        }
    }

    private fun onRulerClick(view: View) {
        ToolsBoxManage.goRulerActivity(context ?: return)
    }

    private fun onSpiritClick(view: View) {
        ToolsBoxManage.goSpiritActivity(context ?: return)
    }

    private fun onDecibelClick(view: View) {
        val context = context ?: return
        // The decibel tool needs both microphone and storage access, so it opens only when both
        // are granted.
        requestPermission(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToolsBoxManage.goDecibelActivity(context)
        }
    }

    private fun onGuaHuaClick(view: View) {
        val context = context ?: return
        requestPermission(arrayOf(Manifest.permission.CAMERA)) {
            ToolsBoxManage.goGuaHuaActivity(context)
        }
    }

    // Runs the callback only after all of the given permissions have been granted.
    fun requestPermission(permission: Array<String>, callback: () -> Unit) {
        val context = context ?: return
        // The helper receives the permissions first and then the listener; PermissionCallback
        // wraps the callback together with this context, which it uses for the denial toast.
        val helper = PackageHelper.with(context)
        helper.permissions(permission)
        helper.listener(PermissionCallback(callback, context))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ContentViewBinding {
        // Passing false for attachToRoot leaves the fragment framework to attach the returned root
        // view.
        return ContentViewBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated(binding: ContentViewBinding, savedInstanceState: Bundle?) {
        binding.run {
            // View names do not follow tool order: imageThird opens the protractor, imageFirst the
            // spirit tool and imageSecond the decibel tool.
            imageThird.setOnClickListener { onProtractorClick(it) }
            imageFourth.setOnClickListener { onRulerClick(it) }
            imageFirst.setOnClickListener { onSpiritClick(it) }
            imageSecond.setOnClickListener { onDecibelClick(it) }
            imageFifth.setOnClickListener { onGuaHuaClick(it) }
        }
    }
}
