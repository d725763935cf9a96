/*
 * Shows a captured scan image and lets the user tap on it to add marks or toggle existing ones,
 * with a running mark count on screen. The overridden callbacks put up a loading dialog, load the
 * image into the zoomable view, set the count and take the dialog down before showing a guide
 * dialog. Each tap goes from onImageTouch to onImageTap, which changes a mark's state, repaints
 * every result onto a copy of the bitmap and refreshes the count. markCount, lastBitmap and the
 * view cache are shared by these paths, and the action button's label decides what onTextClick
 * does.
 */
package app.result

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.weldeza.stepcount.common_ui.widget.dialog.LoadingDialog
import com.weldeza.stepcount.home.CommonResultActivity
import com.weldeza.stepcount.home.R
import com.weldeza.stepcount.home.data.AiResult
import com.weldeza.stepcount.home.ui.ScanResultGuideDialogHelper

import ads.core.model.CaptureState
import app.core.activity.observe.ObservableState as FeatureService
import ads.core.events.AdEventSink
import ads.core.registry.AdHub
import com.app.core.ui.ToastHelper as Tip
import app.main.module.codec.StringDecoder
import app.ui.touch.ImageTouchInfo
import app.ui.touch.ImageTouchListener

/**
 * Shows the AI scan result and lets the user mark spots on the captured image.
 */
class AiResultActivity : CommonResultActivity(), ImageTouchListener {

