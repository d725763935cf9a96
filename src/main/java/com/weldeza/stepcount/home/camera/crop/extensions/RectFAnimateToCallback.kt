/*
 * Singleton callback that accepts a RectF and returns Unit without reading it.
 */
package com.weldeza.stepcount.home.camera.crop.extensions

import android.graphics.RectF

object RectFAnimateToCallback : (RectF) -> Unit {
    override fun invoke(f: RectF) = Unit
}
