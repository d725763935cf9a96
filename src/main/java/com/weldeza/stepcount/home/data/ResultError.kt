/*
 * Mutable holder of one integer ret value.
 */
package com.weldeza.stepcount.home.data

data class ResultError(var ret:Int)
