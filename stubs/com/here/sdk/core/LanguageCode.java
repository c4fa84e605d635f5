// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.core.LanguageCode (the two codes the app uses).
package com.here.sdk.core;

public enum LanguageCode {
    EN_GB,
    EN_US
}
