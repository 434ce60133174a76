/*
 * A started service that accepts no binding and stops itself when it receives an intent whose
 * action is "disable"; it ignores any other action.
 */
package com.torrinia.pandora.process.autoreply

import android.app.Service
import android.content.Intent
import android.os.IBinder

class PanAutoReplyService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "disable" -> {
                stopSelf()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
