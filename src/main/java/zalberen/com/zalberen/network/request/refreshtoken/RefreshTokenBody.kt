/*
 * Holds a single non-null token string to send as a request body.
 */
package zalberen.com.zalberen.network.request.refreshtoken

data class RefreshTokenBody(
    val token: String
)
