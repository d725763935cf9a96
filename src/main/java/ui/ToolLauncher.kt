package ui

import android.content.Context
import org.brilaria.template.tools.ToolsBoxManage

/**
 * The home page's tool entry: it opens the ruler, the tool box's one tool the home has no other
 * entry for.
 */
object ToolLauncher {
    @JvmStatic
    fun launch(context: Context) {
        ToolsBoxManage.goRulerActivity(context)
    }
}
