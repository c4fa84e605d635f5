/*
 * Supplies, on each call, the connection handshake's peer certificates cast to X509Certificate.
 */
package net.melroro

import okhttp3.Connection
import java.security.cert.X509Certificate

class PeerCertificatesProvider(val connection: Connection) : Function0<List<X509Certificate>> {
    override fun invoke(): List<X509Certificate> {
        return connection.handshake()!!.peerCertificates.map { it as X509Certificate }
    }
}
