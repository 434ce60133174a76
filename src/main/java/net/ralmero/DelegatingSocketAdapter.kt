/*
 * Wraps a factory so that a concrete SocketAdapter is built only when the first matching socket
 * arrives. Both calls run the same lazy-creation step under the instance lock, then call the
 * delegate outside it. Until a match is seen they do nothing, and getSelectedProtocol returns
 * null.
 */
package net.ralmero

import http.body.Protocol
import javax.net.ssl.SSLSocket

internal class DelegatingSocketAdapter(private val factory: AdapterFactory) : SocketAdapter {
    private var delegate: SocketAdapter? = null

    override fun isSupported(socket: SSLSocket): Boolean = factory.matchesSocket(socket)

    /**
     * Always true, because the factory decides per socket.
     */
    override fun isAvailable(): Boolean = true

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return synchronized(this) {
            // Once created, the delegate is reused for every later socket, and the factory is
            // asked again only while none exists.
            if (delegate == null && factory.matchesSocket(socket)) {
                delegate = factory.create(socket)
            }
            delegate
        }?.getSelectedProtocol(socket)
    }

    override fun configure(
        socket: SSLSocket,
        destination: String?,
        protocols: List<Protocol>,
    ) {
        synchronized(this) {
            if (delegate == null && factory.matchesSocket(socket)) {
                delegate = factory.create(socket)
            }
            delegate
        }?.configure(socket, destination, protocols)
    }

    interface AdapterFactory {
        fun matchesSocket(socket: SSLSocket): Boolean

        fun create(socket: SSLSocket): SocketAdapter
    }
}