    /**
     * Created in showLoading and dismissed and cleared in onFinished or onDestroy, so null means
     * no dialog is held.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Count shown in tv_count: set by saveLog, raised when a mark is added or switched on, and
     * lowered by taps that switch a mark off, never below zero on that path.
     */
    var markCount = 0
    /**
     * Latest bitmap that was shown; onTextClick needs it to be non-null before it can save.
     */
    var lastBitmap: Bitmap? = null
    /**
     * Filled lazily by findCachedView, keyed by view id.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun layoutId(): Int = R.layout.activity_ai_result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findCachedView<TextView>(R.id.tv_title)!!.text = cameraConfig?.title
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun showLoading() {
        super.showLoading()
        // Showing a dialog on an activity that is finishing or destroyed would fail, so it is
        // skipped then.
        if (!isFinishing && !isDestroyed) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.show()
        }
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        super.onBitmapReady(bitmap)
        findCachedView<TextView>(R.id.tv_count)!!.visibility = View.VISIBLE
        findCachedView<TextView>(R.id.tv_count)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findCachedView<TextView>(R.id.tv_action)!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findCachedView<ZoomableImageView>(R.id.iv_result)?.let { imageTouchView ->
            Glide.with(this).load(bitmap).into(imageTouchView)
        }
    }

    override fun saveLog(bitmap: Bitmap?, count: Int) {
        super.saveLog(bitmap, count)
        // Glide.with throws for a destroyed activity, so view and image updates stop here once
        // teardown has begun.
        if (isFinishing || isDestroyed) return

        lastBitmap = bitmap
        findCachedView<TextView>(R.id.tv_count)!!.visibility = View.VISIBLE

        findCachedView<ZoomableImageView>(R.id.iv_result)?.let { imageTouchView ->
            Glide.with(this).load(bitmap).into(imageTouchView)
        }

        // Later taps and onTextClick count up or down from this value.
        this.markCount = count
        updateMarkCount(count)
    }

    override fun onImageTouch(imageTouchView: ZoomableImageView, imageTouchInfo: ImageTouchInfo) {
        onImageTap(imageTouchInfo.offsetX, imageTouchInfo.offsetY, imageTouchInfo.scale)
    }

    override fun onFinished() {
        super.onFinished()
        // Same teardown guard as saveLog; the dialog is only dismissed while the activity is
        // alive.
        if (isFinishing || isDestroyed) return
        loadingDialog?.dismiss()
        loadingDialog = null
        showGuideDialog()
    }

    fun showGuideDialog() {
        ScanResultGuideDialogHelper.showScanResultGuideDialog(this)
    }

    fun bindClickListeners() {
        findCachedView<TextView>(R.id.tv_action)?.setOnClickListener { onTextClick() }
        findCachedView<ImageView>(R.id.iv_home)?.setOnClickListener { onHomeClick() }
        findCachedView<LinearLayout>(R.id.ll_back)?.setOnClickListener { onCloseClick() }
        findCachedView<ZoomableImageView>(R.id.iv_result)?.let { imageTouchView ->
            imageTouchView.setOnPinchImageViewClickListener(this@AiResultActivity)
        }
    }

    private fun onTextClick() {
        // The mode is chosen by comparing the action label's current text with a decoded string;
        // updateMarkCount and onBitmapReady both rewrite that label.
        val isMarkMode = findCachedView<TextView>(R.id.tv_action)?.text.toString() ==
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (isMarkMode) {
            val bitmap = lastBitmap ?: run {
                Tip.show(this, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return
            }
            saveBitmap(bitmap)
        } else {
            // Another run is allowed only while markCount is 2 or less: at 2 it becomes 3 and
            // loadData runs, and at 3 a tip is shown instead.
            if (markCount > 2) {
                Tip.show(this, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return
            }
            markCount++
            loadData()
            findCachedView<TextView>(R.id.tv_count)!!.visibility = View.INVISIBLE
        }
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onHomeClick() {
        // Login state from the registry picks the target: when logged in, AdEventSink's
        // targetClass; otherwise HomeActivity with an int extra of 0.
        val intent = if (AdHub.INSTANCE.get(FeatureService::class.java).isLoginSucceeded()) {
            Intent(this, AdHub.INSTANCE.get(AdEventSink::class.java).targetClass)
        } else {
            Intent(this, HomeActivity::class.java).putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
        }
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        val intent = if (AdHub.INSTANCE.get(FeatureService::class.java).isLoginSucceeded()) {
            Intent(this, AdHub.INSTANCE.get(AdEventSink::class.java).targetClass)
        } else {
            Intent(this, HomeActivity::class.java).putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
        }
        startActivity(intent)
        finish()
    }

    fun onImageTap(x: Float, y: Float, scale: Float) {
        val imageTouchView = findCachedView<ZoomableImageView>(R.id.iv_result)
        // Deferred to the view's message queue so the work runs on the UI thread after pending
        // view work.
        imageTouchView?.post {
            try {
                // Taps are ignored unless isProcessing() reports true.
                if (!isProcessing()) return@post

                // A mutable ARGB_8888 copy lets drawResults paint on it without changing the
                // bitmap held by CaptureState.
                val resource = CaptureState.getResultBitmap()?.copy(Bitmap.Config.ARGB_8888, true)

                if (resource?.isRecycled == true) return@post

                // Returns the existing mark under the tap, or null if there is none.
                val result = findResultAt(x, y)
                val radius = dotRadius

                if (result != null) {
                    // States 0 and 1 turn into 3 and 2 and lower the count, while 2 and 3 turn
                    // back into 1 and raise it; a mark in state 1 tapped twice goes 1→2→1 and the
                    // count goes n→n-1→n.
                    when (result.state) {
                        0 -> {
                            result.state = 3
                            result.setClickPosition(x, y)
                            if (markCount > 0) {
                                markCount--
                            }
                        }

                        1 -> {
                            result.state = 2
                            result.setClickPosition(x, y)
                            if (markCount > 0) {
                                markCount--
                            }
                        }

                        2 -> {
                            result.state = 1
                            result.setClickPosition(x, y)
                            markCount++
                        }

                        3 -> {
                            result.state = 1
                            result.setClickPosition(x, y)
                            markCount++
                        }
                    }
                } else {
                    // The new mark is a square with sides of twice the radius, centred on the tap;
                    // x=100, y=50 and radius 10 give RectF(90, 40, 110, 60).
                    val rectF = RectF(x - radius, y - radius, x + radius, y + radius)
                    val newResult = AiResult(rectF).apply {
                        state = 1
                        setClickPosition(x, y)
                    }
                    results.add(newResult)
                    markCount++
                }

                drawResults(resource, results, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                // The current drawable stays on screen as a placeholder until Glide has loaded the
                // repainted copy.
                Glide.with(this).load(resource).placeholder(imageTouchView.drawable).into(imageTouchView)
                updateMarkCount(markCount)
                // Kept so the save path in onTextClick writes out the image with its marks.
                lastBitmap = resource
            } catch (e: Exception) {
            }
        }
    }

    @SuppressLint("")
    fun updateMarkCount(count: Int) {
        // The count is written as plain digits in black, and the action label is reset each time.
        findCachedView<TextView>(R.id.tv_count)?.text = "$count"
        findCachedView<TextView>(R.id.tv_count)?.setTextColor(Color.BLACK)
        findCachedView<TextView>(R.id.tv_action)!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // Looks a view up once and keeps it by id.
    fun <T : View> findCachedView(id: Int): T? {
        // A miss is not cached, so a later call looks the id up again.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast is not checked here, so a wrong T only fails with ClassCastException where the
        // caller uses the value.
        @Suppress("UNCHECKED_CAST")
        return view as T?
    }
}
