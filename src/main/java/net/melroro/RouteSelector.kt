/*
 * Builds the list of proxies to try for an address and tracks progress through them. The
 * constructor uses the address's explicit proxy if set, otherwise asks its proxy selector. hasNext
 * reports whether unused proxies or recorded failed routes remain, and Selection walks an index
 * through one batch of routes.
 */
package net.melroro

import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(
    val address: Address,
    val routeDatabase: RouteDatabase,
    val call: Call,
    val eventListener: EventListener,
) {

    /* Proxies to try, and the socket addresses of the current proxy. */
    var proxies: List<Proxy> = emptyList()
    var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    /** State for negotiating failed routes */
    val failedRoutes = ArrayList<Route>()
    var nextProxyIndex: Int = 0

    init {
        val url = address.url
        val proxy = address.proxy

        proxies = if (proxy != null) {
            listOf(proxy)
        } else {
            val uri = url.toUri()
            // With no host, or when the selector returns null or an empty list, a direct
            // connection via Proxy.NO_PROXY is the only candidate.
            if (uri.host == null) {
                immutableListOf(Proxy.NO_PROXY)
            } else {
                val proxiesOrNull = address.proxySelector.select(uri)
                if (proxiesOrNull.isNullOrEmpty()) {
                    immutableListOf(Proxy.NO_PROXY)
                } else {
                    proxiesOrNull.toImmutableList()
                }
            }
        }
        nextProxyIndex = 0
    }

    /** Returns true if there's another route to attempt. */
    operator fun hasNext(): Boolean {
        // With two proxies and nextProxyIndex 1, this is true; at index 2 it stays true only while
        // failedRoutes is non-empty.
        return nextProxyIndex < proxies.size || failedRoutes.isNotEmpty()
    }

    class Selection(val routes: List<Route>) {
        var nextIndex = 0

        operator fun hasNext(): Boolean = nextIndex < routes.size
    }

}
