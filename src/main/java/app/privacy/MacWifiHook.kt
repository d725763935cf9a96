package app.privacy

import com.tencent.mmkv.MMKV
import hook.base.HookCallback

class MacWifiHook : HookCallback() {

    private val mmkv = MMKV.mmkvWithID(
        "privacy_shield", MMKV.MULTI_PROCESS_MODE
    )

    private val key = "mac_wf"

    override fun beforeHookedMethod(param: HookParam) {
        if (param.extras.getBoolean("flag") || param.result == null) return
        mmkv.encode(key, param.result as String)
    }

    override fun afterHookedMethod(param: HookParam) {
        // Once a value is stored, later calls return it. Until then the real result passes
        // unchanged.
        val saved = mmkv.decodeString(key) ?: return  // retorna não-nulo ou sai
        param.result = saved
        param.extras.putBoolean("flag", true)
    }
}
