package app.push2;

import app.model.WelmeTixSdk;

import com.welmetix.welmetix.internal.NVClickHandler;

public final class DefaultRunnable implements Runnable {

    /**
     * The handler argument is discarded, and no state is kept.
     */
    public DefaultRunnable(NVClickHandler clickHandler) {
    }

    @Override
    public final void run() {
        // Only reads the SDK singleton; the value is not used.
        WelmeTixSdk instance = WelmeTixSdk.instance;
    }
}
