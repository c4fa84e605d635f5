package app.events;

import app.log.LogDispatcher;

/**
 * Collects the device details off the main thread at start-up and logs them.
 */
public final class DeviceInfoTask implements Runnable {
    public final DeviceInfo deviceInfo;

    public DeviceInfoTask(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        LogDispatcher.logWithContext(deviceInfo.context, 2, "NV-DI", "Device Info = " + deviceInfo.collect(), 2);
    }
}
