package app.helpers

/** Numbers sent as text; text that is no number gives null. */
object FloatParser {
    fun parseDoubleOrNull(value: String): Double? = value.toDoubleOrNull()

    fun parseOrNull(value: String): Float? = value.toFloatOrNull()
}
