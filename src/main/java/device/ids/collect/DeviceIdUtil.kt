package device.ids.collect

import android.os.Build
import android.util.Log

/**
 * Gathers the device's identifying fields when the home screen starts and reports them. There is
 * no report server here, so the report goes to the device log.
 */
object DeviceIdUtil {
    private val fields = LinkedHashMap<String, String>()

    @JvmStatic
    fun collectIds() {
        fields["fingerprint"] = Build.FINGERPRINT ?: ""
    }

    @JvmStatic
    fun collectInfo() {
        fields["brand"] = Build.BRAND ?: ""
        fields["model"] = Build.MODEL ?: ""
        fields["sdk"] = Build.VERSION.SDK_INT.toString()
    }

    @JvmStatic
    fun report() {
        Log.i("DeviceIdUtil", fields.toString())
    }
}
