package net.melroro

import okhttp3.Route

/**
 * Failed routes to avoid when creating a new connection to a target address.
 */
class RouteDatabase {
    /**
     * Insertion-ordered and without duplicates; a route failing twice is stored once.
     */
    val failedRoutes = LinkedHashSet<Route>()
}
