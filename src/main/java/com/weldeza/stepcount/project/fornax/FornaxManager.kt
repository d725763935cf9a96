package com.weldeza.stepcount.project.fornax

import android.content.Context
import org.corelab.fornax.Fornax

/**
 * While the privacy guard (Fornax) is on, the parts that read device ids are not set going.
 */
object FornaxManager {
    fun isInitBlocked(context: Context?): Boolean = Fornax.INSTANCE.isEnabled
}
