// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.core.errors.InstantiationErrorCode.
package com.here.sdk.core.errors;

public enum InstantiationErrorCode {
    ILLEGAL_ARGUMENTS
}
