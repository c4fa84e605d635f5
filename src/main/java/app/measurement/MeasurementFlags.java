/*
 * Exposes one boolean flag, measurement.chimera.parameter.service, which defaults to false. It is
 * defined once in the static initializer against the measurement content URI and read on every
 * isEnabled call.
 */
package app.measurement;

import android.net.Uri;

public final class MeasurementFlags implements ParameterServiceFlag {
    public static final FlagValue parameterFlag;

    static {
        Uri uri = FlagConstants.contentUri("com.google.android.gms.measurement");
        FlagValue flagValue = new FlagBuilder(null, uri, "", "", true, false, true, false, null).createBoolean("measurement.chimera.parameter.service", false);
        parameterFlag = flagValue;
    }

    public final boolean isEnabled() {
        return ((Boolean) parameterFlag.get()).booleanValue();
    }
}
