/*
 * Mutable data holder pairing a score with a keyword; root and wineNameCn may be omitted and
 * default to empty.
 */
package com.weldeza.stepcount.home.data

data class Common(var score:Float,
                  var root:String = "",
                  var keyword:String,
                  var wineNameCn:String = "")
