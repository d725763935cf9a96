/*
 * Read-only holder of one landmark string that may be null, so readers must handle null.
 */
package com.weldeza.stepcount.home.data

data class ReSignResultSection(
    val landmark: String?
)
