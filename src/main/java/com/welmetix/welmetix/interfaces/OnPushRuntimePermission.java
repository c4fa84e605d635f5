/*
 * A callback that receives popup details as a JSONObject. @Keep stops shrinkers from stripping or
 * renaming it.
 */
package com.welmetix.welmetix.interfaces;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public interface OnPushRuntimePermission {
    @Keep
    void getPopupInfo(JSONObject popupInfo);
}
