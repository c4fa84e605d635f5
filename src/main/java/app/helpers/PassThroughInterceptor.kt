package app.helpers

import interceptor.RequestInterceptor
import context.RequestContext
import http.HttpRequest

object PassThroughInterceptor : RequestInterceptor {
    var sharedValue: String? = null

    override fun intercept(
        request: HttpRequest,
        context: RequestContext
    ): HttpRequest {
        return request
    }
}
