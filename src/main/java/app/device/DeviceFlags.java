package app.device;

import android.os.Build;

/**
 * Constants the SDK's request classes share: the device's maker and model.
 */
public interface DeviceFlags {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
}
