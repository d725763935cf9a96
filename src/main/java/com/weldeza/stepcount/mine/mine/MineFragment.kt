package com.weldeza.stepcount.mine.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.core.mine.feature.ui.AgreementActivity
import app.result.HelpActivity
import app.result.ViewCachedActivity
import app.result.VipGoodsActivity
import app.result.VipOrderActivity
import ads.core.registry.AdHub
import app.module.service.api.MineService
import app.tasks.di.TasksRepositoryProvider
import com.weldeza.stepcount.mine.R

/**
 * The account page: membership, orders, records (through the account service), WeChat binding,
 * permissions, help and the agreements.
 */
class MineFragment : Fragment() {

    private val viewModel: MineViewModel by viewModels { TasksRepositoryProvider.instance.provideViewModelFactory(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.mine_vip).setOnClickListener { open(VipGoodsActivity::class.java) }
        view.findViewById<View>(R.id.mine_orders).setOnClickListener { open(VipOrderActivity::class.java) }
        view.findViewById<View>(R.id.mine_records).setOnClickListener {
            AdHub.INSTANCE.get(MineService::class.java).openRecordList(requireContext())
        }
        view.findViewById<View>(R.id.mine_permissions).setOnClickListener { open(ViewCachedActivity::class.java) }
        view.findViewById<View>(R.id.mine_help).setOnClickListener { open(HelpActivity::class.java) }
        view.findViewById<View>(R.id.mine_about).setOnClickListener { open(AgreementActivity::class.java) }
        val bind = view.findViewById<View>(R.id.mine_bind_wechat)
        bind.setOnClickListener { viewModel.bindWechat(requireActivity()) }
        viewModel.wechatBound.observe(viewLifecycleOwner) { bound ->
            bind.visibility = if (bound == true) View.GONE else View.VISIBLE
        }
    }

    private fun open(page: Class<*>) {
        startActivity(Intent(requireContext(), page))
    }
}
