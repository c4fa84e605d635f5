// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.routing.RoutingError.
package com.here.sdk.routing;

public enum RoutingError {
    INVALID_PARAMETER
}
