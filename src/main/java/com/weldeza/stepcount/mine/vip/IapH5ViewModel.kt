/*
 * Loads pages of purchased VIP orders and sends refund requests through VipRepo on the IO
 * dispatcher, then publishes the results to LiveData. Work runs in viewModelScope, and a null
 * result or any exception leaves the LiveData unchanged.
 */
package com.weldeza.stepcount.mine.vip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldeza.stepcount.mine.api.VipOrder
import com.weldeza.stepcount.mine.api.VipRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IapH5ViewModel:ViewModel() {
    val orderList=MutableLiveData<List<VipOrder>>()
    val refundResult=MutableLiveData<Boolean>()
    var page=1
    //获取已购列表
    fun getOrderList(page: Int){
        // Set before the request starts, so page holds the requested page even when loading fails.
        this.page=page
        viewModelScope.launch {
            try {
                val orders= withContext(Dispatchers.IO){
                    VipRepo.loadOrderList(page, 30)
                }
                orders?:return@launch
                // Replaces the list with this page only and does not append to it.
                orderList.value=orders.list
            }catch (_:Exception){}
        }
    }
    //申请退款
    fun refundOrder(order: VipOrder, userName: String,phone: String,appName: String,refundReason: Int,suggest: String){
        viewModelScope.launch {
            try {
                val res= withContext(Dispatchers.IO){
                    VipRepo.refund(order,userName,phone,appName,refundReason,suggest)
                }
                res?:return@launch
                // Observers get a value only when the repository returns a result, never on
                // errors.
                refundResult.value=res.isEnabled()
            }catch (_:Exception){}

        }

    }
}
