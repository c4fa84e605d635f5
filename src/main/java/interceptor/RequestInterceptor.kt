package interceptor

import context.RequestContext
import okhttp3.Request

/**
 * Sees each outgoing request with its context and returns the request to send, changed or as it
 * came.
 */
interface RequestInterceptor {
    fun intercept(request: Request, context: RequestContext): Request
}
