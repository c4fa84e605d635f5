/*
 * Request interceptor that returns every request unchanged and ignores the context.
 */
package app.helpers

import interceptor.RequestInterceptor
import context.RequestContext
import okhttp3.Request

object PassThroughInterceptor : RequestInterceptor {
    var sharedValue: String? = null

    override fun intercept(
        request: Request,
        context: RequestContext
    ): Request {
        return request
    }
}
