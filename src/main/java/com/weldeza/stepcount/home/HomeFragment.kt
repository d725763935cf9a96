/*
 * Builds the home screen: when the view is created it records a page visit, wires five image
 * buttons to tool screens or result pages, and fills two ResultAdapter lists with CameraSlot
 * entries that pair a ResultType page with an icon. List clicks, and the spirit and protractor
 * buttons, first call PrefsStore.showAd, then open a dedicated activity, ask for permissions
 * through requestPermission and onPermissionResult, or start ResultActivity. On each resume,
 * showWelfareDialog may run; it is gated by fields of CloudSettings.welfareText and by
 * PasteManager.isShowAd, and loads an ad through the AdLoader from ServiceRegistry before showing
 * a welfare dialog or a welfare ad.
 */
package com.weldeza.stepcount.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.internal.cloud.config.CloudSettings
import app.main.module.codec.StringDecoder
import app.module.base.ui.fragment.BaseFragment
import app.ui.AppConfig
import app.module.base.util.stats.event.Logger3
import app.module.feature.PrefsStore
import ads.core.model.CameraSlot
import ads.core.model.ResultLabels
import app.module.feature.camera.ResultPageFactory
import ads.core.AdLoader
import app.core.activity.observe.ObservableState as PermissionGate
import ads.core.stub.AdPresenter
import ads.core.stub.NoOpAdListener
import ads.core.registry.ServiceRegistry.INSTANCE as ServiceLocator
import ads.core.registry.ServiceRegistry.INSTANCE as ServiceRegistry
import app.permissions.core.PermissionRequest
import com.weldeza.bridge.home.ResultType
import com.weldeza.bridge.paster.PasteManager
import apk.channel.reader.AppContext
import org.brilaria.template.tools.ToolsBoxManage
import ui.ResultActivity
import ui.ResultAdapter
import ui.ToolLauncher

class HomeFragment : BaseFragment() {

