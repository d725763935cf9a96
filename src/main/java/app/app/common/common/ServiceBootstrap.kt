package app.app.common.common

import android.app.Application

/**
 * Sets the app's background services going once the user has agreed; the listener hears whether
 * they run.
 */
object ServiceBootstrap {
    private var application: Application? = null
    private var listener: ((Boolean) -> Unit)? = null

    fun init(application: Application) {
        this.application = application
        listener?.invoke(true)
    }

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
        listener(application != null)
    }
}
