/*
 * Copies one header map onto each outgoing Retrofit request as it is built, using the same map for
 * every call.
 */
package base.controller;

import java.util.Map;

import retrofit.RequestInterceptor;

/** Adds the given headers (auth token, content type, language) to every Retrofit 1 request. */
public class CustomRequestInterceptor implements RequestInterceptor {

    private final Map<String, String> headers;

    public CustomRequestInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public void intercept(RequestFacade request) {
        // A null map adds nothing, and an entry whose value is null is skipped while the other
        // entries still go out.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    request.addHeader(header.getKey(), header.getValue());
                }
            }
        }
    }
}
