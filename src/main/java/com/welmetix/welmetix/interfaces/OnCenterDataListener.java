/*
 * A callback that receives a JSONObject via getData. @Keep stops shrinkers from stripping or
 * renaming it.
 */
package com.welmetix.welmetix.interfaces;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public interface OnCenterDataListener {
    @Keep
    void getData(JSONObject data);
}
