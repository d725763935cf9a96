/*
 * Same shape as ImageResult, except its result list holds SingleCommon entries.
 */
package com.weldeza.stepcount.home.data

data class ImageSingleResult(
    var log_id:Long,
    var result_num:Int,
    var result:List<SingleCommon>
)
