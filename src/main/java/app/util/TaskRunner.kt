package app.util

import android.os.Handler
import android.os.Looper

/**
 * Runs tasks on the main thread, in the order posted.
 */
object TaskRunner {
    private val main = Handler(Looper.getMainLooper())

    fun post(task: Runnable) {
        main.post(task)
    }
}
