/*
 * Shows a captured image, takes text-recognition results that arrive in onDataLoaded, and
 * translates that text with a signed JSON POST over OkHttp, showing the reply as HTML.
 * onDataLoaded stores the joined recognized text and a detected language name, fills both language
 * labels, then calls sendTranslateRequest. The two language pickers and the translate button call
 * it again after a change. sendTranslateRequest reads the source and target labels, maps them to
 * codes with languageCode, and either posts the request or, when the source label disagrees with
 * the detected language, shows a coloured mismatch message. OkHttp callbacks run off the main
 * thread and switch back with runOnUiThread before touching any view.
 */
package app.result

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.weldeza.bridge.paster.PasteManager
import com.weldeza.stepcount.common_ui.widget.dialog.LoadingDialog
import com.weldeza.stepcount.home.CommonResultActivity
import com.weldeza.stepcount.home.R
import com.weldeza.stepcount.home.data.ResultError
import com.weldeza.stepcount.home.data.TranslateParam
import com.weldeza.stepcount.home.data.TranslateResult
import com.weldeza.stepcount.home.data.TranslateResultCode
import com.weldeza.stepcount.home.data.TranslateResultSuccess
import com.weldeza.stepcount.home.data.WordResultEntity
import ads.core.registry.ServiceRegistry.INSTANCE as ActivityWrapper
import app.main.module.codec.StringDecoder
import apk.channel.reader.AppContext as ContextHolder
import core.crypto.cipher.ConfigHook
import ads.core.events.AdEventSink
import app.core.activity.observe.ObservableState
import com.app.core.ui.ToastHelper as AdResult
import kotlin.text.Regex
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import ads.core.registry.AdHub
import ads.core.model.DeviceInfoCollector
import app.wine.search.ui.SearchKeywordAdapter as LanguageAdapter
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Lifecycle, loading, saving and data loading come from CommonResultActivity. This class overrides
 * onDataLoaded, showLoading, hideLoading and keepOpen, and adds the translation round trip.
 */
class TranslateActivity : CommonResultActivity() {

    /**
     * Display names offered by the source picker. onCreate fills it with four entries, and they
     * are matched against the sourceLanguageText label by text equality.
     */
    private lateinit var sourceLanguages: MutableList<String>
    /**
     * Display names offered by the target picker. onCreate fills it with fifteen entries, the same
     * number of branches that languageCode maps to codes.
     */
    private lateinit var targetLanguages: MutableList<String>
    /**
     * Created lazily by getHttpClient on the first request and reused for every later request.
     */
    private var okHttpClient: OkHttpClient? = null
    /**
     * Assigned only inside the two picker click handlers. onSourceInputClick and
     * onTargetInputClick call filter on it, so a picker must have been opened before either filter
     * button is used.
     */
    private lateinit var adapter: LanguageAdapter
    /**
     * Points at whichever list the most recent picker click bound: languageList for the source
     * picker, id2131297625 for the target picker.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds the dialog most recently opened by showLoading. It is cleared by hideLoading and
     * onDestroy.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Counts translations started from onDataLoaded. It stays 0 during the first automatic call,
     * so that call opens no LoadingDialog. Later calls from onDataLoaded, the pickers or the
     * button open one.
     */
    private var requestCount = 0
    /**
     * Becomes true once a recognition response has parsed. keepOpen reports it to the base class.
     */
    private var resultReady: Boolean = false
    /**
     * Retries made from the translate button while it does not show the result label. A fourth try
     * is refused, as traced in onCaptureClick.
     */
    private var captureCount = 0
    /**
     * Shared by both pickers. If the current label is not found in the list, the index left by the
     * previous search is passed to the adapter unchanged.
     */
    private var selectedIndex = 0

    /**
     * One request object reused for every call. sendTranslateRequest overwrites all five of its
     * fields before serialising it.
     */
    private val translateParam = TranslateParam()

