package app.listeners2

/**
 * Answer to the city-update alert shown while an order is modified: the alert only informs, so
 * either button just closes it (the dialog's button listeners dismiss it) and the order keeps its
 * city.
 */
object CityUpdateAlertCallback : (Int) -> Unit {
    override fun invoke(button: Int) = Unit
}
