/*
 * Groups one equity's id and name with its VipGoods list, parcelable for passing between Android
 * components.
 */
package com.weldeza.stepcount.mine.api

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Parcelize
data class VipGoodsGroup(
    // 权益id
    val equityId: String,
    // 权益名称
    val equityName: String,
    // 商品列表
    val goods: List<VipGoods>
) : Parcelable
