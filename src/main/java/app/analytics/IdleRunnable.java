package app.analytics;

import app.model.WelmeTixSdk;

/**
 * run only reads WelmeTixSdk.instance, and the constructor argument is not kept.
 */
public final class IdleRunnable implements Runnable {

    public IdleRunnable(RegistrationTask registrationTask) {
    }

    @Override
    public final void run() {
        WelmeTixSdk sdkManager = WelmeTixSdk.instance;
    }
}
