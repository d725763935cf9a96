/*
 * One task with its display text, icon, url, open flag and nested status.
 */
package com.weldeza.bridge.coin

import androidx.annotation.Keep

@Keep
data class TasksItemBean(
    val icon: String,
    val id: Int,
    val title: String,
    val url: String,
    val open: Boolean,
    val desc: String,
    val taskName: String,
    val status: StatusBean
)
