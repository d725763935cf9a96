package com.weldeza.stepcount.home.data

/**
 * Where a recognised object lies in the picture, in pixels.
 */
data class Location(
    var left: Int,
    var top: Int,
    var width: Int,
    var height: Int
)
