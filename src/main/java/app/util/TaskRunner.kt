package app.util

import client.handler

/**
 * Runs tasks on the main thread, in the order posted.
 */
object TaskRunner {
    fun post(task: Runnable) {
        handler.post(task)
    }
}
