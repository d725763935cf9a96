/*
 * Mutable record of a named item with a score, a probability and a Location.
 */
package com.weldeza.stepcount.home.data

data class Multi(
    var score:Float,
    var name:String,
    var location:Location,
    var probability:Float
)
