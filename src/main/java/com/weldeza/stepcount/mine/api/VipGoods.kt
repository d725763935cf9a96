package com.weldeza.stepcount.mine.api

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/**
 * 会员商品
 */
@Keep
@Parcelize
data class VipGoods(
    // 权益ID
    val equityId: String,
    // 商品id
    val goodsId: String,
    // 商品名称
    val goodsName: String,
    // 商品售价
    val price: String,
    // 产品原价
    val oriPrice: String,
    // 产品折扣价
    val disPrice: String,
    // 商品天数
    val days: Int,
    // 是否试用产品
    val isTrial: Int = 0,
    // 角标文案集合
    val flags: List<String>,
    // 商品图片集合
    val images: List<String>,
    // 扩展信息
    val extra: GoodsExtra?,
    // 商品后缀
    val unitSuffix: String = "",
    // 每天的售价
    val everyPrice: String?,
    // 权益时长类型
    val equityDurationType: Int = 1,
    // 角标
    val tag: String?
) : Parcelable
