// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.core.errors.InstantiationErrorException.
package com.here.sdk.core.errors;

public final class InstantiationErrorException extends Exception {
    public final InstantiationErrorCode error;

    public InstantiationErrorException(InstantiationErrorCode error) {
        super(error.name());
        this.error = error;
    }
}
