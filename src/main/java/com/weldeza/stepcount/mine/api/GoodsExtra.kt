/*
 * Holds the display and pricing text for one goods item, all as strings; Parcelize generates the
 * Parcelable code, so the item can travel in Bundles or Intents.
 */
package com.weldeza.stepcount.mine.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * Keep stops code shrinking from removing or renaming the class; only position and minorTitle are
 * non-null.
 */
@Keep
@Parcelize
data class GoodsExtra(
    val position: String,//位置标识
    val tag: String?,//标签
    val bottom: String?,//角标
    val unitPrice: String?, //单位单价
    val newUnitPrice: String?,//新的单位单价
    val underLine: String?,//划线文案
    val leftPrice: String?, //左侧价格
    val rightPrice: String?, //右侧单价
    val unitSuffix: String?, //价格后缀
    val isHidden: String?,
    val payMode: String?,
    val bindGoodsId: String?,
    val everyPrice: String?, //每一次付费多少金额
    val oriPriceDesc: String?,//原来的价格描述
    val minorTitle: String //次级标题
) : Parcelable
