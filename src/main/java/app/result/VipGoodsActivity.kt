/*
 * Shows a paid goods page: it reads the launch extras, fills in the title and tip from
 * VipPageConfig, starts a banner carousel, and asks MineVipViewModel for the goods list while a
 * loading dialog is shown. Observers on the view model's LiveData drive most state changes. The
 * goods result fills the horizontal list and sets selectedGoods and bindGoods. An empty-order
 * result switches the agreement button into a reload button, and a rights success ends the page. A
 * purchase runs onAgreementClick → onGoodsSelected. From there cycle goods go through
 * openPurchase, which may insert confirm or rule dialogs, and other goods call buy directly with
 * the radio-selected payType. Every exit path ends in finish, either plainly or after openResult
 * starts the class supplied by AdEventRecorder.
 */
package app.result

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldeza.bridge.home.ResultType
import com.weldeza.bridge.paster.PasteManager
import com.weldeza.stepcount.common_ui.widget.dialog.LoadingDialog
import com.weldeza.stepcount.mine.PurchaseAgreementDialog
import com.weldeza.stepcount.mine.R
import com.weldeza.stepcount.mine.api.VipGoods
import com.weldeza.stepcount.mine.mine.MineLuckyUserDialog
import com.weldeza.stepcount.mine.mine.MineVipViewModel
import com.weldeza.stepcount.mine.mine.PurchaseAgreementRuleDialog
import app.sdk.core.PrefsStore as CameraLauncher
import app.core.activity.observe.ObservableState as PermissionGate
import core.kit.base.home.ActionConstants
import ads.core.AdLoader as AdEventRecorder
import core.kit.base.util.ServiceProvider
import core.kit.base.util.dispose
import core.kit.base.util.fetch
import ads.core.registry.ServiceRegistry
import app.tasks.di.TasksRepositoryProvider
import ads.core.events.AdEventSink
import app.ui.toast.ToastHelper
import android.widget.Toast
import core.kit.common.model.VipPageConfig
import app.core.common.ui.base.BaseActivity
import lib.common.core.view.dialog.core.BaseDialog
import app.main.module.codec.StringDecoder
import app.order.ui.PrivacyDialog as AgreementTipDialog
import core.kit.common.vip.ClickGuard
import app.order.ui.ImageAdapter
import core.kit.common.vip.LoginAuthService
import app.order.ui.TouchListener
import app.service.AccessChecker
import app.mine.vipgoods.PrivacyDialog as PurchaseConfirmDialog
import app.mine.vipgoods.VipGoodsAdapter
import core.kit.common.vip.flags.PurchaseSwitch
import base.common.lib.account.state.PaidState
import core.kit.model.lifecycle.observe
import apk.channel.reader.AppContext
import app.mmkv.KvStore
import java.util.ArrayList

/**
 * Page state lives in mutable fields that both click handlers and view model observers write.
 * selectedGoods is the item that every purchase and event path reads.
 */