    /**
     * Recognized words joined by onDataLoaded. An empty value means recognition has not produced
     * text yet, which stops re-translation in the pickers and makes the button reload data
     * instead.
     */
    private var recognizedText = ""
    /**
     * Language name chosen from the recognition response. An empty value skips the source check in
     * sendTranslateRequest, so the request is always sent.
     */
    private var detectedLanguageName = ""

    override fun layoutId(): Int {
        return R.layout.activity_translate;
    }
    /**
     * A successful login result from the ObservableState looked up through ActivityWrapper routes
     * to the targetClass of the registered AdEventSink. Otherwise it routes to HomeActivity. This
     * activity stays open.
     */
    private fun onHistoryClick(view: View) {
        if (ActivityWrapper.get(ObservableState::class.java).isLoginSucceeded()) {
            startActivity(Intent(this, ActivityWrapper.get(AdEventSink::class.java).targetClass))
        } else startActivity(Intent(this, HomeActivity::class.java))
    }

    /**
     * The button label chooses the action. After a result it shows the id2131820693 string and the
     * click saves the captured bitmap. Before that, each click is a retry. With captureCount at 0,
     * 1 and 2 the check fails and the count rises to 1, 2 and 3. A fourth click sees 3 > 2, shows
     * a message through AdResult and returns.
     */
    private fun onCaptureClick(view: View) {
        val button = findViewById<TextView>(R.id.translateButton)
        if (TextUtils.equals(button?.text, resources.getString(R.string.id2131820693))) {
            // A null capture makes the save a no-op.
            val bitmap = DeviceInfoCollector.capturedImage
            if (bitmap != null) saveBitmap(bitmap)
        } else {
            if (captureCount > 2) {
                val parentLayout = StringDecoder.decode(byteArrayOf(), byteArrayOf());
                AdResult.show(this, parentLayout); return
            }
            captureCount += 1;
            // Without recognized text the base class loads recognition data again. With text, only
            // the translation is repeated.
            if (TextUtils.equals(recognizedText, "")) super.loadData()
            else sendTranslateRequest()
        }
    }

    /**
     * Preselects the entry whose name equals the current target label, then opens or closes the
     * picker. Choosing an entry writes it into the id2131297954 field and the label, hides the
     * picker and re-translates when text exists.
     */
    private fun onTargetLanguageClick(view: View) {
        for (index in 0 until targetLanguages.size) {
            val language = targetLanguages[index]
            val targetText = findViewById<TextView>(R.id.targetLanguageText)
            if (TextUtils.equals(language, targetText?.text)) {
                selectedIndex = index;
                break
            }
        }
        recyclerView = findViewById(R.id.id2131297625)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = LanguageAdapter(targetLanguages, selectedIndex) { s ->
            val targetText = findViewById<EditText>(R.id.id2131297954);
            // The field is filled first and then copied into the label. sendTranslateRequest reads
            // the label, so the label is what picks the language.
            targetText?.setText(Editable.Factory.getInstance().newEditable(s))
            val textView = findViewById<TextView>(R.id.targetLanguageText);
            if (textView != null) {
                val editText = findViewById<EditText>(R.id.id2131297954)
                textView.text = editText?.text
            }
            // sendTranslateRequest recomputes targetLanguage from the label before serialising, so
            // this value is replaced whenever a request is sent.
            translateParam.targetLanguage = languageCode(s);
            val clayout = findViewById<ConstraintLayout>(R.id.sourcePickerLayout)
            clayout?.visibility = View.GONE
            val mtview = findViewById<TextView>(R.id.targetLanguageText)
            mtview?.setTextColor(ContextCompat.getColor(this, R.color.id2131099820))
            if (!TextUtils.equals(recognizedText, "")) sendTranslateRequest()
        }
        recyclerView.adapter = adapter;
        // Toggle. If sourcePickerLayout is GONE it is shown, targetPickerLayout is hidden and the
        // target label turns blue. Otherwise sourcePickerLayout is hidden and the target label
        // gets the normal colour.
        val cview = findViewById<ConstraintLayout>(R.id.sourcePickerLayout)
        val needShow = cview != null && cview.visibility == View.GONE
        if (needShow) {
            val cview1 = findViewById<ConstraintLayout>(R.id.sourcePickerLayout)
            cview1?.visibility = View.VISIBLE
            val tpicker = findViewById<ConstraintLayout>(R.id.targetPickerLayout)
            tpicker?.visibility = View.GONE
            val ttargetText = findViewById<TextView>(R.id.targetLanguageText)
            ttargetText?.setTextColor(Color.BLUE)
            // A missing source label ends the method before its colour is reset. The picker
            // visibility has already changed by then.
            val stargetText = findViewById<TextView>(R.id.sourceLanguageText) ?: return;
            stargetText.setTextColor(ContextCompat.getColor(this, R.color.id2131099820))
        } else {
            val picker = findViewById<ConstraintLayout>(R.id.sourcePickerLayout)
            picker?.visibility = View.GONE
            val sview = findViewById<TextView>(R.id.targetLanguageText) ?: return
            sview.setTextColor(ContextCompat.getColor(this, R.color.id2131099820))
        }
    }

