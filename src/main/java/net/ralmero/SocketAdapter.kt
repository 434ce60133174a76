/*
 * Contract for TLS socket helpers that claim a socket, set its ALPN protocols and read the
 * negotiated one.
 */
package net.ralmero

import http.body.Protocol
import javax.net.ssl.SSLSocket

internal interface SocketAdapter {
    fun isSupported(socket: SSLSocket): Boolean

    fun isAvailable(): Boolean

    fun getSelectedProtocol(socket: SSLSocket): String?

    fun configure(
        socket: SSLSocket,
        destination: String?,
        protocols: List<Protocol>,
    )
}
