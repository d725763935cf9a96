/*
 * One task group: its id, description and list of tasks.
 */
package com.weldeza.bridge.coin

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class TaskInfoItemBean(
    val id: Int,
    val tasks: ArrayList<TasksItemBean>,
    val desc: String
)
