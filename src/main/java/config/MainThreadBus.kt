package config

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Main-thread poster: a posted function runs on the main thread; any other object is an event
 * handed, on the main thread, to every registered listener.
 */
object MainThreadBus {
    private val main = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<(Any) -> Unit>()

    @JvmStatic
    fun post(event: Any) {
        main.post {
            @Suppress("UNCHECKED_CAST")
            if (event is Function0<*>) event.invoke() else listeners.forEach { it(event) }
        }
    }

    fun register(listener: (Any) -> Unit) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }
}
