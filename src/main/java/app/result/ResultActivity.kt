/*
 * Shows recognition results for a captured image, overriding the loading and data hooks of
 * CommonResultActivity. onCreate wires the record list, the preview image and the buttons.
 * onDataLoaded parses the JSON string into a model chosen by cameraConfig's result type, sorts it
 * by descending score, converts it to Common rows and hands them to the lazily built
 * WineRecordAdapter. The retry label acts as a switch between reloading and saving the captured
 * bitmap, and retryCount caps reloads for the life of the activity. Leaving through the preview
 * button or back picks the next screen from AdHub's login state.
 */
package app.result

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.module.codec.StringDecoder
import com.app.core.ui.ToastHelper as CacheStore
import app.net.http.JsonUtils
import app.wine.search.ui.WineRecordAdapter
import stepcount.home.ui.PrefsHelper
import ads.core.model.DeviceInfoCollector
import app.core.activity.observe.ObservableState
import ads.core.events.AdEventSink
import ads.core.registry.AdHub
import com.weldeza.bridge.home.ResultType
import com.weldeza.stepcount.common_ui.widget.dialog.LoadingDialog
import com.weldeza.stepcount.home.CommonResultActivity
import com.weldeza.stepcount.home.R
import com.weldeza.stepcount.home.data.Common
import com.weldeza.stepcount.home.data.ImageResult
import com.weldeza.stepcount.home.data.Multi
import com.weldeza.stepcount.home.data.MultiResult
import com.weldeza.stepcount.home.data.WineResult
import java.util.Collections
import java.util.Comparator

