package app.privacy

import com.tencent.mmkv.MMKV
import hook.base.HookCallback

class MacAddressHook : HookCallback() {

    private val mmkv = MMKV.mmkvWithID(
        "privacy_shield", MMKV.MULTI_PROCESS_MODE
    )

    private val key = "mac"

    override fun beforeHookedMethod(param: HookParam?) {
        if (param != null
            && !param.extras.getBoolean("flag")
            && param.result != null
        ) {
            mmkv.encode(key, param.result as ByteArray)
        }
    }

    /**
     * Replays the stored bytes, and the real bytes pass when nothing is stored. A null param is
     * ignored in both steps.
     */
    override fun afterHookedMethod(param: HookParam?) {
        val bytes = mmkv.decodeBytes(key) ?: return      // retorna se for nulo
        param?.let {
            it.result = bytes
            it.extras.putBoolean("flag", true)
        }
    }
}
