/*
 * Adapts a task request's recorder to a three-argument callback that passes each call's three
 * arguments, in order, to recorder.onError.
 */
package com.weldeza.common_data.api

import kotlin.jvm.internal.Lambda
import app.tasks.base.TaskRequest

class BaseApiMTempCallbackOnResultInterceptor1(private val taskRequest: TaskRequest<Any?>) :
    Lambda<Unit>(3), (Any?, Int, String?) -> Unit {

    override fun invoke(p1: Any?, p2: Int, p3: String?) {
        taskRequest.recorder.onError(p1, p2, p3)
    }
}
