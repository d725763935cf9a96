package app.privacy

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import app.core.reflect.ApplicationHolder
import com.tencent.mmkv.MMKV
import hook.base.HookCallback

/**
 * Guarda e restaura no MMKV um valor cuja chave é o prefixo mais o índice
 * passado no primeiro argumento.
 */
class PrefixedValueHook(
    private val prefix: String
) : HookCallback() {

    private val mmkv = MMKV.mmkvWithID("privacy_shield", MMKV.MULTI_PROCESS_MODE)

    override fun beforeHookedMethod(param: HookParam) {
        if (param.extras.getBoolean("flag") || param.result == null) return

        // Index comes from the first argument only when more than one is passed, and negatives
        // clamp to 0. Prefix "p" with args (2, x) gives key "p2", and a one-argument call gives
        // "p0".
        val index = param.args.let { if (it.size > 1) it[0] as Int else 0 }.coerceAtLeast(0)
        val key = prefix + index

        mmkv.encode(key, param.result as String)
    }

    override fun afterHookedMethod(param: HookCallback.HookParam) {
        val index = param.args.let { if (it.size > 1) it[0] as Int else 0 }.coerceAtLeast(0)
        val key = prefix + index
        val saved = mmkv.decodeString(key)

        // se nada salvo, deixa o valor real passar só quando há permissão de ler o estado do telefone
        if (saved == null) {
            if (Build.VERSION.SDK_INT < 23) return
            val application: Application? = ApplicationHolder.getApplication()
            if (application != null
                && application.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
            ) return
        }

        // Reached with saved still null when the permission is missing, so the caller gets null
        // instead of the real value. Below API 23 the real value always passes.
        param.result = saved
        param.extras.putBoolean("flag", true)
    }
}
