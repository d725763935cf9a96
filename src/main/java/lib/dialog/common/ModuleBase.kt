package lib.dialog.common

import android.content.Context
import app.privacy.PrivacyView
import app.privacy.account.AdSlot
import app.privacy.ui.DeviceInfoCollector

/**
 * What the app hands the privacy module: its logo, its account pages, whether it may run, its secret.
 */
abstract class ModuleBase {
    abstract fun onLogo(): Int

    abstract fun onSecondAccount(context: Context, adAdapter: AdSlot): PrivacyView

    abstract fun onFirstAccount(): DeviceInfoCollector

    abstract fun onCheck(context: Context): Boolean

    abstract fun onSecret(): String
}
