// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.time.Duration.
package com.here.time;

public final class Duration {
    private final long millis;

    private Duration(long millis) {
        this.millis = millis;
    }

    public static Duration ofMillis(long millis) {
        return new Duration(millis);
    }

    public long toMillis() {
        return millis;
    }
}
