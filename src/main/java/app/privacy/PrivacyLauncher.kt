package app.privacy

import android.app.Application
import lib.dialog.common.ModuleBase

/**
 * Starts the privacy module with what the app hands it, if the app says it may run.
 */
object PrivacyLauncher {
    var module: ModuleBase? = null
        private set

    fun start(application: Application, module: ModuleBase) {
        if (module.onCheck(application)) {
            this.module = module
        }
    }
}
