package context

/**
 * What an interceptor is told about the request it sees; the app's interceptors read nothing from
 * it.
 */
class RequestContext
