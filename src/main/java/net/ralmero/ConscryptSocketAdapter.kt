/*
 * Handles ALPN for sockets backed by the Conscrypt provider: configure offers the protocols and
 * turns on session tickets before the handshake, and getSelectedProtocol reads the agreed protocol
 * afterwards. The nested factory lets a DelegatingSocketAdapter create this adapter lazily for
 * matching sockets.
 */
package net.ralmero

import http.body.Protocol
import net.platform.Alpn
import net.platform.PlatformInfo
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun isAvailable(): Boolean = PlatformInfo.isAndroid

    /**
     * Sockets from other providers get null without any call into Conscrypt.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return if (isSupported(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun configure(
        socket: SSLSocket,
        destination: String?,
        protocols: List<Protocol>,
    ) {
        if (isSupported(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            // Alpn.encode converts the protocol list into the array form that Conscrypt takes.
            Conscrypt.setApplicationProtocols(socket, Alpn.encode(protocols).toTypedArray())
        }
    }

    internal class ConscryptAdapterFactory : DelegatingSocketAdapter.AdapterFactory {
        override fun matchesSocket(socket: SSLSocket): Boolean {
            // Both checks must pass: the platform must report Conscrypt as available, and this
            // particular socket must be a Conscrypt socket.
            return PlatformInfo.conscrypt.isAvailable() &&
                Conscrypt.isConscrypt(socket)
        }

        override fun create(socket: SSLSocket): SocketAdapter {
            return ConscryptSocketAdapter()
        }
    }

    internal companion object {
        /**
         * Shared factory instance for building a DelegatingSocketAdapter.
         */
        val FACTORY = ConscryptAdapterFactory()
    }
}
