/*
 * Wraps a log_id and a result_num count with a list of Common entries.
 */
package com.weldeza.stepcount.home.data

data class ImageResult(
    var log_id:Long,
    var result_num:Int,
    var result:List<Common>)
