// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.routing.ScooterOptions (default scooter route options).
package com.here.sdk.routing;

public final class ScooterOptions {
}