    /**
     * Click handlers live in the companion, so they take the view, or the fragment where a
     * permission request is needed, as explicit arguments.
     */
    companion object {
        @JvmStatic
        fun onSpiritClick(view: View) {
            // The ad call comes before navigation; its second argument is passed by name as afs.
            PrefsStore.showAd(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                afs = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            ToolsBoxManage.goSpiritActivity(view.getContext())
        }

        @JvmStatic
        fun onProtractorClick(fragment: HomeFragment, view: View) {
            PrefsStore.showAd(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                afs = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The protractor screen opens only from the permission callback, so it never opens
            // when any requested permission is denied.
            fragment.requestPermission(
                arrayOf(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                ToolsBoxManage.goProtractorActivity(view.getContext())
            }
        }

        /** 权限全部授予后才执行回调 */
        @JvmStatic
        fun onPermissionResult(onGranted: () -> Unit, list: List<String>, all: Boolean) {
            // The granted list is ignored; a partial grant, where all is false, ends silently with
            // no callback and no retry.
            if (all) {
                onGranted.invoke()
            }
        }

        /**
         * Opens ToolLauncher with no ad call or permission check, unlike the spirit and protractor
         * handlers.
         */
        fun onLaunchClick(view: View) {
            ToolLauncher.launch(view.getContext())
        }

        @JvmStatic
        fun onCommonClick(view: View) {
            // Opens ResultActivity with a fresh TYPE_COMMON page; the third argument is a decoded
            // string passed through unchanged.
            ResultActivity.start(
                view.getContext(),
                ResultPageFactory.create(ResultType.TYPE_COMMON),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        @JvmStatic
        fun onTranslateClick(view: View) {
            ResultActivity.start(
                view.getContext(),
                ResultPageFactory.create(ResultType.TYPE_TRANSLATE),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Logging happens after the activity starts and uses the app-wide context from
            // AppContext, not the view's context.
            Logger3.log(
                AppContext.getContext(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }

    /* ---------- 方法区 ---------- */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Super runs first so the view exists before bindClicks calls requireView, which throws
        // when no view is attached.
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view records the visit again.
        PrefsStore.trackPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        bindClicks()
    }

    /**
     * 显示福利弹窗
     * 1. 检查远程配置开关
     * 2. 检查PasteManager.isShowAd()
     * 3. 加载广告，成功后再次检查开关并展示福利弹窗，失败时展示福利广告
     */
    fun showWelfareDialog() {
        // 1. 获取Context
        val safeCtx = context ?: return

        // 1.1 检查远程配置开关
        val welfare = CloudSettings.welfareText()?.split(*charArrayOf())?.get(2)
        // The flag is the field at index 2 of the split welfare text; get(2) is positional, so the
        // layout of that text decides which field is read.
        val isWelfareEnabled = welfare == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Both the PasteManager switch and the remote flag must pass; if either fails, no ad is
        // loaded and markShown is not called.
        if (!PasteManager.isShowAd() || !isWelfareEnabled) {
            return
        }

        // 2. 加载广告并在加载成功后显示福利弹窗
        ServiceRegistry.get(AdLoader::class.java).load(
            safeCtx,
            {
                // On load success the config is read again, this time the field at index 4, and
                // isShowAd is rechecked, so a change made while the ad loads takes effect.
                val untrusted = CloudSettings.welfareText()?.split(*charArrayOf())?.get(4)
                val isWelfareEnabled2 = untrusted == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (PasteManager.isShowAd() && isWelfareEnabled2) {
                    // The welfare dialog gets a listener that, once a reward is granted, asks
                    // AdLoader to show its loaded ad.
                    ServiceRegistry.get(AdPresenter::class.java).showWelfare(activity, object : NoOpAdListener() {
                        override fun onRewardGranted(placement: String?, lastReward: String?) {
                            super.onRewardGranted(placement, lastReward)
                            // ServiceLocator and ServiceRegistry both alias
                            // ServiceRegistry.INSTANCE, so this is the same AdLoader service;
                            // requireContext throws if the fragment has detached by the time the
                            // reward arrives.
                            ServiceLocator.get(AdLoader::class.java).show(requireContext())
                        }
                    })
                }
            },
            {
                // On load failure a welfare ad is shown instead of the dialog, without rechecking
                // either switch.
                ServiceRegistry.get(AdPresenter::class.java).showWelfareAd(
                    activity,
                    object : NoOpAdListener() {
                        // Overrides only to call super, so closing the ad does nothing beyond
                        // NoOpAdListener's own behaviour.
                        override fun onAdClosed() {
                            super.onAdClosed()
                        }
                    })
            }
        )

        // Runs once load returns, outside both callbacks, so it is recorded whether the ad later
        // loads or fails.
        AppConfig.markShown()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // The welfare flow runs on resume only while AdLoader reports not ready; once an ad is
        // ready, resuming skips it.
        if (!ServiceRegistry.get(AdLoader::class.java).isReady()) showWelfareDialog()

    }


    /**
     * 启动指定结果页或广告
     * 1. 先判断广告是否 Ready → 直接回调广告关闭
     * 2. 否则启动 AdLoader 提供的页面
     */
    private fun launchResult(type: ResultType, onClosed: (() -> Unit)?) {
        // Readiness and target class are read once before branching; when ready, the callback runs
        // directly and no activity starts, and a null onClosed makes that branch do nothing.
        val isReady = ServiceRegistry.get(AdLoader::class.java).isReady()
        val target = ServiceRegistry.get(AdLoader::class.java).getTargetClass()
        if (isReady) {
            onClosed?.invoke()
        } else {
            // From an Activity context the launch uses startActivityForResult with request code
            // 1000, so the result is delivered to that activity's onActivityResult, not to this
            // fragment.
            if (context is Activity) {
                val intent = Intent(context, target)
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
                (context as Activity).startActivityForResult(intent, 1000)
            } else {
                // Otherwise the same two extras, the fixed int 1 and the ResultType, go through a
                // plain startActivity, with no result expected.
                val intent = Intent(context, target)
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
                context?.startActivity(intent)
            }
        }

    }

    /** 申请权限，全部授予后执行回调 */
    private fun requestPermission(permissions: Array<String>, onGranted: () -> Unit) {
        // The request is bound to this fragment; the lambda adapts its (granted, all) callback to
        // onPermissionResult.
        val request = PermissionRequest.with(this)
        request.permission(permissions)
        request.request { granted, all -> onPermissionResult(onGranted, granted, all) }
    }


    /* ---------- 方法区 ---------- */

    override fun getLayoutId() = R.layout.fragment_home

    /**
     * Nothing is read from the bundle; all setup happens in onViewCreated.
     */
    override fun initData(bundle: Bundle?) {}

    /** 绑定点击事件并填充两组入口列表 */
    private fun bindClicks() {
        // Each lookup uses a safe call, so a layout without that id leaves the button unbound
        // instead of failing.
        requireView().findViewById<ImageView>(R.id.iv_spirit)
            ?.setOnClickListener { onSpiritClick(it) }

        requireView().findViewById<ImageView>(R.id.iv_protractor)
            ?.setOnClickListener { onProtractorClick(this@HomeFragment, it) }


        requireView().findViewById<ImageView>(R.id.iv_tool_launch)
            ?.setOnClickListener { onLaunchClick(it) }

        requireView().findViewById<ImageView>(R.id.iv_common)
            ?.setOnClickListener { onCommonClick(it) }
        requireView().findViewById<ImageView>(R.id.iv_translate)
            ?.setOnClickListener { onTranslateClick(it) }




        // Six entries for the identify list, each pairing a page from ResultPageFactory with its
        // icon, in the order handed to the adapter.
        val classData = arrayListOf(
            // 第1张图片对应的结果页（ResultType.XXX）
            CameraSlot(
                ResultPageFactory.create(ResultType.TYPE_GANGGUAN),
                R.drawable.ic_home_gangguan
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYPE_FLOWER),
                R.drawable.ic_home_flower
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYEP_YUANMU),
                R.drawable.ic_home_yuanmu
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYEP_FANGMU),
                R.drawable.ic_home_fangmu
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYEP_GANGJIN),
                R.drawable.ic_home_gangjin
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYEP_YAOWAN_KELI),
                R.drawable.ic_home_yaowan_keli
            ),

            )
        requireView().findViewById<ResultAdapter>(R.id.rv_identify)
            ?.setNewDataList(classData)
        // Identify items go through launchResult, so the result page opens only in the onClosed
        // callback, when AdLoader reports ready; otherwise AdLoader's target activity starts with
        // the chosen type.
        requireView().findViewById<ResultAdapter>(R.id.rv_identify)
            ?.setOnItemClickListener { config ->

                launchResult(config.resultPage.type) {
                    // The callback may run later, so it stops when the host activity is gone,
                    // destroyed or finishing, before any ad call or launch.
                    val safeCtx = this@HomeFragment.activity ?: return@launchResult
                    if (safeCtx.isDestroyed || safeCtx.isFinishing) return@launchResult

                    // The label comes from ResultLabels for the clicked page, so each entry
                    // reports under its own label.
                    PrefsStore.showAd(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        afs = ResultLabels.getLabel(config.resultPage)
                    )
                    // A fresh page is built from the clicked type rather than reusing
                    // config.resultPage.
                    ResultActivity.start(
                        this@HomeFragment.requireActivity(),
                        ResultPageFactory.create(config.resultPage.type),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    Logger3.log(
                        AppContext.getContext(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        ResultLabels.getLabel(config.resultPage)
                    )
                }
                // This log runs on every identify click, outside the callback, even when
                // launchResult starts the AdLoader activity instead.
                Logger3.log(
                    AppContext.getContext(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }

        // Ten entries for the tools list; TYPE_MEASURE, TYPE_DECIBEL and TYPE_RULER get dedicated
        // branches below, and the rest open ResultActivity.
        val classDataLIST = arrayListOf(
            // 第1张图片对应的结果页（ResultType.XXX）
            CameraSlot(
                ResultPageFactory.create(ResultType.TYPE_MEASURE),
                R.drawable.ic_home_measure
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYPE_MULTIPLE_BODY),
                R.drawable.ic_home_multiple_body
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYPE_VEGETABLES),
                R.drawable.ic_home_vegetables
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYPE_ANIMAL),
                R.drawable.ic_home_animal
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYPE_WORD_NET_PHOTO),
                R.drawable.ic_home_word_net_photo
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYPE_CAR),
                R.drawable.ic_home_car
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYPE_QR_CODE),
                R.drawable.ic_home_qr_code
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYPE_LOGO), R.drawable.ic_home_logo
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYPE_DECIBEL), R.drawable.ic_home_decibel
            ),
            CameraSlot(
                ResultPageFactory.create(ResultType.TYPE_RULER), R.drawable.ic_home_ruler
            )


        )
        requireView().findViewById<ResultAdapter>(R.id.rv_tools)
            ?.setNewDataList(classDataLIST)

