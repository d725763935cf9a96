/*
 * Base screen that shows analysis results for a captured photo, either detected on the device or
 * fetched from a remote service. onCreate sets the subclass layout and runs initData. initData
 * re-encodes the captured bitmap into CaptureState, reads the CameraConfig and a text extra from
 * the intent, and records the page visit. For special result types, BitmapProcessor reports boxes
 * through a callback; they are sorted, stored in results and drawn onto a copy of the result
 * bitmap. Other types go through loadData, which runs a request and then OCR on the IO dispatcher.
 * Subclasses react through the open hooks such as onDataLoaded, onBitmapReady and onFinished.
 */
package com.weldeza.stepcount.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.weldeza.bridge.home.CameraConfig
import com.weldeza.bridge.home.ResultType
import com.weldeza.stepcount.home.data.AiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.common.base.PrefsStore
import lib.common.base.api.ImageInsertService
import lib.common.base.service.ServiceLocator
import lib.common.base.state.ActionConstants
import ads.core.model.CaptureState
import app.net.callback.AiResultCallback
import app.paste.cache.BitmapProcessor
import lib.common.core.ai.image.util.CacheStore
import ads.core.model.ResultLabels
import app.net.http.AiRequest
import lib.common.core.ai.ocr.OcrApi
import com.app.core.ui.ToastHelper as ToastUtils
import lib.common.core.ext.saveToGallery
import app.main.module.codec.StringDecoder
import ads.core.framework.ui.common.AdEventRecorder
import lib.permission.base.OnPermissionCallback as Initializable
import lib.permission.base.PackageHelper
import ads.core.registry.ServiceRegistry
import apk.channel.reader.AppContext
import java.io.ByteArrayOutputStream
import kotlin.math.min

/**
 * Subclasses supply the layout and override the open hooks, which run on the main thread from the
 * lifecycle coroutines below.
 */
abstract class CommonResultActivity : AdEventRecorder() {
    /**
     * Created in initData before any processing starts, so it is null only before onCreate has
     * run.
     */
    var processor: BitmapProcessor? = null
        private set
    /**
     * Radius of the dots drawn for results in states other than 0 and 3. It starts at
     * Float.MAX_VALUE so the first updateDotRadius call takes any real side length.
     */
    var dotRadius = Float.MAX_VALUE
        private set
    /**
     * Holds the sorted list from the last successful on-device callback; findResultAt searches it
     * and drawResults numbers it in this order.
     */
    val results: ArrayList<AiResult> = ArrayList()
    private var isProcessing = false
    /**
     * Read from the intent in initData; it is null when the extra is missing or is not a
     * CameraConfig, and every use goes through safe calls.
     */
    var cameraConfig: CameraConfig? = null
        private set
    private var extraText: String? = null

    abstract fun layoutId(): Int
    protected open fun onPrepare() {}

    /**
     * Records an action tagged with extraText and a label mapped from the result type. It does
     * nothing once the activity is finishing or destroyed.
     */
    protected open fun saveLog(bitmap: Bitmap?, results: Int) {
        if (isFinishing || isDestroyed) {
            return
        }
        PrefsStore.record(
            action = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            category = extraText,
            label = cameraConfig?.resultPage?.type?.let(ActionConstants::actionFor),
            createdAt = System.currentTimeMillis()
        )
    }

    protected open fun onBitmapReady(bitmap: Bitmap) {}

    /**
     * Takes the lowest of the current radius and each result's shorter side, scales it by 0.3 and
     * clamps it to at least 6. For example, boxes of 50x80 and 100x120 give min 50, so the radius
     * is 15; a 10x40 box gives 3, which is raised to 6.
     */
    private fun updateDotRadius(results: ArrayList<AiResult>) {
        if (results.size != 0) {
            for (result in results) {
                val min = min(result.rect.width(), result.rect.height())
                this.dotRadius = min(this.dotRadius, min)
            }
            this.dotRadius *= 0.3f
            if (this.dotRadius < 6.0f) {
                this.dotRadius = 6.0f
            }
        } else {
            this.dotRadius = 6.0f
        }
    }

