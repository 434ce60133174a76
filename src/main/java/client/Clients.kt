package client

import android.os.Handler
import android.os.Looper
import app.config.ClientConfigs
import http.ClientConfig
import http.ServiceFactory

val handler = Handler(Looper.getMainLooper())

/**
 * Runs the expired-token callback on the main thread.
 */
fun notifyExpired(callback: () -> Unit) {
    handler.post(callback)
}

/**
 * Services of the client registered under key; a key with no configuration gets a default one.
 */
fun serviceFor(key: String): ServiceFactory {
    val entry = ClientConfigs.load(key)
    val config = entry.clientConfig ?: synchronized(entry) {
        entry.clientConfig ?: ClientConfig.Builder().apply { tag = key }.build().also { entry.clientConfig = it }
    }
    return ServiceFactory().apply { clientConfig = config }
}
