package input

/** Describes the kind of input in use: touch or keyboard. */
@JvmInline
value class InputSource internal constructor(@Suppress("unused") private val value: Int) {
    /**
     * Values other than 1 and 2 print as "Error".
     */
    override fun toString() = when (value) {
        1 -> "Touch"
        2 -> "Keyboard"
        else -> "Error"
    }
}
