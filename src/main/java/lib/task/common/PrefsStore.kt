package lib.task.common

import android.os.Handler
import android.os.Looper

/**
 * Runs a task after a wait: the task hears it is prepared at once and finished when the wait is over.
 */
object PrefsStore {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var waitMillis = 0L

    interface DownloadTask {
        fun onPrepared()

        fun onFinished()
    }

    fun waitMillis(millis: Long) {
        waitMillis = millis
    }

    fun setTask(task: DownloadTask) {
        task.onPrepared()
        handler.postDelayed({ task.onFinished() }, waitMillis)
    }
}
