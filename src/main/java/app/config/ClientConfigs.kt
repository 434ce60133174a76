package app.config

import http.ClientConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of the named client configurations; load returns the same entry for a name, whose
 * clientConfig stays null until someone sets it.
 */
object ClientConfigs {
    class Entry(val name: String) {
        @Volatile
        var clientConfig: ClientConfig? = null
    }

    private val entries = ConcurrentHashMap<String, Entry>()

    fun load(name: String): Entry = entries.getOrPut(name) { Entry(name) }
}
