// Stand-in for the payment SDK under in.dortarix (a HyperSDK, served by no public registry): hypersdk.core.DortarixServices, the services a HyperFragment runs (none here).
package in.dortarix.hypersdk.core;

public class DortarixServices {
    private boolean started;

    public void start() {
        started = true;
    }

    public void reset() {
        started = false;
    }
}
