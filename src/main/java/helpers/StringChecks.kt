package helpers

/**
 * True when the text holds at least one character.
 */
fun String?.isPresent(): Boolean = !isNullOrEmpty()
