package app.privacy

import android.provider.Settings
import com.tencent.mmkv.MMKV
import hook.base.HookCallback

class AidHook : HookCallback() {

    private val mmkv = MMKV.mmkvWithID(
        "privacy_shield", MMKV.MULTI_PROCESS_MODE
    )

    private val key = "aid"

    override fun beforeHookedMethod(param: HookParam) {
        // Only ANDROID_ID lookups are stored and replayed. args[1] is the setting name, and every
        // other setting passes through untouched.
        if (param.args[1] == Settings.Secure.ANDROID_ID
            && !param.extras.getBoolean("flag")
            && param.result != null
        ) {
            val realAid = param.result as String
            mmkv.encode(key, realAid)
        }
    }

    override fun afterHookedMethod(param: HookParam) {
        if (param.args[1] == Settings.Secure.ANDROID_ID) {
            val saved = mmkv.decodeString(key) ?: return
            param.result = saved
            param.extras.putBoolean("flag", true)
        }
    }
}
