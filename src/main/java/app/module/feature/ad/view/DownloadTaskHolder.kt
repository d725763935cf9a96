package app.module.feature.ad.view

import android.content.Context
import app.privacy.PrivacyView

/**
 * The privacy module's second account page, held with its context.
 */
class DownloadTaskHolder(val context: Context) : PrivacyView