    /**
     * Mirrors onTargetLanguageClick for the source side. It searches sourceLanguages, binds the
     * languageList view, and toggles targetPickerLayout.
     */
    private fun onSourceLanguageClick(view: View) {
        for (i in 0 until sourceLanguages.size) {
            val text = sourceLanguages[i]
            val stext = findViewById<TextView>(R.id.sourceLanguageText)
            if (TextUtils.equals(text, stext?.text)) {
                this.selectedIndex = i
                break
            }
        }
        this.recyclerView = findViewById(R.id.languageList)
        this.recyclerView.layoutManager = LinearLayoutManager(this)
        val theAdapter = LanguageAdapter(this.sourceLanguages, this.selectedIndex) { str ->
            val source = findViewById<EditText>(R.id.id2131297955)
            source?.setText(Editable.Factory.getInstance().newEditable(str))
            val targetLanguage = findViewById<TextView>(R.id.sourceLanguageText)
            if (targetLanguage != null) {
                val edit = findViewById<EditText>(R.id.id2131297955)
                targetLanguage.text = edit?.text
            }
            // Also replaced from the label at the next sendTranslateRequest.
            translateParam.sourceLanguage = languageCode(str)
            val layout = findViewById<ConstraintLayout>(R.id.targetPickerLayout);
            layout?.visibility = View.GONE;
            val tlanguage = findViewById<TextView>(R.id.sourceLanguageText);
            tlanguage?.setTextColor(ContextCompat.getColor(this, R.color.id2131099820));
            // Re-translates only when recognition has produced text. Otherwise the choice is just
            // kept in the label.
            val result = !TextUtils.equals(recognizedText, "");
            if (result) sendTranslateRequest()
        }
        adapter = theAdapter
        recyclerView.adapter = theAdapter
        var checkCondition = false
        val lview = findViewById<ConstraintLayout>(R.id.targetPickerLayout)
        // Visibility 8 is View.GONE, so the picker counts as closed and the first branch opens it.
        if (lview != null) if (lview.visibility == 8) checkCondition = true
        if (checkCondition) {
            val pNumber = findViewById<ConstraintLayout>(R.id.targetPickerLayout)
            if (pNumber != null) pNumber.setVisibility(View.VISIBLE)
            val lhview = findViewById<ConstraintLayout>(R.id.sourcePickerLayout)
            if (lhview != null) lhview.setVisibility(View.GONE)
            val hviewText = findViewById<TextView>(R.id.sourceLanguageText)
            if (hviewText != null) hviewText.setTextColor(Color.BLUE)
            val fview = findViewById<TextView>(R.id.targetLanguageText) ?: return
            fview.setTextColor(ContextCompat.getColor(this, R.color.id2131099820))
        } else {
            val ffview = findViewById<ConstraintLayout>(R.id.targetPickerLayout)
            ffview?.setVisibility(View.GONE);
            val fiview = findViewById<TextView>(R.id.sourceLanguageText);
            if (fiview != null) fiview.setTextColor(ContextCompat.getColor(this, R.color.id2131099820))
        }
    }