class VipGoodsActivity : BaseActivity() {
    /**
     * Replaced in onCreate by the launch extra. It is compared in onBackPressed, finishWithResult
     * and onGoodsSelected, and passed on to every dialog.
     */
    private var source: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Set to true by the goods observer and to false by the order-empty observer. While it is
     * false, the agreement button reloads goods instead of buying.
     */
    private var agreementAccepted: Boolean = true
    /**
     * Built through the factory from TasksRepositoryProvider. It is the single source of the goods
     * lists, purchase calls and their results.
     */
    private val vipViewModel: MineVipViewModel by viewModels { TasksRepositoryProvider.instance.provideViewModelFactory(this) }
    /**
     * Lazy, so the adapter is built with adapterType's value at its first access, which happens in
     * setupRecycler.
     */
    private val goodsAdapter: VipGoodsAdapter by lazy { VipGoodsAdapter(adapterType) }
    private var trialSelected: Boolean = false
    /**
     * Read from an int extra, defaulting to 0. It chooses which logEvent call runs after a
     * purchase starts, and any value other than 0 or 1 logs nothing there.
     */
    private var sourceType: Int = 0
    private var resultType: ResultType? = null
    /**
     * Stays null until the goods list arrives, and an item click replaces it. While it is null,
     * onAgreementClick returns without buying.
     */
    private var selectedGoods: VipGoods? = null
    /**
     * Resolved from the selected goods' extra.bindGoodsId after each load. showPurchaseConfirm
     * hands it to PurchaseAgreementRuleDialog.
     */
    private var bindGoods: VipGoods? = null
    /**
     * Drawable ids shown by the banner adapter. The scroll runnable's wrap check on scrollIndex is
     * written against this list.
     */
    private val banner: ArrayList<Int> = arrayListOf(
        R.drawable.vipBanner1, R.drawable.vipBanner2, R.drawable.vipBanner3
    )
    private var tickHandler: Handler? = null
    private var tickRunnable: Runnable? = null
    /**
     * Written by the radio group listener. The direct buy calls pass it through Integer.parseInt,
     * so it must hold a decimal integer string when a purchase starts.
     */
    private var payType: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, which is the main
     * thread here. It carries the banner runnable.
     */
    private val mainHandler: Handler = Handler()
    private var scrollRunnable: Runnable? = null
    private var scrollIndex: Int = 0
    /**
     * Created on first use in showLoading and cleared in dismissLoading, so the next showLoading
     * builds a fresh dialog.
     */
    private var loadingDialog: LoadingDialog? = null
    private var dialog: BaseDialog? = null
    private var adapterType: Int = 0
    /**
     * Kept so the goods observer can restore the button text after the order-empty observer has
     * replaced it.
     */
    private var tipText: String = ""

