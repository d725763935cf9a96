/*
 * Singleton no-argument callback; invoke calls perform, whose body does nothing, so each call has
 * no effect.
 */
package com.weldeza.stepcount.home.camera.crop.extensions

object AnimateScaleToPointCallback : () -> Unit {
    override fun invoke() = perform()
    private fun perform() {
        /* intentionally left blank */
    }
}
