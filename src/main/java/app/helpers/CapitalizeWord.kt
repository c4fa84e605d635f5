/*
 * Capitalizes a word's first character and keeps the rest as given: a lowercase first letter
 * becomes its title-case form, and any other first character is left alone.
 */
package app.helpers

object CapitalizeWord : (String) -> String {

    override fun invoke(word: String): String {
        if (word.isEmpty()) return word

        val builder = StringBuilder()
        val firstChar = word[0]

        // U+0149 keeps its full uppercase form instead of being title-cased
        val capitalizedLetter = if (firstChar.isLowerCase())
            firstChar.toString().uppercase().run {
                // A one-char uppercase form is replaced by titlecase(). A longer form keeps only
                // its first letter upper, so "ß" becomes "SS" and then "Ss".
                when (length) {
                    1 -> firstChar.titlecase()
                    else -> when (firstChar) {
                        'ŉ' -> this
                        else -> first() + substring(1).lowercase()
                    }
                }
            }
        else
            firstChar.toString()

        return builder.append(capitalizedLetter)
            .append(word.substring(1))
            .toString()
    }
}