    private fun onTargetInputClick(view: View) {
        val editText = findViewById<EditText>(R.id.id2131297954);
        // Filters the current adapter by the trimmed text of the id2131297954 field. A null view
        // yields "null" from toString, and that string is then used as the filter.
        adapter.filter(editText?.text.toString().trim())
    }
    private fun onCloseClick(view: View) {
        finish()
    }
    private fun onSourceInputClick(view: View) {
        val editText = findViewById<EditText>(R.id.id2131297955);
        // Same as onTargetInputClick, but reads the id2131297955 field.
        adapter.filter(editText?.text.toString().trim())
    }
    /**
     * Runs the default back handling, then starts the same destination as onHistoryClick and
     * finishes this activity explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (ActivityWrapper.get(ObservableState::class.java).isLoginSucceeded()) startActivity(
            Intent(
                this, ActivityWrapper.get(
                    AdEventSink::class.java
                ).targetClass
            )
        )
        else startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any dialog still open so it does not outlive the window.
        loadingDialog?.dismiss();
        loadingDialog = null
    }

    /**
     * Opens a new LoadingDialog only while the activity is alive, on top of whatever the base
     * class shows.
     */
    override fun showLoading() {
        super.showLoading()
        if (!this.isFinishing && !this.isDestroyed()) {
            val loadingDialog = LoadingDialog(this);
            this.loadingDialog = loadingDialog;
            loadingDialog.show();
        }
    }

    /**
     * Shows the server message in sourceErrorView, hides the result and ends loading. The button
     * label is set twice, and the second write wins. Example: code -1 gives string_error, and any
     * other code gives the id2131820693 label.
     */
    fun showResult(result: TranslateResult) {
        findViewById<TextView>(R.id.sourceErrorView)?.visibility = View.VISIBLE;
        findViewById<TextView>(R.id.sourceErrorView)?.text = result.msg
        findViewById<TextView>(R.id.resultTextView)?.visibility = View.GONE;
        findViewById<TextView>(R.id.translateButton)?.text = resources.getString(R.string.id2131820693);
        hideLoading();
        val id = if (result.code != -1) R.string.id2131820693
        else R.string.string_error
        findViewById<TextView>(R.id.translateButton)?.text = resources.getString(id);
    }

