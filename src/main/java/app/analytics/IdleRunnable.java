package app.analytics;

import app.model.SdkManager;

/**
 * run only reads SdkManager.instance, and the constructor argument is not kept.
 */
public final class IdleRunnable implements Runnable {

    public IdleRunnable(RegistrationTask registrationTask) {
    }

    @Override
    public final void run() {
        SdkManager sdkManager = SdkManager.instance;
    }
}
