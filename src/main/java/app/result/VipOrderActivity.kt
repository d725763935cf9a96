/*
 * Shows a paged list of VIP orders with pull-to-refresh and load-more. The refresh layout's
 * listeners set isRefresh and page, then ask MineVipViewModel for that page. Results arrive
 * through orderLiveData: a refresh replaces the shared orders list, a load-more appends to it, and
 * then the matching indicator is finished. An empty page shows a toast, while a non-empty one
 * rebinds the adapter. The record text view reports a tracked click event, and the back icon
 * closes the screen.
 */
package app.result

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.core.common.ui.base.BaseActivity
import android.widget.Toast
import app.ui.toast.ToastHelper
import app.order.ui.OrderAdapter
import app.main.module.codec.StringDecoder
import app.tasks.di.TasksRepositoryProvider
import app.tasks.livedata.LiveDataObserverKt
import ads.core.events.AdEventSink
import ads.core.registry.AdHub
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.weldeza.stepcount.mine.R
import com.weldeza.stepcount.mine.api.VipOrder
import com.weldeza.stepcount.mine.mine.MineVipViewModel

class VipOrderActivity : BaseActivity() {

    companion object {
        /**
         * Lives on the companion so it needs no activity instance. It reports an event through
         * AdEventSink using the clicked view's context and two decoded strings.
         */
        fun recordClick(view: View) {
            val sink = AdHub.INSTANCE
                .get(AdEventSink::class.java)
            sink.track(
                view.context,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
    }

    /**
     * Tells the observer whether the pending result should replace the list (refresh) or be
     * appended to it (load-more).
     */
    private var isRefresh = true
    /**
     * Last requested page: refresh resets it to 1 and each load-more adds one, so a refresh
     * followed by two load-mores requests page 3.
     */
    private var page = 1
    private val orders = ArrayList<VipOrder>()
    private val viewModel: MineVipViewModel by viewModels { TasksRepositoryProvider.instance.provideViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_order)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        val orderAdapter = OrderAdapter()
        // The adapter is given the same orders list that the observer later fills.
        orderAdapter.setList(orders)
        findViewById<RecyclerView>(R.id.rv_order).adapter = orderAdapter

        LiveDataObserverKt.observe(this, viewModel.orderLiveData()) { data ->
            if (data != null) {
                if (isRefresh) {
                    orders.clear()
                    orders.addAll(data)
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                } else {
                    orders.addAll(data)
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                }

                // If the page is empty, the toast branch runs. If it has items, takeIf yields null
                // and the elvis rebinds the adapter to all accumulated orders.
                data.isNullOrEmpty()
                    .takeIf { it }
                    ?.let {
                        ToastHelper.show(
                            this,
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ), Toast.LENGTH_SHORT
                        )
                    } ?: orderAdapter.setList(orders)
            }
        }

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { onRefresh() }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { onLoadMore() }
        findViewById<TextView>(R.id.tv_record).setOnClickListener { recordClick(it) }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    private fun onRefresh() {
        isRefresh = true
        page = 1
        viewModel.getOrderList(page)
    }

    private fun onLoadMore() {
        isRefresh = false
        // Incremented before the request, so the next page is fetched; for example, page 1 becomes
        // 2.
        page++
        viewModel.getOrderList(page)
    }
}