    /**
     * A missing AccessChecker holder counts as disabled and routes back to onBackClick. Otherwise
     * a source match gives a plain back press, and any other source opens the result page with
     * replace set.
     */
    override fun onBackPressed() {
        if (AccessChecker.HOLDER.get()?.isEnabled() != true) {
            onBackClick()
        } else {
            if (source == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                dialog?.dismiss()
                super.onBackPressed()
            } else {
                openResult(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityVipGoods)
        // A missing extra falls back to the decoded default, so source is never null.
        source =
            intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        // The safe cast turns a missing or differently typed extra into null, and later labels are
        // then skipped.
        resultType =
            intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? ResultType
        sourceType = intent.getIntExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0
        )
        CameraLauncher.log(
            if (source == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            resultType?.let { ActionConstants.label(it) }
        )
        LoginAuthService.run()
        // The agreement checkbox starts from the stored config. Its selected state is what
        // onAgreementClick checks before buying.
        val agreed = VipPageConfig.isAgreementChecked()
        findViewById<ImageView>(R.id.ivAgreement)?.isSelected = agreed
        findViewById<ImageView>(R.id.ivAgreement)?.setOnClickListener { onCheckClick(it) }
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(R.id.tvAgreement)?.setOnClickListener { onAgreementClick(it) }
        findViewById<RadioGroup>(R.id.rgPayType)?.setOnCheckedChangeListener { group, id ->
            onPayTypeChanged(group, id)
        }
        findViewById<TextView>(R.id.tvPrivacy)?.setOnClickListener { onPrivacyClick(it) }
        val sizeSp = VipPageConfig.getTitleTextSize()
        // A failure in the size conversion is swallowed, leaving the layout's size.
        // TextView.textSize is applied in sp.
        runCatching {
            val size = sizeSp.toInt()
            findViewById<TextView>(R.id.tvTitle)?.textSize = size.toFloat()
        }
        val title = VipPageConfig.getTitle()
        // An empty config title keeps the title from the layout.
        if (title.isNotEmpty()) {
            findViewById<TextView>(R.id.tvTitle)?.text = title
        }
        tipText = VipPageConfig.getTip()
        if (tipText.isNotEmpty()) {
            findViewById<TextView>(R.id.tvAgreement)?.text = tipText
        }
        // The recycler and adapter are attached before the goods request is sent, so the observer
        // always has a list to fill.
        setupRecycler()
        loadGoods()
        onSetupObservers()
        CameraLauncher.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Only flips the checkbox state. The purchase flow reads it later.
     */
    private fun onCheckClick(it: View) {
        findViewById<ImageView>(R.id.ivAgreement)?.isSelected =
            !findViewById<ImageView>(R.id.ivAgreement).isSelected
    }

    private fun onCloseClick(it: View) {
        // Cycle goods leave through finishWithResult, and all others through closePage, which
        // opens the result page.
        if (vipViewModel.getGoodsIsCycle(selectedGoods?.goodsId ?: "")) {
            finishWithResult()
        } else {
            closePage()
        }
        CameraLauncher.logClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            entranceId = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            extra1 = payTypeCode
        )
    }

    private fun onAgreementClick(it: View) {
        // Fast repeated taps are dropped before any work.
        if (ClickGuard.isFastClick()) return
        // After an empty-order result, the button reloads the list and shows loading instead of
        // buying.
        if (!agreementAccepted) {
            showLoading()
            vipViewModel.loadGoodsList()
            return
        }
        // The toast is informational only, since the flow continues past it.
        if (payType == StringDecoder.decode(byteArrayOf(), byteArrayOf()) && !PaidState.isPaid) {
            ToastHelper.show(this, StringDecoder.decode(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT)
        }
        // Captured before any dialog, so the dialog callback buys the item that was selected at
        // tap time.
        val currentGoods = selectedGoods ?: return
        // With the box unticked, the tip dialog's confirm callback ticks it and continues the same
        // purchase. Dismissing the dialog buys nothing.
        if (!findViewById<ImageView>(R.id.ivAgreement).isSelected) {
            AgreementTipDialog(this, {
                findViewById<ImageView>(R.id.ivAgreement).isSelected = true
                onGoodsSelected(currentGoods)
            }, StringDecoder.decode(byteArrayOf(), byteArrayOf()), source).show()
            return
        } else {
            onGoodsSelected(currentGoods)
        }
    }

    private fun onPrivacyClick(it: View) {
        val vipPrivacyAgreement = PasteManager.getVipPrivacyAgreement()
        val webPage = ServiceRegistry.INSTANCE.get(AdEventSink::class.java)
        // If the PermissionGate instance reports that it is running, the agreement URL is opened
        // with an external intent. Otherwise AdEventSink shows it in-app.
        if (ServiceRegistry.INSTANCE.get(PermissionGate::class.java).isRunning()) {
            val uri = Uri.parse(vipPrivacyAgreement)
            startActivity(Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), uri))
        } else {
            webPage.show(
                it.context, StringDecoder.decode(byteArrayOf(), byteArrayOf()), vipPrivacyAgreement
            )
        }
    }

    private fun onPayTypeChanged(group: RadioGroup, id: Int) {
        // Radio ids other than the two listed leave payType unchanged.
        when (id) {
            R.id.rbPayA -> {
                payType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

            R.id.rbPayB -> {
                payType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }

    private fun onBackClick() {
        // With no valid cycle goods, the back press ends here and the page stays open.
        val goods = vipViewModel.findValidCycleGood() ?: return
        source == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The first callback ticks the agreement and runs the same cycle-or-direct purchase split
        // as onGoodsSelected. The second callback ends in openResult without replace in both
        // branches.
        MineLuckyUserDialog(this, goods, {
            val trial = vipViewModel.getGoodsIsCycle(goods.goodsId)
            findViewById<ImageView>(R.id.ivAgreement)?.isSelected = true
            if (trial) {
                openPurchase(trial, goods, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                vipViewModel.buy(this, Integer.parseInt(payType), goods.goodsId)
            }
            when (sourceType) {
                0 -> {
                    CameraLauncher.logEvent(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        target = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        payType = payTypeCode
                    )
                }

                1 -> {
                    CameraLauncher.logEvent(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        target = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        payType = payTypeCode
                    )
                }
            }
        }, {
            if (PasteManager.isShowAd()) {
                closePage()
            } else {
                openResultPage()
            }
        }, source).show()
    }

    private fun showLoading() {
        // An existing dialog is reused, so repeated calls do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        loadingDialog?.show()
    }

    /**
     * Nulling the field makes the next showLoading create a new dialog.
     */
    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun openResultPage() {
        openResult()
    }

    /**
     * Both close paths funnel into openResult(false).
     */
    private fun closePage() {
        openResultPage()
    }

    private fun loadGoods() {
        // The loading dialog stays up until the goods observer or the order-empty observer
        // dismisses it.
        showLoading()
        vipViewModel.loadGoodsList()
        fetchTasks()
    }

    private fun fetchTasks() {
        // Pairs with dispose in onDestroy on the same provider instance.
        ServiceProvider.get(TasksRepositoryProvider::class.java).fetch(1)
    }

    private fun onGoodsSelected(goods: VipGoods) {
        // Cycle goods may pass through agreement dialogs in openPurchase, while other goods buy
        // immediately with the radio-selected payType.
        val trial = vipViewModel.getGoodsIsCycle(goods.goodsId)
        if (trial) {
            openPurchase(trial, goods, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } else {
            vipViewModel.buy(this, Integer.parseInt(payType), goods.goodsId)
        }
        CameraLauncher.logClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            entranceId = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            extra1 = payTypeCode
        )
        when (sourceType) {
            0 -> {
                CameraLauncher.logEvent(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    target = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    payType = payTypeCode
                )
            }

            1 -> {
                CameraLauncher.logEvent(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    target = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    payType = payTypeCode
                )
            }
        }
        // The event name depends on source, and the entrance label is omitted when resultType is
        // null.
        CameraLauncher.logClick(
            if (source == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            entranceId = resultType?.let { ActionConstants.label(it) },
            extra1 = payTypeText
        )
    }

    // Shows an agreement dialog first when the stored mode asks for it, otherwise pays directly.
    private fun openPurchase(isExtend: Boolean, goods: VipGoods?, purchaseId: String) {
        // Defaults apply when the keys are unset. With the switch on and confirmMode defaulting to
        // 1, the confirm dialog runs. With the switch off and ruleMode defaulting to 0, buy runs
        // directly. A null PurchaseSwitch.current() counts as off, and null goods return silently
        // on every path.
        val ruleMode = KvStore.INSTANCE.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
        val confirmMode = KvStore.INSTANCE.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        val goodsId: String
        val payWay: String
        if (PurchaseSwitch.current()?.isEnabled() ?: false) {
            if (confirmMode == 1) {
                if (goods != null) {
                    showPurchaseConfirm(isExtend, goods, purchaseId)
                }
                return
            }
            goodsId = goods?.goodsId ?: return
            payWay = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            if (ruleMode == 1) {
                if (goods != null) {
                    showRule(isExtend, goods, purchaseId)
                }
                return
            }
            goodsId = goods?.goodsId ?: return
            payWay = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        vipViewModel.buy(this, Integer.parseInt(payWay), goodsId)
    }

    private fun openResult(replace: Boolean = false) {
        // Opens whichever class AdEventRecorder reports and passes replace as a boolean extra.
        // finish removes this page from the back stack.
        val target = ServiceProvider.get(AdEventRecorder::class.java).getTargetClass()
        val intent = Intent(this, target)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), replace)
        startActivity(intent)
        finish()
    }

    private fun finishWithResult() {
        // This uses the same gate as onBackPressed. The -1 result equals Activity.RESULT_OK, which
        // tells a caller started for result that the page completed.
        if (AccessChecker.HOLDER.get()?.isEnabled() != true) {
            onBackClick()
        } else if (source == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            dialog?.dismiss()
            setResult(-1)
            finish()
        } else {
            openResult(true)
        }
    }

    private fun setupBanner() {
        // The cast lets setList accept the Int drawable list.
        @Suppress("UNCHECKED_CAST") val adapter = ImageAdapter() as BaseQuickAdapter<Int, BaseViewHolder>
        adapter.setList(banner)
        findViewById<RecyclerView>(R.id.rvBanner)?.adapter = adapter
        startScroll()
    }

    private fun setupRecycler() {
        // The banner is built before the goods list, so its scroll timer starts during onCreate.
        setupBanner()
        val rv = findViewById<RecyclerView>(R.id.rvGoods)
        // A horizontal layout with no reversal, so the first goods item sits at the left edge.
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv.adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener { adapter, view, position ->
            onGoodsItemClick(adapter, view, position)
        }
    }

    private fun onGoodsItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's current data, which is the filtered list set by the
        // goods observer.
        val item = adapter.data[position]
        selectedGoods = item as? VipGoods
        CameraLauncher.logClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            entranceId = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            extra1 = payTypeCode
        )
        // Only the first matching branch runs, so a trial flag of 1 wins over the name checks. If
        // nothing matches, trialSelected keeps its previous value.
        when {
            selectedGoods?.isTrial == 1 -> {
                trialSelected = true
                CameraLauncher.logClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    entranceId = resultType?.let { ActionConstants.label(it) },
                    extra1 = payTypeText
                )
            }

            selectedGoods?.goodsName?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true -> {
                trialSelected = false
                CameraLauncher.logClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    entranceId = resultType?.let { ActionConstants.label(it) },
                    extra1 = payTypeText
                )
            }

            selectedGoods?.goodsName?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true -> {
                trialSelected = false
                CameraLauncher.logClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    entranceId = resultType?.let { ActionConstants.label(it) },
                    extra1 = payTypeText
                )
            }
        }
        (adapter as? VipGoodsAdapter)?.setSelectedPosition(position)
        // Refreshes the pay options for the newly selected item.
        updateButtons()
    }

