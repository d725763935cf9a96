/*
 * Result target: an optional activity class, a url and a type; resultAct defaults to null.
 */
package com.weldeza.bridge.home

import java.io.Serializable

data class ResultPage(
    var resultAct: Class<*>? = null,
    var url: String,
    var type: ResultType
) : Serializable
