package app.measurement2

import app.measurement.LazyHolder
import app.measurement.MeasurementConfig

/**
 * A measurement flag that reads its int value through LazyHolder. It shared its name and file
 * with the app's config parser (app.util.ConfigParser) and belongs with the measurement internals.
 */
class ConfigParser : ActivityObserver {

    override fun getConfigValue(): Any {
        // Reads the flag list before the value is fetched
        FlagDefinitions.flags
        // The cast throws ClassCastException if the supplier yields anything other than a
        // MeasurementConfig.
        return (LazyHolder.supplier.get() as MeasurementConfig).value().toInt()
    }
}