    private fun onSetupObservers() {
        // selectedGoods comes from the unfiltered list, while the adapter receives only the items
        // whose extra.isHidden matches the decoded constant. An empty list leaves both
        // selectedGoods and bindGoods null.
        observe(vipViewModel.goodsLiveData()) { list ->
            selectedGoods = list.firstOrNull()
            val filteredList = list.filter {
                it.extra?.isHidden == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            if (vipViewModel.getGoodsIsCycle(selectedGoods?.goodsId ?: "")) {
                CameraLauncher.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            bindGoods = selectedGoods?.extra?.bindGoodsId?.let { vipViewModel.findGoodsById(it) }
            goodsAdapter.setList(filteredList)
            goodsAdapter.setSelectedPosition(0)
            updateButtons()
            // A successful load restores the purchase path after any empty-order result.
            agreementAccepted = true
            dismissLoading()
            if (tipText.isNotEmpty()) {
                findViewById<TextView>(R.id.tvAgreement)?.text = tipText
            }
        }
        // Marks the page so the next agreement click reloads goods, and replaces the button text
        // until the next load restores tipText.
        observe(vipViewModel.orderEmptyLiveData()) {
            dismissLoading()
            ToastHelper.show(AppContext.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT)
            agreementAccepted = false
            findViewById<TextView>(R.id.tvAgreement)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // Missing selections are sent as an empty goods id, so the event call never receives null.
        observe(vipViewModel.rightsErrorLiveData()) {
            CameraLauncher.logEvent(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                payChannel = payTypeCode,
                target = selectedGoods?.goodsId ?: ""
            )
        }
        // A null error message is sent as an empty string.
        observe(vipViewModel.payErr()) { message ->
            CameraLauncher.logEvent(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                payChannel = payTypeCode,
                target = selectedGoods?.goodsId ?: "",
                message = message ?: ""
            )
        }
        // A false value is ignored, and only true shows the toast and ends the page.
        observe(vipViewModel.rightsLiveData()) { success ->
            if (success) {
                ToastHelper.show(this, StringDecoder.decode(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT)
                finishWithResult()
            }
        }
    }

    private fun startScroll() {
        // PagerSnapHelper makes each scroll settle on a single banner page.
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.rvBanner))
        findViewById<RecyclerView>(R.id.rvBanner)?.setOnTouchListener(
            TouchListener()
        )
        // Cycles the banner every two seconds and jumps back to the start after the last page.
        scrollRunnable = object : Runnable {
            override fun run() {
                // The index rises by one each tick until it exceeds 2. It then resets to 0 with an
                // instant jump instead of a smooth scroll.
                if (scrollIndex > 2) {
                    scrollIndex = 0
                    findViewById<RecyclerView>(R.id.rvBanner)?.scrollToPosition(0)
                } else {
                    scrollIndex++
                    findViewById<RecyclerView>(R.id.rvBanner)?.smoothScrollToPosition(
                        scrollIndex
                    )
                }
                mainHandler.postDelayed(this, 2000)
            }
        }
        // The first tick comes after one second. After that the runnable reposts itself every two
        // seconds until onDestroy clears the handler.
        mainHandler.postDelayed(scrollRunnable!!, 1000)
    }

    private fun updateButtons() {
        // Checking option A inside the RadioGroup fires onPayTypeChanged, so payType follows.
        // Non-cycle goods only show B again and keep the current choice.
        if (vipViewModel.getGoodsIsCycle(selectedGoods?.goodsId ?: "")) {
            findViewById<RadioButton>(R.id.rbPayB).visibility = View.GONE
            findViewById<RadioButton>(R.id.rbPayA).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.rbPayB).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // removeCallbacksAndMessages(null) clears every pending post on mainHandler, which stops
        // the self-reposting banner loop.
        scrollRunnable?.let {
            mainHandler.removeCallbacks(it)
            mainHandler.removeCallbacksAndMessages(null)
        }
        tickRunnable?.let {
            tickHandler?.removeCallbacks(it)
            tickHandler?.removeCallbacksAndMessages(null)
        }
        // Releases what fetchTasks requested in loadGoods.
        ServiceProvider.get(TasksRepositoryProvider::class.java).dispose()
    }

    /**
     * This text form of payType is used for click events, while payTypeCode below supplies the
     * code form.
     */
    private val payTypeText: String
        get() = if (payType == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        else StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val payTypeCode: String
        get() = if (payType == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        else StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private fun showPurchaseConfirm(isExtend: Boolean, goods: VipGoods, type: String) {
        // Two dialogs are chained: confirming the first opens the rule dialog, and only its
        // confirm buys, with a fixed decoded pay-way code. bindGoods must be set by the goods
        // observer before the first confirm, or the !! throws.
        PurchaseConfirmDialog(this, {
            val boundGoods = bindGoods!!
            PurchaseAgreementRuleDialog(this, goods, boundGoods, {
                vipViewModel.buy(
                    this,
                    Integer.parseInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    goods.goodsId
                )
            }, {}, type, source).show()
        }, {}, type, source).show()
    }

    private fun showRule(isExtend: Boolean, goods: VipGoods, entranceId: String) {
        // A single agreement dialog whose confirm buys with a fixed decoded pay-way code.
        // Cancelling does nothing.
        PurchaseAgreementDialog(
            this,
            goods,
            isExtend,
            {
                vipViewModel.buy(
                    this,
                    Integer.parseInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    goods.goodsId
                )
            },
            {},
            entranceId,
            source
        ).show()
    }

    companion object Launcher {
        /**
         * Only the source extra is passed, so onCreate sees a null resultType and sourceType 0.
         */
        fun launch(context: Context, source: String) {
            val intent = Intent(context, VipGoodsActivity::class.java)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), source)
            context.startActivity(intent)
        }
    }
}