        requireView().findViewById<ResultAdapter>(R.id.rv_tools)
            ?.setOnItemClickListener { config ->
                if (this@HomeFragment.activity == null) return@setOnItemClickListener
                // After the null check, a destroyed or finishing activity also ends the click
                // before any ad call.
                if (this@HomeFragment.activity?.isDestroyed!!) return@setOnItemClickListener
                if (this@HomeFragment.activity?.isFinishing!!) return@setOnItemClickListener
                // The ad call runs for every tools entry that passes the checks, including the
                // three with dedicated branches.
                PrefsStore.showAd(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    afs = ResultLabels.getLabel(config.resultPage)
                )
                // 启动结果页

                if (config.resultPage.type == ResultType.TYPE_MEASURE) {
                    // Measure opens its own activity and returns, skipping ResultActivity and all
                    // logging below.
                    ToolsBoxManage.goSmartMeasureActivity(requireContext())
                    return@setOnItemClickListener
                }

                if (config.resultPage.type == ResultType.TYPE_DECIBEL) {
                    // Decibel asks for four permissions only when the PermissionGate service's
                    // isRunning is false; when it is true the click does nothing more, and both
                    // paths return before logging.
                    if (!ServiceLocator.get(PermissionGate::class.java).isRunning()) {
                        requestPermission(
                            permissions = arrayOf(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                        ) {
                            ToolsBoxManage.goDecibelActivity(requireContext())
                        }
                    }
                    return@setOnItemClickListener
                }

                // Ruler asks for one permission and opens goGuaHuaActivity only once it is
                // granted, then returns before logging.
                if (config.resultPage.type == ResultType.TYPE_RULER) {
                    requestPermission(
                        arrayOf(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    ) {
                        ToolsBoxManage.goGuaHuaActivity(requireContext())
                    }
                    return@setOnItemClickListener
                }
                // Remaining types, for example TYPE_CAR or TYPE_QR_CODE, reach here, open
                // ResultActivity and then write three log events.
                ResultActivity.start(
                    this@HomeFragment.requireActivity(),
                    ResultPageFactory.create(config.resultPage.type),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                Logger3.log(
                    AppContext.getContext(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    ResultLabels.getLabel(config.resultPage)
                )
                Logger3.log(
                    AppContext.getContext(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )

                // The label comparison decides which of two decoded pairs the last log sends as
                // its two arguments.
                val isDefaultPage = ResultLabels.getLabel(config.resultPage) == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                Logger3.log(
                    AppContext.getContext(),
                    if (isDefaultPage) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    if (isDefaultPage) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }


    }

}
