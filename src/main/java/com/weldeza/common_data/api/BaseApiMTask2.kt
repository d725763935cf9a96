/*
 * Wraps a task request as a no-argument function whose invoke first calls buildRequest on that
 * request.
 */
package com.weldeza.common_data.api

import kotlin.jvm.internal.Lambda
import app.tasks.base.TaskRequest

class BaseApiMTask2(private val taskRequest: TaskRequest<*>) : Lambda<BaseApiMTask21>(0), () -> BaseApiMTask21 {
    override fun invoke(): BaseApiMTask21 {
        taskRequest.buildRequest()
        throw NullPointerException()
    }
}