    /**
     * Returns the first result whose area contains the point, so where areas overlap the
     * lower-numbered result wins.
     */
    protected fun findResultAt(x: Float, y: Float): AiResult? {
        if (results.size > 0) {
            for (result in results) {
                if (result.isInArea(x, y)) {
                    return result
                }
            }
        }
        return null
    }
    /**
     * Locks on the activity instance, so concurrent calls draw one after another. The bitmap must
     * be mutable for Canvas.
     */
    @Synchronized
    protected fun drawResults(
        bitmap: Bitmap?,
        results: ArrayList<AiResult>,
        color: String,
        circle: Int
    ) {
        // Returning here also keeps the text-size average below from dividing by zero.
        if (bitmap == null || results.size == 0) return
        val canvas = Canvas(bitmap)
        val paintStyle = Paint()
        paintStyle.isAntiAlias = true
        paintStyle.style = Paint.Style.FILL_AND_STROKE
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The same
        // RGB is used at full opacity for outlines and at alpha 0x64 (100 of 255) for fills.
        val parseColor = Color.parseColor(color)
        val alpha = Color.argb(0xff, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor))
        val alpha2 = Color.argb(0x64, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor))
        // Text size is the average of half of each box's shorter side; boxes of 40x20 and 60x80
        // give (10 + 30) / 2 = 20.
        var f = 0.0f
        for (result in results) {
            f += Math.min(result.rect.width(), result.rect.height()) * 0.5f
        }
        val textSize = f / results.size.toFloat()
        // The index i is 1-based and serves as the label, so the numbers follow list order.
        for (i in 1..results.size) {
            val rect: RectF = results.get(i - 1).rect
            // State 0 draws a translucent fill and a 2px opaque outline: an oval when circle is 0,
            // a rectangle otherwise. The number is then drawn in white (-1) on top.
            if (results.get(i - 1).state == 0) {
                paintStyle.style = Paint.Style.FILL
                paintStyle.color = alpha2
                if (circle == 0) {
                    canvas.drawOval(rect, paintStyle)
                } else {
                    canvas.drawRect(rect, paintStyle)
                }
                paintStyle.style = Paint.Style.STROKE
                paintStyle.strokeWidth = 2.0f
                paintStyle.color = alpha
                if (circle == 0) {
                    canvas.drawOval(rect, paintStyle)
                } else {
                    canvas.drawRect(rect, paintStyle)
                }
                paintStyle.textSize = textSize
                paintStyle.style = Paint.Style.FILL
                paintStyle.color = -1
                // The text is centred horizontally from its measured width. The baseline sits at
                // top + (height - descent - ascent) / 2; ascent is negative, so a 100px-high box
                // with ascent -30 and descent 8 gets a baseline 61px below top.
                canvas.drawText(
                    i.toString() + "",
                    ((rect.width() - paintStyle.measureText(i.toString() + "")) / 2.0f) + rect.left,
                    (((rect.height() - paintStyle.descent()) - paintStyle.ascent()) / 2.0f) + rect.top,
                    paintStyle
                )
            } else {
                // State 3 draws the shape with color 0, which is fully transparent, and draws
                // empty text.
                if (results.get(i - 1).state == 3) {
                    paintStyle.style = Paint.Style.FILL
                    paintStyle.color = 0
                    if (circle == 0) {
                        canvas.drawOval(rect, paintStyle)
                    } else {
                        canvas.drawRect(rect, paintStyle)
                    }
                    paintStyle.style = Paint.Style.STROKE
                    paintStyle.strokeWidth = 2.0f
                    paintStyle.color = 0
                    if (circle == 0) {
                        canvas.drawOval(rect, paintStyle)
                    } else {
                        canvas.drawRect(rect, paintStyle)
                    }
                    paintStyle.textSize = textSize
                    paintStyle.style = Paint.Style.FILL
                    paintStyle.color = -1
                    canvas.drawText(
                        "",
                        ((rect.width() - paintStyle.measureText(i.toString() + "")) / 2.0f) + rect.left,
                        (((rect.height() - paintStyle.descent()) - paintStyle.ascent()) / 2.0f) + rect.top,
                        paintStyle
                    )
                } else {
                    // Any other state draws a dot of dotRadius at the result's down point: red for
                    // state 1, transparent otherwise.
                    val paint2 = Paint()
                    paint2.style = Paint.Style.FILL
                    paint2.color = if (results.get(i - 1).state == 1) {
                        Color.RED
                    } else {
                        0
                    }
                    canvas.drawCircle(
                        results.get(i - 1).downX,
                        results.get(i - 1).downY,
                        this.dotRadius,
                        paint2
                    )
                }
            }
        }
    }
    /**
     * Takes the same finishing and destroyed guard and makes the same record as saveLog; it is
     * called after OCR in loadData.
     */
    protected open fun logResult(text: String?) {
        if (!isFinishing &&!isDestroyed) {
            PrefsStore.record(
                action = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                category = extraText,
                label = cameraConfig?.resultPage?.type?.let(ActionConstants::actionFor),
                createdAt = System.currentTimeMillis()
            )
        }
    }

    protected fun setProcessing(processing: Boolean) {
        isProcessing = processing
    }

    fun isProcessing(): Boolean {
        return isProcessing
    }


    /**
     * When a subclass returns true, loadData leaves onFinished uncalled.
     */
    protected open fun keepOpen(): Boolean { return false}

    /**
     * The flower and translate types call the four-argument recognize with an extra decoded value.
     * Every other type uses the three-argument form. All of them pass the last stored response and
     * the encoded capture text.
     */
    private fun runOcr(): String? {
        val type = cameraConfig?.resultPage?.type
        if (type == ResultType.TYPE_FLOWER) {
            return OcrApi.recognize(
                AiRequest.INSTANCE.getLastResponse(),
                CaptureState.getText(),
                resultUrl(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        if (type != ResultType.TYPE_TRANSLATE) {
            return OcrApi.recognize(AiRequest.INSTANCE.getLastResponse(), CaptureState.getText(), resultUrl())
        }
        return OcrApi.recognize(
            AiRequest.INSTANCE.getLastResponse(),
            CaptureState.getText(),
            resultUrl(),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    protected open fun onFinished() { }

    /**
     * Falls back to an empty string when the config, its result page or its url is null.
     */
    private fun resultUrl(): kotlin.String {
        return cameraConfig?.resultPage?.url ?: ""
    }

    /**
     * Requests the permissions from ServiceRegistry.Group. Only when they are granted and the
     * bitmap is non-null does it save to the gallery under a name of the current millis plus a
     * random double below 100. The saved path is then passed to ImageInsertService. runCatching
     * swallows any failure during save or insert; a denial shows a toast.
     */
    fun saveBitmap(bitmap: Bitmap?) {
        val helper = PackageHelper.get(this)
        helper.permission(ServiceRegistry.Group.permissions)
        helper.request(object : Initializable {
            override fun onGranted(permissions: MutableList<kotlin.String?>?, forever: kotlin.Boolean) {
                if (bitmap != null) {
                    runCatching {
                        val name = "${System.currentTimeMillis()}_${(Math.random() * 100).toDouble()}"
                        val path = bitmap.saveToGallery(AppContext.getContext(), name).toString()
                        ServiceLocator.get(ImageInsertService::class.java).insert(AppContext.getContext(), path)
                    }
                }
            }

            override fun onDenied(permissions: MutableList<kotlin.String?>?, forever: kotlin.Boolean) {
                ToastUtils.show(
                    this@CommonResultActivity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initData, so onPrepare and later hooks can reach the views.
        setContentView(layoutId());
        initData()
    }

    protected fun initData() {
        onPrepare()
        // Must exist before the coroutine below calls process on it.
        processor = BitmapProcessor()

        // Compresses the captured bitmap to JPEG at quality 100 and stores the CacheStore encoding
        // as the capture text. runOcr later reads that text.
        CaptureState.getBitmap()?.let {
            val stream = ByteArrayOutputStream()
            it.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val text = CacheStore.encode(stream.toByteArray())
            CaptureState.setBitmap(it)
            CaptureState.setText(text)
        }

        cameraConfig = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? CameraConfig
        extraText = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())

        PrefsStore.recordPage(
            action = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            category = extraText,
            label = cameraConfig?.resultPage?.type?.let(ActionConstants::actionFor),
            createdAt = System.currentTimeMillis()
        )

        // The coroutine is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            // Some result types are detected on the device, the others go through the remote OCR
            if (ResultLabels.isSpecialType(cameraConfig?.resultPage?.type)) {
                // With no result bitmap the coroutine ends without calling onFinished or changing
                // the processing flag.
                if (CaptureState.getResultBitmap() == null) {
                    return@launch
                }
                runCatching {
                    val bitmap = CaptureState.getResultBitmap()
                    processor?.process(
                        bitmap,
                        ResultLabels.labelFor(cameraConfig?.resultPage?.type),
                        object : AiResultCallback {
                            override fun onStart() {}

                            override fun onResult(list: ArrayList<AiResult>?) {
                                // A null list counts as failure: it shows a toast, clears
                                // processing, calls onFinished and hands the original captured
                                // bitmap to onBitmapReady.
                                if (list == null) {
                                    ToastUtils.show(
                                        AppContext.getContext(),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    setProcessing(false)
                                    onFinished()
                                    CaptureState.getBitmap()?.let { onBitmapReady(it) }
                                    return
                                }
                                setProcessing(true)
                                // A mutable ARGB_8888 copy is drawn on, so the stored result
                                // bitmap stays unmarked.
                                val resultBitmap = CaptureState.getResultBitmap()?.copy(Bitmap.Config.ARGB_8888, true)
                                // Number the results from top to bottom
                                list.sortWith(Comparator { first, second -> (first.rect.top - second.rect.top).toInt() })
                                results.clear()
                                results.addAll(list)
                                // The radius has to be updated before drawResults, which reads it
                                // for the dot cases.
                                updateDotRadius(list)
                                drawResults(
                                    resultBitmap,
                                    list,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    0
                                )
                                saveLog(resultBitmap, list.size)
                                onFinished()
                            }
                        }
                    )
                }.onFailure {
                    // Covers exceptions thrown while process is being called, resetting the flag
                    // after onFinished.
                    onFinished()
                    setProcessing(false)
                }
                return@launch
            }
            loadData()
        }
    }

    open fun showLoading() {}

    open fun hideLoading() {}

    open fun onDataLoaded(text: String?) {}

    // Asks the server for the result of the handed photo, with the loading dialog up meanwhile.
    open fun loadData() {
        showLoading()
        lifecycleScope.launch {
            // The request runs off the main thread. Only a non-empty response replaces the stored
            // one, so runOcr then uses whichever response was stored last.
            val text = withContext(Dispatchers.IO) {
                AiRequest.INSTANCE.request(AiRequest.FALLBACK, AiRequest.method)
            }
            if (!text.isNullOrEmpty()) {
                AiRequest.INSTANCE.setLastResponse(text)
            }
            val ocr = withContext(Dispatchers.IO) {
                runOcr()
            }
            // Loading is hidden before the hooks run, and onFinished comes last unless keepOpen
            // says otherwise.
            hideLoading()
            onDataLoaded(ocr)
            logResult(ocr)
            if (!keepOpen()) {
                onFinished()
            }
        }
    }
}
