package session

import java.util.concurrent.ConcurrentHashMap

/**
 * Headers added to every request of a client.
 */
class Headers : ConcurrentHashMap<String, String>()
