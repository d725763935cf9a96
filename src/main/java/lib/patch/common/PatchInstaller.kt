package lib.patch.common

import com.tencent.tinker.entry.ApplicationLike
import com.tencent.tinker.lib.tinker.Tinker
import com.tencent.tinker.lib.tinker.TinkerInstaller

/**
 * Installs Tinker (the hot-patch library) for the app, then reads whether a patch was loaded.
 */
object PatchInstaller {
    private var applicationLike: ApplicationLike? = null
    var patchLoaded = false
        private set

    fun install(applicationLike: ApplicationLike) {
        this.applicationLike = applicationLike
        TinkerInstaller.install(applicationLike)
    }

    fun loadTinker() {
        val like = applicationLike ?: return
        patchLoaded = Tinker.with(like.application).isTinkerLoaded
    }
}
