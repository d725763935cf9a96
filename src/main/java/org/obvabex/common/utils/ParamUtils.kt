package org.obvabex.common.utils

/**
 * The common parameters (such as the product id) that requests carry.
 */
object ParamUtils {
    var params: List<String> = emptyList()
        private set

    fun init(values: Array<String>) {
        params = values.toList()
    }
}
