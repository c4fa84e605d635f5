package app.events;

import android.content.Context;

import org.json.JSONObject;

import app.device.SdkHelper;

/**
 * The device details the SDK collects at start-up (maker, model, network, radios).
 */
public final class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public JSONObject collect() {
        return new SdkHelper(context).getDeviceInfo();
    }
}