class ResultActivity : CommonResultActivity() {
    companion object {
        init {
            // Runs once, when the class is first initialised; the decoded value is discarded.
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * Counts reloads started from the retry button and is never reset here, so the cap applies for
     * the whole life of the activity.
     */
    private var retryCount = 0
    private var loadingDialog: LoadingDialog? = null

    // Lazy adapter for records
    val adapter by lazy {
        // Built on first access, which is in onCreate. The activity context is ready by then. A
        // stored preference equal to 1 turns on the adapter's premium flag; any other value leaves
        // it off.
        val isPremium = PrefsHelper.get(
            this,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) == 1
        WineRecordAdapter(isPremium)
    }

    override fun layoutId(): Int = R.layout.activity_result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rv = findViewById<RecyclerView>(R.id.ryRecords)
        rv?.layoutManager = LinearLayoutManager(this)
        rv?.adapter = adapter

        findViewById<TextView>(R.id.tvTitle).text = cameraConfig?.title
        findViewById<ImageView>(R.id.imageView)?.setImageBitmap(DeviceInfoCollector.capturedImage)
        findViewById<ImageView>(R.id.ivPreview)?.setOnClickListener{ openNextPage(it) }
        findViewById<LinearLayout>(R.id.close)?.setOnClickListener{ onCloseClick(it) }
        findViewById<TextView>(R.id.tvRetry).setOnClickListener{ onRetryClick(it) }

    }

    override fun showLoading() {
        super.showLoading()
        // Skipping the dialog while the activity is closing keeps it from being shown on a window
        // that is going away.
        if (isFinishing || isDestroyed) return
        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
    }

    override fun hideLoading() {
        super.hideLoading()
        // If the activity is already closing, the dialog stays referenced here and onDestroy
        // dismisses it instead.
        if (isFinishing || isDestroyed) return
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here means a dialog still open at teardown does not outlive the activity's
        // window.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun onRetryClick(v: View) {
        // The label's current text picks the mode. If it matches the decoded string, the captured
        // bitmap is saved, or nothing happens when there is none. Otherwise the data is reloaded.
        if (findViewById<TextView>(R.id.tvRetry).text.toString() == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val bitmap = DeviceInfoCollector.capturedImage ?: return
            saveBitmap(bitmap)
        } else {
            // retryCount starts at 0. The first three clicks raise it to 1, 2 and 3 and reload.
            // The fourth click sees 3 > 2 and only shows a message.
            if (retryCount > 2) {
                CacheStore.show(this, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return
            }
            retryCount++
            super.loadData()
        }
    }
    private fun onCloseClick(v: View) {
        finish()
    }
    override fun onDataLoaded(result: String?) {
        super.onDataLoaded(result)
        if (isFinishing || isDestroyed) return
        // A null or empty response hides the retry button and the list, shows the empty view, and
        // changes the retry label so later clicks take the other branch in onRetryClick.
        if (result.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvRetry)?.visibility = View.GONE
            findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.ryRecords).visibility = View.GONE
            findViewById<TextView>(R.id.tvRetry).text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.ryRecords).visibility = View.VISIBLE

        // A parse failure or any other throwable is swallowed. The empty view then stays hidden
        // and the list stays visible with whatever it held before.
        try {
            when (cameraConfig?.resultPage?.type) {
                ResultType.TYPE_COMMON -> {
                    val data = JsonUtils.fromJson(result, ImageResult::class.java)
                    // A response that parses but holds no entries shows the empty view and changes
                    // the label, but leaves the retry button's visibility as it was.
                    if (data.result.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.ryRecords).visibility = View.GONE
                        findViewById<TextView>(R.id.tvRetry).text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        data.sortByScore()
                        adapter.setNewInstance(data.result.toMutableList())
                    }
                }
                ResultType.TYPE_MULTIPLE_BODY,
                ResultType.TYPE_CAR,
                ResultType.TYPE_FRUIT,
                ResultType.TYPE_VEGETABLES,
                ResultType.TYPE_ANIMAL,
                ResultType.TYPE_PLANT -> {
                    val data = JsonUtils.fromJson(result, MultiResult::class.java)
                    if (data.result.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.ryRecords).visibility = View.GONE
                        findViewById<TextView>(R.id.tvRetry).text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        data.sortMultiByScore()
                        // Each entry's score becomes the row's score and its name becomes the
                        // keyword.
                        val transformed = data.result.map { Common(it.score, keyword = it.name) }.toMutableList()
                        adapter.setNewInstance(transformed)
                    }
                }
                ResultType.TYPE_LOGO,
                ResultType.TYPE_FOOD -> {
                    val data = JsonUtils.fromJson(result, MultiResult::class.java)
                    if (data.result.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.ryRecords).visibility = View.GONE
                        findViewById<TextView>(R.id.tvRetry).text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        data.sortMultiByScore()
                        // These types put each entry's probability into the row's score slot. The
                        // list order still comes from sortMultiByScore, which compares score.
                        val transformed = data.result.map { Common(it.probability, keyword = it.name) }.toMutableList()
                        adapter.setNewInstance(transformed)
                    }
                }
                ResultType.TYPE_RED_WINE -> {
                    val data = JsonUtils.fromJson(result, WineResult::class.java)
                    val wine = data.result
                    if (wine == null) {
                        findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.ryRecords).visibility = View.GONE
                        findViewById<TextView>(R.id.tvRetry).text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        // A wine result has at most one match, so it becomes a single row with the
                        // fixed score 0.8 and the Chinese wine name as keyword.
                        val single = Common(score = 0.8f, keyword = wine.wineNameCn)
                        adapter.setNewInstance(mutableListOf(single))
                    }
                }
                else -> {
                }
            }
        } catch (_: Throwable) {
            // errors are ignored
        }
    }

    /**
     * Orders rows from the highest score to the lowest. For example, with scores 0.9 and 0.4, 0.9
     * − 0.4 = 0.5 > 0 returns −1, so 0.9 comes first. If either side is null, or the difference is
     * zero or NaN, the pair counts as equal.
     */
    class CommonScoreComparator : Comparator<Common?> {
        override fun compare(o1: Common?, o2: Common?): Int {
            if (o1 != null && o2 != null) {
                val subtract = o1.score.minus(o2.score)
                return when {
                    subtract > 0 -> -1
                    subtract < 0 -> 1
                    else -> 0
                }
            }
            return 0
        }
    }
    fun ImageResult.sortByScore() {
        // Sorts the list held in result in place. It is called only after an emptiness check.
        Collections.sort(result, CommonScoreComparator())
    }


    // --- 点击预览按钮 ---
    private fun openNextPage(view: View) {
        // If login has succeeded, the destination class comes from AdEventSink. Otherwise the
        // destination is HomeActivity. The activity is not finished here.
        val isReady = AdHub.INSTANCE.get(ObservableState::class.java).isLoginSucceeded()

        val intent = if (isReady) {
            Intent(this, AdHub.INSTANCE.get(AdEventSink::class.java).getTargetClass())
        } else {
            Intent(this, HomeActivity::class.java)
        }
        startActivity(intent)
    }


    override fun onBackPressed() {
        // super runs first, then the same destination rule as openNextPage picks the next screen.
        // The explicit finish() ensures the activity closes even if super did not close it.
        super.onBackPressed()
        val isReady = AdHub.INSTANCE.get(ObservableState::class.java).isLoginSucceeded()
        val intent = if (isReady) {
            Intent(this, AdHub.INSTANCE.get(AdEventSink::class.java).getTargetClass())
        } else {
            Intent(this, HomeActivity::class.java)
        }
        startActivity(intent)
        finish()
    }
    /**
     * Same descending-by-score rule as CommonScoreComparator, applied to Multi entries.
     */
    class MultiScoreComparator : Comparator<Multi?> {
        override fun compare(o1: Multi?, o2: Multi?): Int {
            if (o1 != null && o2 != null) {
                val subtract = o1.score.minus(o2.score)
                return when {
                    subtract > 0 -> -1
                    subtract < 0 -> 1
                    else -> 0
                }
            }
            return 0
        }
    }

    fun MultiResult.sortMultiByScore() {
        // Sorts result in place by score, highest first. Both multi-result branches call it before
        // mapping to rows.
        Collections.sort(result, MultiScoreComparator())
    }
}