    /**
     * Handles the recognition response. Null or empty text shows the error view and the
     * string_error label. Parse failures inside runCatching are swallowed and leave the views as
     * the block last set them.
     */
    override fun onDataLoaded(responseText: String?) {
        super.onDataLoaded(responseText);
        if (isFinishing || isDestroyed()) return
        if (responseText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.sourceErrorView)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.resultTextView)?.visibility = View.GONE;
            findViewById<TextView>(R.id.translateButton)?.text =
                resources.getString(R.string.string_error); return
        }
        kotlin.runCatching {
            findViewById<TextView>(R.id.sourceErrorView)?.visibility = View.GONE;
            findViewById<TextView>(R.id.resultTextView)?.visibility = View.VISIBLE;
            findViewById<TextView>(R.id.translateButton)?.text =
                resources.getString(R.string.id2131820693);
            val fromJson = Gson().fromJson(responseText, WordResultEntity::class.java);
            if (fromJson != null) {
                if (!fromJson.words_result.isNullOrEmpty()) {
                    // Each entry's words are appended after a decoded prefix, with the prefix
                    // before the first entry too. Example: two entries A and B give
                    // prefix+A+prefix+B.
                    var text = ""; fromJson.words_result?.forEach {
                        text += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.words
                    }
                    recognizedText = text
                }
                // Languages 0 to 3 each set both labels and detectedLanguageName from decoded
                // strings. Any other value leaves the labels as they were and detectedLanguageName
                // unchanged.
                when (fromJson.language) {
                    0 -> {
                        findViewById<TextView>(R.id.sourceLanguageText)?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        findViewById<TextView>(R.id.targetLanguageText)?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        detectedLanguageName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }

                    1 -> {
                        findViewById<TextView>(R.id.sourceLanguageText)?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        findViewById<TextView>(R.id.targetLanguageText)?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        detectedLanguageName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }

                    2 -> {
                        findViewById<TextView>(R.id.sourceLanguageText)?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        findViewById<TextView>(R.id.targetLanguageText)?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        detectedLanguageName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }

                    3 -> {
                        findViewById<TextView>(R.id.sourceLanguageText)?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        findViewById<TextView>(R.id.targetLanguageText)?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        detectedLanguageName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
                // Reached only when Gson returned an object, even if words_result was empty. In
                // that case recognizedText keeps its old value.
                resultReady = true
                sendTranslateRequest()
                // Incremented after the call, so the first translation from here runs with
                // requestCount 0 and opens no dialog.
                requestCount++
            }
        }
    }

    /**
     * Sends a translation or shows a mismatch notice. The request goes out only when the source
     * label's code equals detectedLanguageName or nothing was detected. Example: a label mapping
     * to code X while the response named Y takes the else branch and makes no network call.
     */
    private fun sendTranslateRequest() {
        // The dialog opens before the lifecycle check, so a finishing activity can still reach
        // showLoading, where its own check blocks the dialog.
        if (requestCount != 0) {
            showLoading();
        }
        if (isFinishing || isDestroyed()) return
        val mtext = findViewById<TextView>(R.id.sourceLanguageText)
        val sourceCode = languageCode(mtext?.text.toString());
        if (TextUtils.equals(
                sourceCode, detectedLanguageName
            ) || TextUtils.equals(detectedLanguageName, "")
        ) {
            translateParam.input = recognizedText;
            translateParam.packageName = packageName;
            translateParam.appId = PasteManager.getAppId();
            translateParam.sourceLanguage = sourceCode;

            val targetLanguage = findViewById<TextView>(R.id.targetLanguageText);
            translateParam.targetLanguage =
                languageCode(targetLanguage?.text.toString()); val arrayMap = ArrayMap<String, String?>();
            arrayMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = translateParam.input;
            arrayMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = translateParam.sourceLanguage;
            arrayMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = translateParam.targetLanguage;
            arrayMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = translateParam.packageName;
            arrayMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = translateParam.appId;

            val paramValue = Gson().toJson(translateParam);
            val httpClient = getHttpClient();
            val requestBody = paramValue.toRequestBody(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).toMediaTypeOrNull()
            )
            // The signature covers the parameters sorted by key
            val sex18 = StringBuilder()
            // Keys are copied and sorted in natural String order, so the signed text does not
            // depend on ArrayMap's internal order. Each pair is written as key, first separator,
            // value, second separator. A null value is appended as the text "null".
            ArrayList(arrayMap.keys).apply { sort() }.forEach {
                sex18.append(it)
                sex18.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sex18.append(arrayMap[it])
                sex18.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            // Removes the trailing second separator. Example: pairs a=1 and b=2 give a sep1 1 sep2
            // b sep1 2.
            val str = sex18.removeSuffix(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
            // A null signature becomes empty, and then no token is appended. The header carries
            // the signature, plus a decoded joiner and the token value when a token exists.
            var cacheKey = ActivityWrapper.get(ConfigHook::class.java).sign(
                ContextHolder.getContext(), str.toString())
            if (cacheKey == null) {
                cacheKey = ""
            }
            if (cacheKey != "") {
                val tokenInfo = ActivityWrapper.get(ConfigHook::class.java).token()
                if (tokenInfo != null) {
                    cacheKey += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tokenInfo.value
                }
            }
            val urlBuilder = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            val buildRequest = Request.Builder()
                .addHeader(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cacheKey)
                .url(urlBuilder)
                .post(requestBody)
                .build();
            // A null client skips the call silently. Otherwise enqueue runs the callbacks on an
            // OkHttp worker thread.
            httpClient?.newCall(buildRequest)
                ?.enqueue(object : Callback {
                    // Network failure: shows the request_failed message and the string_error
                    // label, then ends loading, all on the UI thread.
                    override fun onFailure(call: Call, e: IOException) {
                        if (isFinishing || isDestroyed()) return
                        runOnUiThread {
                            findViewById<TextView>(R.id.sourceErrorView)?.visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.sourceErrorView)
                                ?.text =
                                resources.getString(R.string.request_failed)
                            findViewById<TextView>(R.id.resultTextView)
                                ?.visibility = View.GONE
                            findViewById<TextView>(R.id.translateButton)
                                ?.text = resources.getString(R.string.string_error)
                            hideLoading()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (isFinishing || isDestroyed) return
                        // The body is read as a string once and reused for each Gson parse below.
                        val body = response.body?.string()
                        val jsonObject = runCatching {
                            return@runCatching Gson().fromJson(body, JsonObject::class.java)
                        }.getOrNull()
                        // A body that is not JSON, or is null, goes to the final else and becomes
                        // a generic OTHERS result.
                        if (jsonObject != null) {
                            val asInt = jsonObject.get(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )?.asInt
                            // The status field is compared with the SUCCESS code. A missing field
                            // gives null and takes the error branch.
                            if (asInt == TranslateResultCode.SUCCESS.CODE) {
                                val successResult = runCatching {
                                    Gson().fromJson(
                                        body,
                                        TranslateResultSuccess::class.java
                                    )
                                }.getOrNull()
                                if (successResult != null) {
                                    // The data text goes through a regex replacement and then a
                                    // literal removal before HtmlCompat renders it.
                                    val data =
                                        Regex(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                            .replace(
                                                successResult.data,
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            ).replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "");
                                    runOnUiThread { showHtmlText(data) }
                                    // Returning here skips the fallback below, which runs only
                                    // when the success body failed to parse.
                                    return
                                }
                                launchHandler(
                                    TranslateResult(
                                        TranslateResultCode.OTHERS.CODE,
                                        resources.getString(R.string.id2131820674),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        ResultError(-1)
                                    )
                                )
                            } else {
                                // An unparseable error body is replaced by a local OTHERS result
                                // with a -1 ResultError, so showResult always receives an object.
                                val translateResult =
                                    runCatching {
                                        Gson().fromJson(
                                            body, TranslateResult::class.java
                                        )
                                    }.getOrElse {
                                        TranslateResult(
                                            TranslateResultCode.OTHERS.CODE,
                                            getString(R.string.id2131820674),
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            ResultError(-1)
                                        )
                                    }
                                val resultCode = translateResult?.code
                                runOnUiThread {
                                    // Every listed code and the else branch call showResult the
                                    // same way. A server code therefore changes only the message
                                    // and the final button label, not which method runs.
                                    when (resultCode) {
                                        TranslateResultCode.SESSION_CHICK_ERROR.CODE -> showResult(
                                            translateResult
                                        )
                                        TranslateResultCode.TRANSLATE_COUNT_UPPER_LIMIT.CODE -> showResult(
                                            translateResult
                                        )
                                        TranslateResultCode.TRANSLATE_ERROR.CODE -> showResult(
                                            translateResult
                                        )
                                        TranslateResultCode.UNKNOWN_ERROR.CODE -> showResult(
                                            translateResult
                                        )
                                        TranslateResultCode.INPUT_NULL.CODE -> showResult(
                                            translateResult
                                        )
                                        else -> showResult(
                                            translateResult
                                        )
                                    }
                                }
                            }
                        } else {
                            launchHandler(
                                TranslateResult(
                                    TranslateResultCode.OTHERS.CODE,
                                    resources.getString(R.string.id2131820674),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    ResultError(-1)
                                )
                            )
                        }
                    }

                    // Moves showResult onto the main thread, because OkHttp calls this from its
                    // worker thread.
                    fun launchHandler(result: TranslateResult) {
                        runOnUiThread { showResult(result) }
                    }
                })
        } else {
            findViewById<TextView>(R.id.sourceErrorView)?.visibility = View.GONE
            // Maps the detected name to a decoded display text. An unmatched name gives "", and
            // that is formatted into id2131820673.
            val text =
                when (detectedLanguageName) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    else -> ""
                };
            val sours = resources.getString(R.string.id2131820673, text);
            val kotlin = SpannableString(sours)
            // The first eight characters use -65536 and the rest use -16776961, the ARGB values of
            // Color.RED and Color.BLUE. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Both spans
            // assume the formatted text has at least eight characters.
            kotlin.setSpan(ForegroundColorSpan(-65536), 0, 8, 33)
            kotlin.setSpan(ForegroundColorSpan(-16776961), 8, kotlin.length, 33);
            val resultTV = findViewById<TextView>(R.id.resultTextView);
            resultTV?.text = kotlin
            hideLoading()
        }
    }

    /**
     * Builds the client with 15-second connect, read and write timeouts on first use. The check
     * and the build run under the activity's monitor, so callers see a single instance.
     */
    private fun getHttpClient(): OkHttpClient? {
        synchronized(this) {
            if (this.okHttpClient == null) {
                synchronized(this) {
                    val okHttpClient = OkHttpClient()
                    this.okHttpClient = okHttpClient.newBuilder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .build();
                }
            }
        }
        return this.okHttpClient
    }

    /**
     * The base result is ignored. The answer is whether recognition has parsed yet.
     */
    override fun keepOpen(): Boolean {
        super.keepOpen()
        return this.resultReady
    }

    /**
     * Dismisses only while the activity is alive. onDestroy handles the case where it is not.
     */
    override fun hideLoading() {
        super.hideLoading()
        if (!this.isFinishing && !isDestroyed()) {
            loadingDialog?.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Maps a display name to its language code through fifteen decoded pairs, matched by exact
     * string equality. Any other name, including "null" from a missing label, returns "".
     */
    private fun languageCode(languageName: String): String {
        return when (languageName) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            else -> ""
        }
    }

    /**
     * Success path: hides the error view, shows the result, sets the id2131820693 button label,
     * which later makes the button save the bitmap, renders the HTML in legacy mode, and ends
     * loading.
     */
    private fun showHtmlText(fromHtml: String) {
        findViewById<TextView>(R.id.sourceErrorView)?.visibility = View.GONE;
        findViewById<TextView>(R.id.resultTextView)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.translateButton)?.text = resources.getString(R.string.id2131820693)
        findViewById<TextView>(R.id.resultTextView)?.setText(HtmlCompat
            .fromHtml(fromHtml, HtmlCompat.FROM_HTML_MODE_LEGACY));
        hideLoading();
    }

    /**
     * Fills both language lists before any picker can open, shows the captured bitmap, and wires
     * each click target to its handler. Views missing from the layout are skipped through the safe
     * calls.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        sourceLanguages = mutableListOf<String>()
        sourceLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        sourceLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        sourceLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        sourceLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages = mutableListOf<String>();
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        targetLanguages.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        findViewById<ImageView>(R.id.previewImage)?.setImageBitmap(DeviceInfoCollector.capturedImage);
        findViewById<ImageView>(R.id.historyButton)?.setOnClickListener{ onHistoryClick(it) }
        findViewById<ViewGroup>(R.id.closeButton)?.setOnClickListener{ onCloseClick(it) }
        findViewById<TextView>(R.id.translateButton)?.setOnClickListener{ onCaptureClick(it) }
        findViewById<LinearLayout>(R.id.sourceLanguageContainer)
            ?.setOnClickListener{ onSourceLanguageClick(it) }
        findViewById<LinearLayout>(R.id.targetLanguageContainer)
            ?.setOnClickListener{ onTargetLanguageClick(it) }
        findViewById<TextView>(R.id.sourceTranslateButton)
            ?.setOnClickListener{ onSourceInputClick(it) }
        findViewById<TextView>(R.id.targetTranslateButton)
            ?.setOnClickListener{ onTargetInputClick(it) }
    }
}
